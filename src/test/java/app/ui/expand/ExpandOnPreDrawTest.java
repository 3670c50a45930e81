/*
 * Drives an ExpandOnPreDraw listener through Robolectric's ViewTreeObserver to check that it runs
 * a behaviour's expand step at most once per registration. Each test calls preDraw, which
 * registers a new listener on the anchor's observer, dispatches one pre-draw pass and then a
 * second pass that must find no listener. The anonymous ExpandableBehavior writes each
 * onExpandedStateChange call into the shared changes list, so the tests compare that list with
 * what they expect.
 */
package app.ui.expand;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewTreeObserver;
import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ExpandOnPreDrawTest {
    private static final int UNINITIALIZED = 0, EXPANDED = 1; // ExpandableBehavior's states; a new one is uninitialized
    /**
     * Filled by the behaviour's callback in call order. JUnit builds a new instance per test
     * method, so each test starts with an empty list.
     */
    private final List<String> changes = new ArrayList<>();
    private final ExpandableBehavior behavior = new ExpandableBehavior() {
        // Returning false means no CoordinatorLayout dependency is tracked; the dependency reaches
        // the behaviour only through the listener.
        @Override public boolean layoutDependsOn(androidx.coordinatorlayout.widget.CoordinatorLayout p, View c, View d) { return false; }
        @Override protected boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
            // An entry such as "FloatingActionButton true true false" means: the dependency is a
            // FAB, the child is the anchor, the state is expanded, and there is no animation.
            changes.add(dependency.getClass().getSimpleName() + " " + (child == anchor) + " " + expanded + " " + animated);
            return true;
        }
    };
    /**
     * FloatingActionButton needs a MaterialComponents theme to be built, so the application
     * context is wrapped with one.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents);
    private final View anchor = new View(context);
    private final FloatingActionButton fab = new FloatingActionButton(context);

    private boolean preDraw(int expectedState) {
        ViewTreeObserver observer = anchor.getViewTreeObserver();
        observer.addOnPreDrawListener(new ExpandOnPreDraw(behavior, anchor, expectedState, fab));
        // The first pass's result is kept and returned; true means this draw is cancelled.
        boolean cancelled = observer.dispatchOnPreDraw();
        assertFalse(observer.dispatchOnPreDraw()); // the listener is gone after one pass
        return cancelled;
    }

    @Test
    public void appliesTheExpandStepOnceWhileTheStateMatches() {
        // The FAB reports itself as expanded, and the logged entry shows the listener passes that
        // state on.
        fab.setExpanded(true);
        // UNINITIALIZED matches a new behaviour's state, so the step runs once and the first pass
        // is cancelled.
        assertTrue(preDraw(UNINITIALIZED));
        assertEquals(List.of("FloatingActionButton true true false"), changes);
    }

    @Test
    public void skipsTheStepWhenTheStateChanged() {
        // Expecting EXPANDED while the behaviour is still uninitialized makes the listener skip
        // the callback, yet the first pass is still cancelled.
        assertTrue(preDraw(EXPANDED));
        assertTrue(changes.isEmpty());
    }
}
