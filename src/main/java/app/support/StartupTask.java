/*
 * Writes the app's profile away from the calling thread. Mode 0 hands a mode 1 copy to a new
 * single-thread executor, and any other mode calls ProfileInstaller.writeProfile directly.
 */
package app.support;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import startup.ProviderInitTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final int mode;
    public final Context context;

    public StartupTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                // With a core size of 0 and a keep-alive of 0, the single worker thread ends as
                // soon as the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, 1));
                break;
            default:
                ProfileInstaller.writeProfile(this.context);
                break;
        }
    }
}
