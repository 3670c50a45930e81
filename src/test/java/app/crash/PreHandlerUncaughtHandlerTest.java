/*
 * Launches a coroutine that throws and checks where the exception ends up, first with no handler
 * in the context and then with PreHandlerUncaughtHandler as the context. The default uncaught
 * exception handler is replaced by a recorder for the test and restored in finally, so other tests
 * keep their handler.
 */
package app.crash;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreHandlerUncaughtHandlerTest {
    /**
     * Waits for the job to complete and then 50 ms more, so that an exception raised on the worker
     * thread has time to reach the default handler before the count is checked.
     */
    private static void crashIn(CoroutineContext context) throws InterruptedException {
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, (scope, cont) -> {
            throw new IllegalStateException("boom");
        });
        while (!job.isCompleted()) Thread.sleep(5);
        Thread.sleep(50);
    }

    @Test
    public void asCoroutineExceptionHandlerItTakesTheCrashAndForwardsNothingOnSdk35() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            crashIn(EmptyCoroutineContext.INSTANCE); // without it the crash is uncaught
            assertEquals(1, uncaught.size());
            crashIn(new PreHandlerUncaughtHandler());
            // The count stays at 1: the handler took the second crash and nothing reached the
            // default handler.
            assertEquals(1, uncaught.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
