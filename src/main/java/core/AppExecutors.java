/*
 * Cached thread pool made at class load; idle threads are reused, others added on demand.
 */
package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor.
 */
public final class AppExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
