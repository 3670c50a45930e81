/*
 * Drives the main screen the way a user would and checks both the rows shown and what the
 * repository has stored. The user actions are typing, clicking, pressing Enter, dragging after a
 * long press, and recreating or restarting the activity. The later tests check the rules
 * underneath directly: filtering tasks by category, updating a single task, the adapter's moveItem
 * and copyWithPositions, and TaskSwipeCallback's movement flags. Helpers start a screen holding
 * given titles and force a layout before reading view holders. They also render the stored tasks
 * as "title categoryId completed" strings, so one assertion can compare the whole store.
 */
package com.zalvilio.boostactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.c4_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.boost.task.TaskSwipeCallback;
import app.dialogs.TaskAdapter;
import app.dialogs.TaskHolder;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import model.Category;
import model.TaskItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The task jobs of the main screen, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    @Test
    public void addWithEnterAndWithButton() throws Exception {
        MainActivity a = TestSupport.start();
        EditText field = a.findViewById(R.id.etNewTask);
        // Clicking with the field empty adds nothing, since the list later holds exactly the two
        // titles that were typed.
        a.findViewById(R.id.btnAddNewTask).performClick(); // empty field
        field.setText("Buy milk");
        // A key-up of Enter adds nothing and leaves the text in place. Only the key-down below
        // adds the task and clears the field.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("Buy milk", field.getText().toString());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("", field.getText().toString());
        field.setText("Call mom");
        a.findViewById(R.id.btnAddNewTask).performClick();
        assertEquals("", field.getText().toString());
        RecyclerView todo = a.findViewById(R.id.rvTodoTasks);
        TestSupport.await(() -> todo.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Buy milk", "Call mom"), titles(todo));
        // No category was chosen, so the row's x background gets the no-category colour, and the
        // store records category id -1.
        assertEquals(a.getColor(R.color.category_no_category), ((ColorDrawable) row(todo, 1).x.getBackground()).getColor());
        // The store keeps insertion order, and both tasks are pending in category -1.
        assertEquals("[Buy milk -1 false, Call mom -1 false]", stored(a));
    }

    @Test
    public void completeAndReopenWithCheckBox() throws Exception {
        // Ticking the checkbox of the second row moves that task to the completed list and plays
        // one sound. Unticking it later brings the task back with no sound.
        MainActivity a = started("Buy milk", "Call mom");
        RecyclerView todo = a.findViewById(R.id.rvTodoTasks), done = a.findViewById(R.id.rvCompletedTasks);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer shadow created from this point on, so the test can count the
        // completion sounds and inspect them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        row(todo, 1).s.performClick();
        TestSupport.await(() -> done.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Buy milk"), titles(todo));
        assertEquals(List.of("Call mom"), titles(done));
        c4_2 r = row(done, 0);
        assertTrue(r.s.isChecked());
        assertTrue((r.t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(a.getColor(R.color.todo_text_disabled), r.t.getCurrentTextColor());
        // A completed row sits lower than a pending one.
        assertTrue(r.u.getElevation() < row(todo, 0).u.getElevation());
        assertEquals(1, players.size());
        assertEquals(R.raw.task_complete_v2, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The store is written in the background, so the test polls it instead of reading it once.
        TestSupport.await(() -> stored(a).equals("[Buy milk -1 false, Call mom -1 true]"));

        row(done, 0).s.performClick();
        TestSupport.await(() -> done.getAdapter().getItemCount() == 0);
        // The reopened task comes back at the end of the pending list, after Buy milk.
        assertEquals(List.of("Buy milk", "Call mom"), titles(todo));
        r = row(todo, 1);
        assertTrue(!r.s.isChecked() && (r.t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
        assertEquals(a.getColor(R.color.todo_text), r.t.getCurrentTextColor());
        // A reopened row's elevation matches a pending row's exactly, with a tolerance of 0.
        assertEquals(row(todo, 0).u.getElevation(), r.u.getElevation(), 0f);
        // Reopening creates no player, so the count stays at the one from the completion.
        assertEquals(1, players.size());
        TestSupport.await(() -> stored(a).equals("[Buy milk -1 false, Call mom -1 false]"));
    }

    @Test
    public void rowIconRunsAddTask() throws Exception {
        MainActivity a = started("Buy milk", "Call mom");
        RecyclerView todo = a.findViewById(R.id.rvTodoTasks);
        List<Throwable> crashes = new ArrayList<>();
        // Swaps in a handler that collects this thread's uncaught exceptions so the test can
        // assert that there were none. The finally block puts back the previous handler for later
        // tests.
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            row(todo, 1).v.performClick();
            TestSupport.idle();
            // The row icon shows a second Call mom row straight away, once the looper has run.
            assertEquals(List.of("Buy milk", "Call mom", "Call mom"), titles(todo));
            add(a, "Pay rent"); // its insert runs after the icon's one
            // The waiting stops only after Pay rent's insert has reloaded the list from the store.
            // The extra Call mom row is then gone, and the count is back to 3.
            TestSupport.await(() -> todo.getAdapter().getItemCount() == 3 && titles(todo).contains("Pay rent"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        // The store ends with three tasks, so the icon's copy never became a stored row of its
        // own.
        assertEquals("[Buy milk -1 false, Call mom -1 false, Pay rent -1 false]", stored(a));
        assertEquals(List.of(), crashes); // re-storing a stored task must not crash the app
    }

    @Test
    public void reorderByDragging() throws Exception {
        MainActivity a = started("A", "B", "C");
        RecyclerView todo = a.findViewById(R.id.rvTodoTasks);
        View first = row(todo, 0).r;
        // Touches the first row at its vertical centre, and at half its width as measured from the
        // list's left edge.
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        todo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the looper forward by one second passes the long-press timeout, so the touch
        // turns into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // long press starts the drag
        // Moving down about 1.5 row heights in 5 px steps carries A past B but not as far as C.
        // For rows 40 px high, the last step is dy 60.
        for (int dy = 5; dy <= first.getHeight() * 3 / 2; dy += 5) {
            todo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy, 0));
            // Each step lays the list out again, so the touch helper sees the rows' new places
            // before the next move.
            relayout(todo);
        }
        todo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
        assertEquals(List.of("B", "A", "C"), titles(todo));
    }

    @Test
    public void keptAcrossRecreateAndRestart() throws Exception {
        // Sets up the same 100 ms sound as TestSupport.start. This test builds the activity itself
        // so that it keeps the controller it needs for recreate and destroy.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        add(a, "Buy milk");
        add(a, "Call mom");
        TestSupport.await(() -> rows(a, R.id.rvTodoTasks) == 2);
        row(a.findViewById(R.id.rvTodoTasks), 0).s.performClick();
        // Completes the first task, so one task is pending and one is completed. The test waits
        // until the store shows this before recreating the activity.
        TestSupport.await(() -> stored(a).equals("[Buy milk -1 true, Call mom -1 false]"));
        c.recreate();
        MainActivity b = c.get();
        // After recreate, the new activity shows the same split of one pending and one completed
        // task.
        TestSupport.await(() -> rows(b, R.id.rvTodoTasks) == 1 && rows(b, R.id.rvCompletedTasks) == 1);
        assertEquals(List.of("Call mom"), titles(b.findViewById(R.id.rvTodoTasks)));
        c.pause().stop().destroy();
        MainActivity d = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotSame(a.getViewModel(), d.getViewModel());
        TestSupport.await(() -> rows(d, R.id.rvTodoTasks) == 1 && rows(d, R.id.rvCompletedTasks) == 1);
        assertEquals(List.of("Call mom"), titles(d.findViewById(R.id.rvTodoTasks)));
        assertEquals(List.of("Buy milk"), titles(d.findViewById(R.id.rvCompletedTasks)));
    }

    // Rules

    @Test
    public void repositoryGetTasksByCategory() throws Exception {
        // Inserts one task for each category id from -1 to 2, going straight through the
        // repository. Filtering by id 0 returns every task in insertion order, and any other id
        // returns only its own task, including -1.
        MainActivity a = TestSupport.start();
        TaskViewModel vm = a.getViewModel();
        for (int id = -1; id <= 2; id++) {
            TaskItem t = task("t" + id);
            t.category = new Category(id, "c" + id, "FF0000");
            // runBlocking on the IO dispatcher waits until the suspend insert is done. The
            // lambda's second argument is the continuation that the Kotlin function takes.
            BuildersKt.runBlocking(Dispatchers.getIO(), (s, k) -> vm.repository.insertTask(t, k));
        }
        assertEquals("[t-1, t0, t1, t2]", titlesOf(vm, 0));
        assertEquals("[t1]", titlesOf(vm, 1));
        assertEquals("[t-1]", titlesOf(vm, -1));
    }

    @Test
    public void updateTaskChangesOnlyItsTask() throws Exception {
        MainActivity a = started("Buy milk", "Call mom");
        TaskViewModel vm = a.getViewModel();
        // Takes the second task with its position cleared and marks it completed before handing it
        // to updateTask.
        TaskItem copy = TaskItem.withPosition(vm.tasksList.getValue().get(1), null);
        copy.completed = true;
        vm.updateTask(copy);
        // The list in memory changes at once, and only for the matching task. The store is updated
        // in the background.
        assertEquals(List.of(false, true), flags(vm.tasksList.getValue()));
        TestSupport.await(() -> stored(a).equals("[Buy milk -1 false, Call mom -1 true]"));
        // A view model whose tasks are not loaded yet reads them from the store before it updates.
        TaskViewModel fresh = new TaskViewModel(vm.context, vm.repository, vm.categoryStore);
        copy = TaskItem.withPosition(vm.tasksList.getValue().get(0), null);
        copy.completed = true;
        fresh.updateTask(copy);
        // Both flags are true. The second one comes from the store, where the earlier update had
        // already landed.
        assertEquals(List.of(true, true), flags(fresh.tasksList.getValue()));
    }

    @Test
    public void dragRules() throws Exception {
        MainActivity a = started("A");
        TaskViewModel vm = a.getViewModel();
        // Runs the same checks for adapter kinds 0 and 1.
        for (int kind = 0; kind <= 1; kind++) {
            ArrayList<TaskItem> items = new ArrayList<>();
            for (String s : new String[] {"A", "B", "C", "D"}) items.add(task(s));
            TaskAdapter adapter = new TaskAdapter(items, vm, kind);
            // The move takes B out at index 1 and puts it back in at index 3, shifting C and D up
            // one place. ABCD becomes ACDB, not the swap ADCB.
            adapter.moveItem(1, 3);
            assertEquals("ACDB", joined(items));
            // Moving index 3 back to 1 restores ABCD. The move from 2 to 2 that follows leaves the
            // list unchanged.
            adapter.moveItem(3, 1);
            adapter.moveItem(2, 2);
            assertEquals("ABCD", joined(items));
            List<TaskItem> copies = adapter.copyWithPositions();
            assertEquals("ABCD", joined(copies));
            // Each copy carries its list index as its position, so D at index 3 gets 3.
            assertEquals(Integer.valueOf(3), copies.get(3).position);
        }
        RecyclerView todo = a.findViewById(R.id.rvTodoTasks);
        RecyclerView.ViewHolder vh = todo.findViewHolderForAdapterPosition(0);
        // Allows dragging up or down, with 0 swipe directions.
        int upDown = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        assertEquals(upDown, new TaskSwipeCallback(a.taskAdapter, vm, 0).getMovementFlags(todo, vh));
        // The completed list's callback allows the same drags as the pending list's callback.
        assertEquals(upDown, new TaskSwipeCallback(a.taskCompletedAdapter, vm).getMovementFlags(todo, vh));
    }

    private static MainActivity started(String... titles) throws Exception {
        // Adds the titles through the field and button in the given order, then waits until they
        // are all shown as rows.
        MainActivity a = TestSupport.start();
        for (String t : titles) add(a, t);
        TestSupport.await(() -> rows(a, R.id.rvTodoTasks) == titles.length);
        return a;
    }

    private static void add(MainActivity a, String title) {
        ((EditText) a.findViewById(R.id.etNewTask)).setText(title);
        a.findViewById(R.id.btnAddNewTask).performClick();
    }

    private static int rows(MainActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static void relayout(RecyclerView rv) {
        // Measures the list again at its current size and lays it out, so holders for pending
        // adapter changes are bound without waiting for a frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    private static c4_2 row(RecyclerView rv, int position) {
        // Lays the list out first so that a holder exists at that position and is bound to the
        // current data. Without this, the lookup can return null or a stale holder.
        relayout(rv);
        return ((TaskHolder) rv.findViewHolderForAdapterPosition(position)).binding;
    }

    /** The titles of the rows laid out, by adapter position. */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Calls row for each index, so every title is read after a fresh layout.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(row(rv, i).t.getText().toString());
        return out;
    }

    private static String stored(MainActivity a) {
        List<String> out = new ArrayList<>();
        try {
            // Renders each stored task as, for example, "Buy milk -1 false", in the order the
            // store returns them.
            for (TaskItem t : TestSupport.storedTasks(a)) out.add(t.title + " " + t.category.id + " " + t.completed);
        } catch (InterruptedException e) {
            // Wraps an interrupt while waiting on the store in AssertionError, so that callers
            // such as await lambdas need no checked exception.
            throw new AssertionError(e);
        }
        return out.toString();
    }

    private static String titlesOf(TaskViewModel vm, int categoryId) throws InterruptedException {
        List<TaskItem> tasks = BuildersKt.runBlocking(Dispatchers.getIO(),
                (s, k) -> vm.repository.getTasks(new Category(categoryId, "", ""), vm.context, k));
        List<String> out = new ArrayList<>();
        for (TaskItem t : tasks) out.add(t.title);
        return out.toString();
    }

    private static List<Boolean> flags(List<TaskItem> tasks) {
        List<Boolean> out = new ArrayList<>();
        for (TaskItem t : tasks) out.add(t.completed);
        return out;
    }

    private static TaskItem task(String title) {
        // Builds a pending task in category -1 directly, with no store or view model involved.
        return new TaskItem(null, title, null, new Category(-1, "", "9E9E9E"), 1L, null, false, null);
    }

    private static String joined(List<TaskItem> tasks) {
        StringBuilder out = new StringBuilder();
        for (TaskItem t : tasks) out.append(t.title);
        return out.toString();
    }
}
