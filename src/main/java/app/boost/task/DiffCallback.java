/*
 * Compares two snapshots of a list for RecyclerView's DiffUtil, with listType choosing how rows
 * are read: 0 treats them as Category objects and any other value as TaskItem objects. DiffUtil
 * first calls the two size methods, then areItemsTheSame to pair rows, and then calls
 * areContentsTheSame only on rows that were paired, to decide whether a row needs rebinding.
 */
package app.boost.task;

import java.util.List;

import model.Category;
import androidx.recyclerview.widget.DiffUtil;
import model.TaskItem;
import intrinsics.IntrinsicsUtil;

public final class DiffCallback extends DiffUtil.Callback {
    public final int listType;
    public final List oldList;
    public final List newList;

    /**
     * Every listType takes the same path: both lists must be non-null and are kept by reference,
     * so changing either list while a diff runs changes its result.
     */
    public DiffCallback(List list, List list2, int listType1) {
        this.listType = listType1;
        switch (listType1) {
            case 0:
            case 1:
            default:
                IntrinsicsUtil.checkNotNullParameter(list, "oldList");
                IntrinsicsUtil.checkNotNullParameter(list2, "newList");
                this.oldList = list;
                this.newList = list2;
        }
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        List oldList = this.oldList;
        List newList = this.newList;
        switch (listType) {
            case 0:
                return IntrinsicsUtil.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
            default:
                return IntrinsicsUtil.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        List oldList = this.oldList;
        List newList = this.newList;
        switch (listType) {
            case 0:
                return IntrinsicsUtil.areEqual(((Category) oldList.get(oldItemPosition)).id, ((Category) newList.get(newItemPosition)).id);
            default:
                return IntrinsicsUtil.areEqual(((TaskItem) oldList.get(oldItemPosition)).id, ((TaskItem) newList.get(newItemPosition)).id);
        }
    }
}
