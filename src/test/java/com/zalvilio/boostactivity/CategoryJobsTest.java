/*
 * Drives the main screen's category handling through real clicks and dialog item picks on
 * Robolectric, then checks labels, tints, stored rows and view model state. The helpers at the
 * bottom do the driving: open clicks a view and returns the items of the latest AlertDialog,
 * choose picks one of those items by text, click performs a click and idles, and addTask types a
 * title and waits for one more stored task. Reads go through stored, which shows the database as
 * id:name:colour strings, and through rows and shown, which read the RecyclerView rows and the
 * task adapter. Asynchronous writes are always waited for with TestSupport.await before asserting.
 */
package com.zalvilio.boostactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.zalvilio.boostactivity.ui.view.CategoriesEditMenu;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import model.Category;
import model.TaskItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The category jobs of the main screen, driven through its views and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
    /**
     * The seeded categories in store order. The filter picker lists all four, while the per-task
     * picker leaves out All tasks.
     */
    private static final List<String> SEEDED = List.of("No category", "All tasks", "Personal", "Business");

    @Test
    public void startLoadsCategoriesIntoBothPickers() throws Exception {
        MainActivity a = started();
        assertEquals(SEEDED, names(a.customCategoryList));
        // The per-task picker ends with "Add New Category", spelled differently from the filter's
        // "Add new Category"; choose matches the exact text.
        assertEquals(List.of("No category", "Personal", "Business", "Add New Category"), open(a, R.id.ivSelectCategory));
        assertEquals("Categorias", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        List<String> filter = new ArrayList<>(SEEDED);
        filter.add("Add new Category");
        assertEquals(filter, open(a, R.id.categorySelector));
    }

    @Test
    public void chosenCategoryTintsAndGoesToTheNextTask() throws Exception {
        MainActivity a = started();
        // Picks Personal and then Business, so the test shows the last choice replaces the first.
        choose(a, R.id.ivSelectCategory, "Personal");
        choose(a, R.id.ivSelectCategory, "Business");
        // Business is drawn in violet, and both the picker button and the add-task button take its
        // tint.
        int violet = a.getColor(R.color.category_violet);
        assertEquals("Business", text(a, R.id.tvCategoryName));
        assertEquals(violet, a.findViewById(R.id.ivSelectCategory).getBackgroundTintList().getDefaultColor());
        assertEquals(violet, a.findViewById(R.id.btnAddNewTask).getBackgroundTintList().getDefaultColor());
        addTask(a, "Report");
        // Business has id 2 in the seed, so the new task is stored under that id.
        assertEquals(Integer.valueOf(2), TestSupport.storedTasks(a).get(0).category.id);
    }

    @Test
    public void filterShowsOnlyTheCategorysTasks() throws Exception {
        MainActivity a = started();
        choose(a, R.id.ivSelectCategory, "Personal");
        addTask(a, "Run");
        choose(a, R.id.ivSelectCategory, "Business");
        addTask(a, "Report");
        // Picking a filter also sets the selected category and the task's category label.
        choose(a, R.id.categorySelector, "Personal");
        assertEquals("Personal", text(a, R.id.categorySelector));
        assertEquals(Integer.valueOf(1), a.getViewModel().selectedCategory.getValue().id);
        assertEquals("Personal", text(a, R.id.tvCategoryName));
        // Polled with await, because the filtered list is refilled asynchronously.
        TestSupport.await(() -> shown(a).equals(List.of("Run")));
        choose(a, R.id.categorySelector, "All tasks");
        // All tasks shows both tasks in the order they were added.
        TestSupport.await(() -> shown(a).equals(List.of("Run", "Report")));
    }

    @Test
    public void addCategoryFromEachEntryRejectsEmptyAndDuplicateNames() throws Exception {
        MainActivity a = started();
        // The add dialog must open from all three entries: the task picker, the filter picker and
        // the category menu.
        choose(a, R.id.ivSelectCategory, "Add New Category");
        click(addDialog().findViewById(R.id.btnCloseCategory));
        assertFalse(addDialog().isShowing());
        choose(a, R.id.categorySelector, "Add new Category");
        click(addDialog().findViewById(R.id.btnCloseCategory));
        choose(a, R.id.btnCategoryMenu, "Add new category");
        Dialog d = addDialog();
        EditText name = d.findViewById(R.id.etAddNewCategory);
        // Typing and then clearing the text makes the watcher fire on an empty name, which shows
        // the empty-name error.
        name.setText("x");
        name.setText("");
        assertEquals(a.getString(R.string.error_creating_an_empty_category), text(d, R.id.tvErrorMessage));
        name.setText("Personal");
        // A seeded name counts as a duplicate; the save button is greyed out and the click below
        // leaves the dialog open.
        assertEquals(a.getString(R.string.error_same_category_exist), text(d, R.id.tvErrorMessage));
        assertEquals(a.getColor(R.color.todo_text_disabled), ((TextView) d.findViewById(R.id.btnSaveCategory)).getCurrentTextColor());
        click(d.findViewById(R.id.btnSaveCategory));
        assertTrue(d.isShowing());
        name.setText("Gym");
        click(d.findViewById(R.id.green));
        click(d.findViewById(R.id.btnSaveCategory));
        assertFalse(d.isShowing());
        // The next free id is 3, after the seeded 2, and the colour is the one stored for the
        // green radio.
        TestSupport.await(() -> stored(a).contains("3:Gym:43A047"));
        // Four seeded categories plus the new one.
        assertEquals(5, stored(a).size());
        // The new category can be picked at once, and its tasks are found by the filter.
        choose(a, R.id.ivSelectCategory, "Gym");
        addTask(a, "Swim");
        choose(a, R.id.categorySelector, "Gym");
        TestSupport.await(() -> shown(a).equals(List.of("Swim")));
    }

    @Test
    public void editCategoriesEditsAndDeletes() throws Exception {
        MainActivity a = started();
        // Personal is made the active filter first, so deleting it later must reset the filter.
        choose(a, R.id.categorySelector, "Personal");
        choose(a, R.id.btnCategoryMenu, "Edit categories");
        Dialog menu = ShadowDialog.getLatestDialog();
        // The edit menu lists only user categories, not No category or All tasks.
        assertEquals(List.of("Personal", "Business"), rows(menu));
        click(menu.findViewById(R.id.closeButton));
        assertFalse(menu.isShowing());
        choose(a, R.id.btnCategoryMenu, "Edit categories");
        menu = ShadowDialog.getLatestDialog();
        // Row 1 is Business, and its edit button opens the add dialog filled with the current
        // name.
        click(row(menu, 1).findViewById(R.id.btnEditCategory));
        Dialog d = addDialog();
        assertEquals("Business", text(d, R.id.etAddNewCategory));
        ((EditText) d.findViewById(R.id.etAddNewCategory)).setText("Work");
        click(d.findViewById(R.id.btnSaveCategory));
        // The menu row takes the new name in place, without being reopened.
        assertEquals(List.of("Personal", "Work"), rows(menu));
        // The rename keeps id 2 and its colour.
        TestSupport.await(() -> stored(a).contains("2:Work:7E57C2"));
        assertEquals(List.of("No category", "Personal", "Work", "Add New Category"), open(a, R.id.ivSelectCategory));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Row 0 is Personal, the category that is currently the filter.
        click(row(menu, 0).findViewById(R.id.btnDeleteCategory));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of("Sí", "No"), List.of(ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString(),
                ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString()));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("Work"), rows(menu));
        // Waits for the store and then idles, so the main screen's labels have caught up before
        // they are read.
        TestSupport.await(() -> stored(a).size() == 3);
        TestSupport.idle();
        assertEquals(List.of("-1:No category:9E9E9E", "0:All tasks", "2:Work:7E57C2"), stored(a));
        // The deleted category was the active filter, so the filter falls back to All tasks and
        // the task label to No category.
        assertEquals("All tasks", text(a, R.id.categorySelector));
        assertEquals("No category", text(a, R.id.tvCategoryName));
        assertEquals(List.of("No category", "Work", "Add New Category"), open(a, R.id.ivSelectCategory));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The card that moved up into the deleted one's place is the one an edit changes.
        click(row(menu, 0).findViewById(R.id.btnEditCategory));
        d = addDialog();
        ((EditText) d.findViewById(R.id.etAddNewCategory)).setText("Job");
        click(d.findViewById(R.id.btnSaveCategory));
        assertEquals(List.of("Job"), rows(menu));
    }

    @Test
    public void categoryDeletedOnTheEditScreenFallsBackToAllAndNoCategory() throws Exception {
        // Built with a controller instead of started(), because recreate is needed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await(() -> main.get().getViewModel().categoriesState.getValue() != null);
        choose(main.get(), R.id.categorySelector, "Personal");
        CategoriesEditMenu screen = Robolectric.buildActivity(CategoriesEditMenu.class,
                new Intent(main.get(), CategoriesEditMenu.class)).setup().get();
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        // Two cards, Personal and Business; card 0 is Personal.
        TestSupport.await(() -> cards.getChildCount() == 2);
        click(cards.getChildAt(0).findViewById(R.id.btnDeleteCategory));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> !stored(main.get()).contains("1:Personal:00ACC1"));
        // Back on the main screen, turned, its view model reloads a list without the chosen category.
        MainActivity a = main.recreate().get();
        // Three entries remain: No category, All tasks and Business.
        TestSupport.await(() -> a.getViewModel().categoriesState.getValue().size() == 3);
        TestSupport.idle();
        // The selection falls back to id 0, and the pending task category falls back to id -1.
        assertEquals(Integer.valueOf(0), a.getViewModel().selectedCategory.getValue().id);
        assertEquals(Integer.valueOf(-1), a.getViewModel().pendingCategoryUpdate.getValue().id);
        assertEquals("All tasks", text(a, R.id.categorySelector));
        assertEquals("No category", text(a, R.id.tvCategoryName));
    }

    @Test
    public void editScreenListsCategoriesAndCloses() throws Exception {
        MainActivity a = started();
        CategoriesEditMenu screen = Robolectric.buildActivity(CategoriesEditMenu.class,
                new Intent(a, CategoriesEditMenu.class)).setup().get();
        // Waits until both user categories are bound as cards.
        TestSupport.await(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() == 2);
        assertEquals(List.of("Personal", "Business"), rows(screen.findViewById(R.id.recyclerView)));
        click(screen.findViewById(R.id.closeButton));
        // The close button finishes the edit screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeUpdateCategoryInsertsUnknownAndUpdatesKnown() throws Exception {
        MainActivity a = started();
        // runBlocking on the IO dispatcher calls the suspend store method from Java, off the main
        // thread.
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) ->
                a.getViewModel().categoryStore.updateCategory(new Category(null, "Gym", "43A047"), c));
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) ->
                a.getViewModel().categoryStore.updateCategory(new Category(1, "Home", "00ACC1"), c));
        assertEquals(List.of("-1:No category:9E9E9E", "0:All tasks", "1:Home:00ACC1", "2:Business:7E57C2", "3:Gym:43A047"),
                stored(a));
    }

    @Test
    public void deleteReloadsCategoriesOnlyAfterTheStoreDroppedIt() throws Exception {
        MainActivity a = started();
        // A write still running holds the delete back, as a slow disk would.
        Field f = a.getViewModel().categoryStore.getCategoryDao().getClass().getDeclaredField("__db");
        f.setAccessible(true);
        CountDownLatch busy = new CountDownLatch(1);
        ((RoomDatabase) f.get(a.getViewModel().categoryStore.getCategoryDao())).getTransactionExecutor().execute(() -> {
            try { busy.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
        choose(a, R.id.btnCategoryMenu, "Edit categories");
        click(row(ShadowDialog.getLatestDialog(), 0).findViewById(R.id.btnDeleteCategory));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Released only after the delete is confirmed, so the test checks that the reload comes
        // after the store dropped the row and not before.
        busy.countDown();
        TestSupport.await(() -> !stored(a).contains("1:Personal:00ACC1"));
        TestSupport.idle();
        // The view model's list no longer holds Personal once the idle has run.
        assertEquals(List.of("No category", "All tasks", "Business"), names(a.getViewModel().categoriesState.getValue()));
    }

    @Test
    public void nameWatcherFlagsBlankAndDuplicateAndClearsOnAUniqueName() throws Exception {
        MainActivity a = started();
        choose(a, R.id.btnCategoryMenu, "Add new category");
        Dialog d = addDialog();
        EditText name = d.findViewById(R.id.etAddNewCategory);
        TextView save = d.findViewById(R.id.btnSaveCategory);
        // Save starts greyed out while the name is empty.
        assertEquals(a.getColor(R.color.todo_text_disabled), save.getCurrentTextColor());
        // Going from a duplicate to a unique name clears the error and turns the save button back
        // to the normal text colour.
        name.setText("Personal");
        name.setText("Personal2");
        assertEquals("", text(d, R.id.tvErrorMessage));
        assertEquals(a.getColor(R.color.todo_text), save.getCurrentTextColor());
        // A name made only of spaces counts as empty.
        name.setText("   ");
        assertEquals(a.getString(R.string.error_creating_an_empty_category), text(d, R.id.tvErrorMessage));
        click(save);
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.btnCloseCategory));
        // Editing keeps its own name valid but still refuses another category's name.
        choose(a, R.id.btnCategoryMenu, "Edit categories");
        Dialog menu = ShadowDialog.getLatestDialog();
        // Row 0 is Personal; while it is being edited, another existing name is refused but its
        // own name is accepted.
        click(row(menu, 0).findViewById(R.id.btnEditCategory));
        d = addDialog();
        name = d.findViewById(R.id.etAddNewCategory);
        name.setText("Business");
        assertEquals(a.getString(R.string.error_same_category_exist), text(d, R.id.tvErrorMessage));
        name.setText("Personal");
        assertEquals("", text(d, R.id.tvErrorMessage));
        click(d.findViewById(R.id.cyan));
        click(d.findViewById(R.id.btnSaveCategory));
        assertFalse(d.isShowing());
    }

    @Test
    public void eachColourRadioStoresTheColourItShows() throws Exception {
        MainActivity a = started();
        // The trailing 0 means no radio is clicked, so the default violet colour is expected.
        int[] radios = {R.id.pink, R.id.violet, R.id.noCategory, R.id.cyan, R.id.green, R.id.yellow, R.id.orange, R.id.red, 0};
        List<String> want = new ArrayList<>();
        for (int i = 0; i < radios.length; i++) {
            choose(a, R.id.btnCategoryMenu, "Add new category");
            Dialog d = addDialog();
            ((EditText) d.findViewById(R.id.etAddNewCategory)).setText("C" + i);
            // Expected colour when no radio is picked.
            int shown = a.getColor(R.color.category_violet);
            if (radios[i] != 0) {
                // Green is clicked before each radio, so the check below shows that picking
                // another radio unchecks green.
                click(d.findViewById(R.id.green));
                RadioButton r = d.findViewById(radios[i]);
                click(r);
                assertEquals(radios[i] == R.id.green, ((RadioButton) d.findViewById(R.id.green)).isChecked());
                // The expected colour is the tint the radio is drawn with.
                shown = r.getButtonTintList().getDefaultColor();
            }
            // toHexString gives eight digits for an opaque colour; substring(2) drops the alpha
            // byte. For example, 0xFF123456 becomes "123456".
            want.add("C" + i + ":" + Integer.toHexString(shown).substring(2).toUpperCase());
            click(d.findViewById(R.id.btnSaveCategory));
        }
        // Four seeded categories plus one per loop pass.
        TestSupport.await(() -> stored(a).size() == 4 + radios.length);
        List<String> got = new ArrayList<>();
        // Drops the leading "id:", leaving "name:colour" to compare.
        for (String s : stored(a).subList(4, 4 + radios.length)) got.add(s.substring(s.indexOf(':') + 1));
        assertEquals(want, got);
    }

    // ---- helpers ----

    private static MainActivity started() throws InterruptedException {
        MainActivity a = TestSupport.start();
        TestSupport.await(() -> a.getViewModel().categoriesState.getValue() != null);
        return a;
    }

    private static void click(View v) throws InterruptedException {
        // performClick returns true only when a click listener ran, so a view that does nothing
        // fails here.
        assertTrue(v.performClick());
        TestSupport.idle();
    }

    private static List<String> open(MainActivity a, int id) throws InterruptedException {
        click(a.findViewById(id));
        // The latest alert dialog's items as their displayed text.
        return Arrays.stream(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).map(Object::toString).toList();
    }

    private static void choose(MainActivity a, int id, String item) throws InterruptedException {
        // The index is taken from the list the dialog just opened with, so the item is clicked by
        // position.
        int i = open(a, id).indexOf(item);
        assertTrue(item + " offered", i >= 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        TestSupport.idle();
    }

    private static void addTask(MainActivity a, String title) throws InterruptedException {
        // The count taken before adding, so the wait ends when exactly one more task is stored.
        int before = TestSupport.storedTasks(a).size();
        ((EditText) a.findViewById(R.id.etNewTask)).setText(title);
        click(a.findViewById(R.id.btnAddNewTask));
        TestSupport.await(() -> {
            // storedTasks throws InterruptedException, which is rethrown unchecked inside the
            // await lambda.
            try { return TestSupport.storedTasks(a).size() == before + 1; } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
    }

    private static Dialog addDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Makes sure the latest dialog is the category add/edit dialog before it is used.
        assertTrue(d.findViewById(R.id.etAddNewCategory) != null);
        // Each colour row is shown whole: its last radio is as wide as its first, not squeezed out.
        assertTrue(d.findViewById(R.id.red).getWidth() > 0 && d.findViewById(R.id.red).getWidth() == d.findViewById(R.id.pink).getWidth());
        return d;
    }

    private static String text(Object screen, int id) {
        // Looks the view up in a Dialog or in MainActivity, whichever was passed.
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((MainActivity) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static View row(Dialog menu, int i) {
        // Returns the RecyclerView child at position i among the rows on screen.
        return ((RecyclerView) menu.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static List<String> rows(Object menu) {
        // Accepts a dialog holding the list, or the RecyclerView itself as used on the edit
        // screen.
        RecyclerView rv = menu instanceof Dialog ? ((Dialog) menu).findViewById(R.id.recyclerView) : (RecyclerView) menu;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvCategoryName)).getText().toString());
        return out;
    }

    private static List<String> shown(MainActivity a) {
        List<String> out = new ArrayList<>();
        // The adapter's items are read as plain objects and cast to TaskItem for their titles.
        for (Object t : a.taskAdapter.items) out.add(((TaskItem) t).title);
        return out;
    }

    private static List<String> names(List<Category> list) {
        List<String> out = new ArrayList<>();
        for (Category c : list) out.add(c.name);
        return out;
    }

    /** "id:name:colour" for each stored category; the "All" colour is left out (theme accent). */
    private static List<String> stored(MainActivity a) {
        List<String> out = new ArrayList<>();
        List<Category> all;
        // Turns an interrupted read into a test failure, so callers inside await lambdas need no
        // checked exception.
        try { all = TestSupport.storedCategories(a); } catch (InterruptedException e) { throw new AssertionError(e); }
        for (Category c : all) out.add(c.id == 0 ? "0:" + c.name : c.id + ":" + c.name + ":" + c.color);
        return out;
    }
}
