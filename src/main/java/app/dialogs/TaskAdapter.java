/*
 * Binds a list of task items to RecyclerView rows built from one inflated binding, using kind to
 * choose between TaskHolder rows (kind 0) and HeaderViewHolder rows (any other kind). Each bound
 * row takes its tint from the task's category color. The completed flag sets its strike-through,
 * text color and card elevation. Its click listeners are given this adapter, and the adapter
 * forwards task changes to the shared view model. moveItem reorders the list in place and
 * replaceItems swaps it out whole, and both announce the change on updates.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.c4_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

import app.boost.task.DiffCallback;
import androidx.core.content.ContextCompat;

import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.collections.CollectionsKt;

import text.ColorFormatter;

import intrinsics.IntrinsicsUtil;

import model.TaskItem;

import androidx.recyclerview.widget.DiffUtil;

import holder.HeaderViewHolder;

import compat.EmptyHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Every holder created here shares this view model, and updateTask and toggleTask forward to it.
   */
  public final TaskViewModel viewModel;

  /**
   * Raw list of TaskItem, kept by reference as passed in. moveItem reorders it in place, so it
   * must support set or Collections.swap throws UnsupportedOperationException. replaceItems
   * replaces it with a fresh list.
   */
  public List items;

  /**
   * 0 selects TaskHolder rows with elevations 2/4 and an id check in toggleTask. Any other value
   * selects HeaderViewHolder rows with elevations 0/4 and no id check.
   */
  public final int kind;

  /** The adapter that row moves and list changes are announced on: this one. */
  public final TaskAdapter updates = this;

  /**
   * Both branches do the same thing: a null viewModel throws, and the list is stored as given.
   */
  public TaskAdapter(List<TaskItem> items, TaskViewModel viewModel, int kind) {
    this.kind = kind;

    switch (kind) {
      case 1 -> {
        IntrinsicsUtil.checkNotNullParameter(viewModel, "taskViewModel");
        this.items = items;
        this.viewModel = viewModel;
      }
      default -> {
        IntrinsicsUtil.checkNotNullParameter(viewModel, "taskViewModel");
        this.items = items;
        this.viewModel = viewModel;
      }
    }
  }

  @Override
  public int getItemCount() {
    switch (this.kind) {
      case 1 -> {
        return this.items.size();
      }
      default -> {
        return this.items.size();
      }
    }
  }

  /**
   * The holder must be the type onCreateViewHolder makes for this kind, or the cast throws
   * ClassCastException. The task is read at the holder's own position rather than the position
   * argument.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (this.kind) {
      case 0 -> {
        TaskHolder taskHolder = (TaskHolder) holder;
        TaskAdapter adapter = this;

        TaskItem tarea = (TaskItem) items.get(taskHolder.getPosition());
        IntrinsicsUtil.checkNotNullParameter(tarea, "tarea");

        // Color.parseColor must accept the '#'-prefixed string, or it throws
        // IllegalArgumentException before any view is touched.
        String taskColor = ColorFormatter.format("#", tarea.category.color);
        if (taskColor == null) {
          IntrinsicsUtil.throwUninitialized("taskColor");
          throw null;
        } else {
          c4_2 binding = taskHolder.binding;
          ((CheckBox) binding.s)
                  .setButtonTintList(ColorStateList.valueOf(Color.parseColor(taskColor)));
          ((LinearLayout) binding.x)
                  .setBackground(new ColorDrawable(Color.parseColor(taskColor)));
          ((TextView) binding.t).setText(tarea.title);
          // Strike-through is added or cleared with a bit mask so other paint flags survive. A
          // recycled row that showed a completed task also loses its line here.
          if (tarea.completed) {
            TextView titleView = (TextView) binding.t;
            titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          } else {
            TextView titleView = (TextView) binding.t;
            titleView.setPaintFlags(titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
          }

          ((CheckBox) binding.s)
                  .setOnClickListener(new ClickHandler(tarea, 0, adapter));
          ((CheckBox) binding.s).setChecked(tarea.completed);
          // Completed tasks sit lower: elevation 2 against 4 for open ones.
          float elevation;
          if (tarea.completed) {
            TextView titleView = (TextView) binding.t;
            Context context = titleView.getContext();
            Object compatValue = EmptyHolder.value;
            titleView.setTextColor(ContextCompat.getColor(context, R.color.todo_text_disabled));
            elevation = 2.0F;
          } else {
            TextView titleView = (TextView) binding.t;
            Context context = titleView.getContext();
            Object compatValue = EmptyHolder.value;
            titleView.setTextColor(ContextCompat.getColor(context, R.color.todo_text));
            elevation = 4.0F;
          }

          ((CardView) binding.u).setElevation(elevation);
          ((ImageView) binding.v)
                  .setOnClickListener(new TaskClickListener(taskHolder, tarea, adapter, 0));
        }
      }
      // Same steps as kind 0, except completed cards drop to elevation 0, the check box handler
      // gets code 2 and the image listener gets kind 1.
      default -> {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        TaskAdapter adapter = this;

        TaskItem tarea = (TaskItem) items.get(headerHolder.getBoundPosition());
        IntrinsicsUtil.checkNotNullParameter(tarea, "tarea");

        String taskColor = ColorFormatter.format("#", tarea.category.color);
        if (taskColor == null) {
          IntrinsicsUtil.throwUninitialized("taskColor");
          throw null;
        } else {
          c4_2 binding = headerHolder.binding;
          ((CheckBox) binding.s)
                  .setButtonTintList(ColorStateList.valueOf(Color.parseColor(taskColor)));
          ((LinearLayout) binding.x)
                  .setBackground(new ColorDrawable(Color.parseColor(taskColor)));
          ((TextView) binding.t).setText(tarea.title);
          if (tarea.completed) {
            TextView titleView = (TextView) binding.t;
            titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          } else {
            TextView titleView = (TextView) binding.t;
            titleView.setPaintFlags(titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
          }

          ((CheckBox) binding.s).setChecked(tarea.completed);
          Context context;
          float elevation;
          if (tarea.completed) {
            TextView titleView = (TextView) binding.t;
            context = titleView.getContext();
            Object compatValue = EmptyHolder.value;
            titleView.setTextColor(ContextCompat.getColor(context, R.color.todo_text_disabled));
            elevation = 0.0F;
          } else {
            TextView titleView = (TextView) binding.t;
            context = titleView.getContext();
            Object compatValue = EmptyHolder.value;
            titleView.setTextColor(ContextCompat.getColor(context, R.color.todo_text));
            elevation = 4.0F;
          }

          ((CardView) binding.u).setElevation(elevation);
          ((CheckBox) binding.s)
                  .setOnClickListener(new ClickHandler(tarea, 2, adapter));
          ((ImageView) binding.v)
                  .setOnClickListener(new TaskClickListener(headerHolder, tarea, adapter, 1));
        }
      }
    }
  }

  /**
   * viewType is not consulted; kind alone picks the holder, and both branches inflate the same
   * c4_2 binding into parent.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (this.kind) {
      case 0 -> {
        IntrinsicsUtil.checkNotNullParameter(parent, "parent");
        int tipo = TaskHolder.viewType;
        TaskViewModel viewModel = this.viewModel;
        IntrinsicsUtil.checkNotNullParameter(viewModel, "taskViewModel");
        c4_2 binding =
                (c4_2)
                        c4_2.j(
                                LayoutInflater.from(parent.getContext()),
                                parent);
        return new TaskHolder(binding, viewModel);
      }
      default -> {
        IntrinsicsUtil.checkNotNullParameter(parent, "parent");
        int tipo = HeaderViewHolder.viewType;
        TaskViewModel viewModel = this.viewModel;
        IntrinsicsUtil.checkNotNullParameter(viewModel, "taskViewModel");
        c4_2 binding =
                (c4_2)
                        c4_2.j(
                                LayoutInflater.from(parent.getContext()),
                                parent);
        return new HeaderViewHolder(binding, viewModel);
      }
    }
  }

  /**
   * Builds a new list and leaves items untouched. Each entry is TaskItem.withPosition of the
   * original and its zero-based index, so items A, B, C give copies stamped 0, 1, 2.
   */
  public final ArrayList copyWithPositions() {
    switch (this.kind) {
      case 0 -> {
        ArrayList list = new ArrayList<TaskItem>(this.items.size());
        int index = 0;

        for (Object item : (Iterable<TaskItem>) (this.items)) {
          // index only goes negative if it wrapped past Integer.MAX_VALUE, and throwIndexOverflow
          // reports that.
          if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }

          list.add(TaskItem.withPosition((TaskItem) item, Integer.valueOf(index)));
          ++index;
        }

        return list;
      }
      default -> {
        ArrayList list = new ArrayList<TaskItem>(this.items.size());
        int index = 0;

        for (Object item : (Iterable<TaskItem>) (this.items)) {
          if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }

          list.add(TaskItem.withPosition((TaskItem) item, Integer.valueOf(index)));
          ++index;
        }

        return list;
      }
    }
  }

  public final void updateTask(TaskItem tarea) {
    switch (this.kind) {
      case 0 -> {
        this.viewModel.updateTask(tarea);
      }
      default -> {
        this.viewModel.updateTask(tarea);
      }
    }
  }

  /**
   * Kind 0 skips tasks whose id is null; other kinds pass every task to addTask.
   */
  public final void toggleTask(TaskItem tarea) {
    switch (this.kind) {
      case 0 -> {
        if (tarea.id != null) {
          this.viewModel.addTask(tarea);
        }
      }
      default -> {
        this.viewModel.addTask(tarea);
      }
    }
  }

  /**
   * Moves one element by adjacent swaps so the ones between shift by one. From 1 to 3 swaps (1,2)
   * then (2,3); from 3 to 1 swaps (3,2) then (2,1). When from equals to, no swap runs but
   * notifyItemMoved is still sent. Both indexes must lie within items.
   */
  public final void moveItem(int from, int to) {
    switch (this.kind) {
      case 0 -> {
        if (from < to) {
          for (int index = from; index < to; ++index) {
            Collections.swap(this.items, index, index + 1);
          }
        } else {
          // stop makes the last swap (to+1, to), so the moved item ends exactly at to.
          int stop = to + 1;
          if (stop <= from) {
            for (int index = from; index >= stop; --index) {
              Collections.swap(this.items, index, index - 1);
            }
          }
        }

        updates.notifyItemMoved(from, to);
      }
      default -> {
        if (from < to) {
          for (int index = from; index < to; ++index) {
            Collections.swap(this.items, index, index + 1);
          }
        } else {
          int stop = to + 1;
          if (stop <= from) {
            for (int index = from; index >= stop; --index) {
              Collections.swap(this.items, index, index - 1);
            }
          }
        }

        updates.notifyItemMoved(from, to);
      }
    }
  }

  /**
   * The diff is computed while items still holds the old list, so it must come before the
   * assignment. items then gets a mutable copy from toMutableList, which keeps later moveItem
   * swaps off the caller's list. After the diff is dispatched, notifyDataSetChanged rebinds every
   * row as well.
   */
  public final void replaceItems(List newList) {
    switch (this.kind) {
      case 0 -> {
        IntrinsicsUtil.checkNotNullParameter(newList, "newList");
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, newList, 1));
        List updated;
        // An empty newList gets a fresh ArrayList, so items stays mutable either way.
        if (newList.isEmpty()) {
          updated = new ArrayList();
        } else {
          updated = CollectionsKt.toMutableList(newList);
        }

        this.items = updated;
        diffResult.dispatchUpdatesTo(this);
        updates.notifyDataSetChanged();
      }
      default -> {
        IntrinsicsUtil.checkNotNullParameter(newList, "newList");
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, newList, 1));
        List updated;
        if (newList.isEmpty()) {
          updated = new ArrayList();
        } else {
          updated = CollectionsKt.toMutableList(newList);
        }

        this.items = updated;
        diffResult.dispatchUpdatesTo(this);
        updates.notifyDataSetChanged();
      }
    }
  }
}
