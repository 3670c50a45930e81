/*
 * Runnable that counts down its latch when run.
 */
package runnable;

import app.task.async.TaskJob;

import java.util.concurrent.CountDownLatch;

/**
 * Releases the latch that ResultDelivery waits on for the given job.
 */
public final class CountdownRunnable implements Runnable {
    public final TaskJob job;
    public final CountDownLatch latch;

    public CountdownRunnable(TaskJob job, int kind, CountDownLatch latch) {
        this.job = job;
        this.latch = latch;
    }

    @Override
    public final void run() {
        // Each run lowers the count by one; once it is zero, further runs change nothing.
        latch.countDown();
    }
}
