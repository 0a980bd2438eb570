/*
 * Base RecyclerView adapter over a list of AZSectionItem whose keys group neighbouring items into
 * sections; items is left to subclasses to assign. The item count and both section lookups treat a
 * null or empty list as having no items.
 */
package quaralix.esaisj.basic_ui.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<AZSectionItem<T>> items;

    public List<AZSectionItem<T>> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 获取下一个组的position
     */
    public int getNextSectionPosition(int position) {
        int result = -1;
        if (items == null || items.isEmpty()) {
            return -1;
        }

        // A position at or past the last index has no later item to compare with.
        if (items.size() <= position + 1) {
            return -1;
        }

        for (int i = position + 1; i < items.size(); i++) {
            // Each later key is compared with the key at position, so keys A, A, B, B from
            // position 0 return 2, while a run of equal keys to the end returns -1.
            if (!items.get(position).getKey().equals(items.get(i).getKey())) {
                return i;
            }
        }
        return result;
    }

    public String getSectionKey(int currentPosition) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        return  items.get(currentPosition).getKey();
    }
}
