/*
 * Applies an ExpandableBehavior's expanded-state change once, just before the next draw, if the
 * behavior's state still equals the expected one. onPreDraw unregisters itself first, reads
 * currentState and, on a match, calls onExpandedStateChange with animation off. Reflection
 * failures surface as IllegalStateException.
 */
package app.ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ExpandOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final int expectedState;
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final ExpandableWidget target;

    public ExpandOnPreDraw(ExpandableBehavior behavior, View anchorView, int expectedState, ExpandableWidget target) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // The listener is removed before anything else, so it runs only once even if the
        // reflection below throws.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // The behaviour's state and its state-change step are not public, so both are reached by
        // reflection.
        try {
            Field currentState = ExpandableBehavior.class.getDeclaredField("currentState");
            currentState.setAccessible(true);
            if (currentState.getInt(expandableBehavior) == this.expectedState) {
                ExpandableWidget expandableTarget = this.target;
                Method onExpandedStateChange = ExpandableBehavior.class.getDeclaredMethod("onExpandedStateChange", View.class, View.class, boolean.class, boolean.class);
                onExpandedStateChange.setAccessible(true);
                // The target is passed first and also cast to FloatingActionButton to read
                // isExpanded, so it must be that type. The anchor is passed second, and the final
                // false turns animation off.
                onExpandedStateChange.invoke(expandableBehavior, expandableTarget, view, ((FloatingActionButton) expandableTarget).isExpanded(), false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
