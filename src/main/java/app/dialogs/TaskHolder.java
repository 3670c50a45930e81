/*
 * Keeps the inflated row binding so binding code can reach its child views, with the binding's
 * CardView root as the holder's item view.
 */
package app.dialogs;

import androidx.appcompat.widget.c4_2;
import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

public class TaskHolder extends RecyclerView.ViewHolder {

  public final c4_2 binding;

  public static final int viewType;

  static {
    viewType = 0;
  }

  public TaskHolder(c4_2 binding, TaskViewModel taskViewModel) {
    super((CardView) binding.r);
    this.binding = binding;
  }
}
