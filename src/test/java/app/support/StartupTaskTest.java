/*
 * Runs StartupTask in modes 1 and 0 and checks on which thread the profile installer works. The
 * context records every thread that asks for the application context, and the installer's log
 * message for this package shows that the write happened. Mode 1 should work only on the calling
 * thread, mode 0 only on another thread.
 */
package app.support;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    private final List<Thread> threads = new CopyOnWriteArrayList<>();
    // records the thread on which the profile installer asks for the application
    private final Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
        @Override public Context getApplicationContext() {
            threads.add(Thread.currentThread());
            return super.getApplicationContext();
        }
    };
    private final String installing = "Installing profile for " + context.getPackageName();

    private boolean logged() {
        // Trimmed so only the message text matters, not the whitespace around it.
        return ShadowLog.getLogsForTag("ProfileInstaller").stream().anyMatch(i -> i.msg.trim().equals(installing));
    }

    @Test
    public void mode1WritesTheProfileOnTheCallingThread() {
        new StartupTask(context, 1).run();
        // At least one call must have happened, or allMatch would pass on an empty list.
        assertFalse(threads.isEmpty());
        assertTrue(threads.stream().allMatch(t -> t == Thread.currentThread()));
        assertTrue(logged());
    }

    @Test
    public void mode0HandsTheWriteToAPoolThread() throws Exception {
        new StartupTask(context, 0).run();
        // Polls up to 500 times at 10 ms intervals, about 5 s, for the background write to log its
        // message.
        for (int i = 0; i < 500 && !logged(); i++) Thread.sleep(10);
        assertTrue(logged());
        assertFalse(threads.isEmpty());
        assertFalse(threads.contains(Thread.currentThread()));
    }
}
