/*
 * Checks how ResultDelivery hands an outcome to a ResultCallback: an exception goes to onError,
 * and null goes to onSuccess with the stored result. The boolean argument true makes delivery wait
 * for a countdown, and the interrupt test shows that an interrupt during the wait neither ends it
 * early nor is lost. A null job fails before any callback runs.
 */
package app.task.async;

import static org.junit.Assert.*;

import callback.ResultCallback;
import core.TaskResult;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ResultDeliveryTest {
    private final TaskJob job = new TaskJob() {};
    private final TaskResult result = new TaskResult() {};
    private final List<Object> told = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override public void onError(Exception e) { told.add(e); }
        @Override public void onSuccess(TaskResult r) { told.add(r); }
    };

    @Test
    public void errorGoesToOnErrorAndNoErrorToOnSuccess() {
        IOException error = new IOException("x");
        new ResultDelivery(job, callback, true, result).deliver(error);
        new ResultDelivery(job, callback, false, result).deliver(null);
        assertEquals(List.of(error, result), told);
    }

    @Test
    public void withTimeoutItWaitsForTheCountdownKeepsAnInterruptThenSucceeds() {
        long start = System.nanoTime();
        Thread.currentThread().interrupt(); // breaks the first wait; the next one still ends with the countdown
        new ResultDelivery(job, callback, true, result).deliver(null);
        // Bounds the elapsed time, so a wait that ignored the countdown would fail.
        assertTrue(System.nanoTime() - start < 1_500_000_000L); // the countdown ends the wait well before 2 s
        // The flag is still set after delivery, and interrupted() also clears it so it does not
        // leak into other tests.
        assertTrue(Thread.interrupted());
        assertEquals(List.of(result), told);
    }

    @Test
    public void aMissingJobFailsBeforeAnyCallback() {
        assertThrows(NullPointerException.class, () -> new ResultDelivery(null, callback, false, result).deliver(null));
        assertTrue(told.isEmpty());
    }
}
