/*
 * Handles a click by handing the captured task to TaskAdapter.toggleTask. kind decides what the
 * stored holder is cast to: TaskHolder for 0, HeaderViewHolder for any other value. The adapter
 * must be a TaskAdapter. A mismatched cast, or a null holder, task or adapter, throws before
 * toggleTask runs, so nothing reaches the view model.
 */
package app.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.TaskItem;

import holder.HeaderViewHolder;

import intrinsics.IntrinsicsUtil;

public final class TaskClickListener implements View.OnClickListener {

  public final RecyclerView.ViewHolder holder;
  public final TaskItem task;
  public final RecyclerView.Adapter adapter;

  public final int kind;

  public TaskClickListener(RecyclerView.ViewHolder holder, TaskItem task, RecyclerView.Adapter adapter, int kind) {
    this.kind = kind;
    this.holder = holder;
    this.task = task;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0 -> {
        TaskHolder holder = (TaskHolder) this.holder;
        TaskItem tarea = this.task;
        TaskAdapter adapter = (TaskAdapter) this.adapter;
        IntrinsicsUtil.checkNotNullParameter(holder, "this$0");
        IntrinsicsUtil.checkNotNullParameter(tarea, "$tarea");
        IntrinsicsUtil.checkNotNullParameter(adapter, "$adapter");
        adapter.toggleTask(tarea);
      }
      default -> {
        HeaderViewHolder headerHolder = (HeaderViewHolder) this.holder;
        TaskItem tarea = this.task;
        TaskAdapter adapter = (TaskAdapter) this.adapter;
        int viewType = HeaderViewHolder.viewType;
        IntrinsicsUtil.checkNotNullParameter(headerHolder, "this$0");
        IntrinsicsUtil.checkNotNullParameter(tarea, "$tarea");
        IntrinsicsUtil.checkNotNullParameter(adapter, "$adapter");
        adapter.toggleTask(tarea);
      }
    }
  }
}
