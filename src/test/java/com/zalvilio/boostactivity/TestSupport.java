/*
 * Test helpers for the main screen. start runs MainActivity through its whole start-up, giving it
 * a fixed sound length, and then waits until the view model's start-up coroutines have finished.
 * idle and await run the Robolectric main looper while giving real background threads time to post
 * their results. storedCategories and storedTasks read the stores directly by blocking on the IO
 * dispatcher.
 */
package com.zalvilio.boostactivity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.ViewModelKt;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import model.Category;
import model.TaskItem;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app's main screen and waits on its background work (Room runs on real threads). */
public final class TestSupport {
    private TestSupport() {}

    /** Starts the main screen as Android does; MediaPlayer gets a 100 ms sound for any data source. */
    public static MainActivity start() throws InterruptedException {
        // Set before setup, so any player the activity prepares during start-up finds this info.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The start-up's loads finish before a test types, as they would before a person could.
        Job loads = JobKt.getJob(ViewModelKt.getViewModelScope(activity.getViewModel()).getCoroutineContext());
        await(() -> !loads.getChildren().iterator().hasNext());
        return activity;
    }

    public static void idle() throws InterruptedException {
        // Alternates five runs of the looper with 20 ms sleeps, about 100 ms in all, so results
        // posted from background threads are picked up. The last idle runs whatever the final
        // sleep let in.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs the looper before every check and polls every 10 ms. After 10 seconds it fails with
        // "timed out".
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    public static List<Category> storedCategories(MainActivity activity) throws InterruptedException {
        // Blocks the test thread on the IO dispatcher until the suspend read returns.
        return BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> activity.getViewModel().categoryStore.getCategories(cont));
    }

    public static List<TaskItem> storedTasks(MainActivity activity) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> activity.getViewModel().repository.getAllTasks(cont));
    }
}
