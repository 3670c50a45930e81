/*
 * Reports a finished job to a callback: onError gets an exception, otherwise onSuccess gets the
 * stored result. With useTimeout set, success is held back while a CountdownRunnable built from
 * the job, 15 and a latch runs on a new thread. The wait lasts at most two seconds.
 */
package app.task.async;

import callback.ResultCallback;

import runnable.CountdownRunnable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import core.AppExecutors;
import core.TaskResult;

public final class ResultDelivery {

  public final TaskJob job;
  public final ResultCallback callback;
  public final boolean useTimeout;
  public final TaskResult result;

  public ResultDelivery(TaskJob task, ResultCallback callback, boolean useTimeout, TaskResult taskResult) {
    this.job = task;
    this.callback = callback;
    this.useTimeout = useTimeout;
    this.result = taskResult;
  }

  public final void deliver(Exception exception) {
    TaskJob task = this.job;
    // Throws NullPointerException when job is null, before either callback runs.
    task.getClass();
    if (exception != null) {
      this.callback.onError(exception);
    } else {
      ResultCallback callback = this.callback;

      if (this.useTimeout) {
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new CountdownRunnable(task, 15, latch)).start();

        TimeUnit timeUnit = TimeUnit.SECONDS;
        ExecutorService executorService = AppExecutors.executor;

        // Waits up to two seconds for the latch; an interrupt is only restored once the wait is over
        boolean interrupted = false;
        try {
          long nanos = timeUnit.toNanos(2);
          long timeoutCheck = System.nanoTime() + nanos;

          while (true) {
            try {
              latch.await(nanos, TimeUnit.NANOSECONDS);
              break;
            } catch (InterruptedException ex) {
              interrupted = true;
              // After an interrupt only the time left is awaited. Once it reaches zero or below,
              // await returns at once and the loop ends.
              nanos = timeoutCheck - System.nanoTime();
            }
          }
        } finally {
          if (interrupted) {
            Thread.currentThread().interrupt();
          }
        }
      }

      // onSuccess runs whether the latch reached zero or the two seconds ran out.
      TaskResult result = this.result;
      callback.onSuccess(result);
    }
  }
}
