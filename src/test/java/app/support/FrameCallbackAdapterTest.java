/*
 * Checks that FrameCallbackAdapter wraps a Runnable as a Choreographer frame callback. The
 * delegate does not run when the callback is posted; it runs once the main looper advances far
 * enough for a frame, and then exactly once.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Choreographer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameCallbackAdapterTest {
    @Test
    public void runsTheDelegateOncePerPostedFrame() {
        AtomicInteger runs = new AtomicInteger();
        Choreographer.getInstance().postFrameCallback(new FrameCallbackAdapter(runs::incrementAndGet));
        assertEquals(0, runs.get());
        // 100 ms of idle time lets the shadowed choreographer deliver the posted frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());
    }
}
