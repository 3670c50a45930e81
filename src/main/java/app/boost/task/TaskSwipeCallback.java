/*
 * Drives drag-to-reorder for the task list through ItemTouchHelper. getMovementFlags allows
 * vertical drags only. Each onMove step passes the old and new adapter positions to the adapter's
 * moveItem, which reorders the rows while the user drags. Both modes return the same flags, so
 * either constructor gives the same gestures.
 */
package app.boost.task;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.TaskAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import intrinsics.IntrinsicsUtil;

public final class TaskSwipeCallback extends ItemTouchHelper.Callback {
    public final int mode;
    public final TaskAdapter adapter;
    public final TaskViewModel viewModel;

    public TaskSwipeCallback(TaskAdapter taskAdapter, TaskViewModel taskViewModel) {
        // Only taskViewModel is checked for null; the adapter is stored as given.
        this.mode = 0;
        IntrinsicsUtil.checkNotNullParameter(taskViewModel, "taskViewModel");
        this.adapter = taskAdapter;
        this.viewModel = taskViewModel;
    }

    public TaskSwipeCallback(TaskAdapter taskAdapter, TaskViewModel taskViewModel, int variant) {
        // Sets mode 1, with the same null check and the same fields as the two-argument
        // constructor.
        this.mode = 1;
        IntrinsicsUtil.checkNotNullParameter(taskViewModel, "taskViewModel");
        this.adapter = taskAdapter;
        this.viewModel = taskViewModel;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 196611: drag up/down, no swipe
        switch (mode) {
            case 0:
                IntrinsicsUtil.checkNotNullParameter(recyclerView, "recyclerView");
                IntrinsicsUtil.checkNotNullParameter(viewHolder, "viewHolder");
                return 196611;
            default:
                IntrinsicsUtil.checkNotNullParameter(recyclerView, "recyclerView");
                IntrinsicsUtil.checkNotNullParameter(viewHolder, "viewHolder");
                return 196611;
        }
    }

    /**
     * A drag moves the row in the adapter's list at each step.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
        // drag from the target position.
        return true;
    }

    /**
     * The flags allow no swipe, so this is never reached.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
