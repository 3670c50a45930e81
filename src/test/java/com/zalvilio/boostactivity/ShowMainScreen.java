/*
 * Starts the main screen through TestSupport and waits until the view model has loaded its
 * categories. It then prints the category selector's label, the name of the category new tasks go
 * to, and the item counts of the pending and completed lists. Last it prints each category as name
 * and colour, and the banner's content description.
 */
package com.zalvilio.boostactivity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import model.Category;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app in Robolectric and prints what its main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
    @Test
    public void show() throws Exception {
        MainActivity activity = TestSupport.start();
        // The category loop below needs the list to be loaded, and it would fail on a null value,
        // so the test waits for it first.
        TestSupport.await(() -> activity.getViewModel().categoriesState.getValue() != null);
        System.out.println("Label: " + text(activity, R.id.categorySelector));
        System.out.println("New tasks go to: " + text(activity, R.id.tvCategoryName));
        System.out.println("Pending tasks: " + rows(activity, R.id.rvTodoTasks));
        System.out.println("Completed tasks: " + rows(activity, R.id.rvCompletedTasks));
        StringBuilder categories = new StringBuilder();
        for (Category c : activity.getViewModel().categoriesState.getValue()) {
            // The separator goes before every name except the first. A category named Work with
            // colour FF0000 prints as "Work #FF0000".
            categories.append(categories.length() == 0 ? "" : ", ").append(c.name).append(" #").append(c.color);
        }
        System.out.println("Categories: " + categories);
        View banner = activity.findViewById(R.id.adsMainBanner);
        System.out.println("Banner: " + banner.getContentDescription());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(MainActivity activity, int id) {
        // Counts the adapter's items rather than the rows laid out, so rows that are off screen
        // still count.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }
}
