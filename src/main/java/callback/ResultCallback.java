/*
 * Two-method callback; which one fires, and on which thread, rests with the caller.
 */
package callback;

import core.TaskResult;

/**
 * Receives either the error or the result of a task.
 */
public interface ResultCallback {
    void onError(Exception exception);

    void onSuccess(TaskResult result);
}
