/*
 * Executor that runs work inline, so any exception from the runnable reaches the caller of
 * execute.
 */
package startup;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public final class ProviderInitTask implements Executor {
    public ProviderInitTask(int kind) {
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
