package app.ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableTarget;

/**
 * One-shot pre-draw hook. It re-applies the behaviour's expand step to the target once the anchor
 * is laid out, but only if the state has not changed since the hook was registered.
 */
public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final int expectedState;
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final ExpandableTarget target;

    public ExpandOnPreDraw(ExpandableBehavior behavior, View anchorView, int expectedState, ExpandableTarget target) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // Unregisters before doing anything else, so this runs on the first pre-draw only, even if
        // the state check below fails.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.a == this.expectedState) {
            ExpandableTarget expandableTarget = this.target;
            expandableBehavior.s((View) expandableTarget, view, ((FloatingActionButton) expandableTarget).F.a, false);
        }
        // Returning false cancels the current draw pass, so the frame is redrawn after the change
        // above.
        return false;
    }
}
