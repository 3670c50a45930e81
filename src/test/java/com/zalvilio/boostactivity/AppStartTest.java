/*
 * Checks a cold start of the main screen: the application is a BoostActivity, both category labels
 * show their defaults, the store holds four seeded categories with ids -1 to 2 in order, and the
 * task list starts empty. It waits for categoriesState before reading the store, because seeding
 * and loading finish asynchronously.
 */
package com.zalvilio.boostactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import java.util.ArrayList;
import java.util.List;
import model.Category;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startShowsMainScreenAndSeedsCategories() throws Exception {
        MainActivity activity = TestSupport.start();
        assertTrue(activity.getApplication() instanceof BoostActivity);
        assertEquals("All tasks", ((TextView) activity.findViewById(R.id.categorySelector)).getText().toString());
        assertEquals("No category", ((TextView) activity.findViewById(R.id.tvCategoryName)).getText().toString());
        TestSupport.await(() -> activity.getViewModel().categoriesState.getValue() != null);
        List<String> names = new ArrayList<>();
        // Writes each stored category as "id:name", so order and ids are checked together.
        for (Category c : TestSupport.storedCategories(activity)) names.add(c.id + ":" + c.name);
        assertEquals(List.of("-1:No category", "0:All tasks", "1:Personal", "2:Business"), names);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvTodoTasks)).getAdapter().getItemCount());
    }
}
