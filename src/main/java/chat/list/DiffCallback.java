/*
 * Pairs an old and a new item list, both checked non-null on construction, and answers whether a
 * position in each holds the same item.
 */
package chat.list;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DiffCallback {
    public final ArrayList<? extends ListItem> newData;
    public final ArrayList<? extends ListItem> oldData;

    public DiffCallback(ArrayList<? extends ListItem> oldRecyclerViewData,
                        ArrayList<? extends ListItem> newRecyclerViewData) {
        Intrinsics.checkNotNullParameter(oldRecyclerViewData, "oldRecyclerViewData");
        Intrinsics.checkNotNullParameter(newRecyclerViewData, "newRecyclerViewData");
        this.oldData = oldRecyclerViewData;
        this.newData= newRecyclerViewData;
    }

    /**
     * Sameness is only equality of hashCode values; a position outside either list throws from
     * ArrayList.get.
     */
    public final boolean areItemsSame(int oldItemPosition, int newItemPosition) {
        return oldData.get(oldItemPosition).hashCode() == newData.get(newItemPosition).hashCode();

    }
}
