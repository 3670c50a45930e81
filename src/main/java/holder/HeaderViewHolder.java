/*
 * Row holder built from a task-row binding and the view model, passed straight to TaskHolder.
 */
package holder;

import androidx.appcompat.widget.c4_2;

import app.dialogs.TaskHolder;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

/**
 * Holder for the rows of TaskAdapter's second kind: a TaskHolder under the name that kind uses.
 */
public final class HeaderViewHolder extends TaskHolder {

  public HeaderViewHolder(c4_2 binding, TaskViewModel taskViewModel) {
    super(binding, taskViewModel);
  }

  /** The row's position in the list as last laid out. */
  public int getBoundPosition() {
    // Can lag behind adapter changes not yet laid out.
    return getLayoutPosition();
  }
}
