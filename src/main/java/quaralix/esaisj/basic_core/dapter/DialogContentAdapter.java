/*
 * RecyclerView adapter that puts each string into the item's tv_content TextView. Text is
 * start-aligned when the list given at construction had more than one entry and centered when it
 * had one or none.
 */
package quaralix.esaisj.basic_core.dapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import quaralix.esaisj.basic_core.R;

public class DialogContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set only in the constructor; a null list leaves it at 0, so alignment follows the original
     * list size even if the data changes later.
     */
    private int itemCount;

    public DialogContentAdapter(@Nullable List<String> data) {
        super(R.layout.item_dialog_content, data);
        if (data != null) {
            itemCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(data);
        // For example, two lines render start-aligned, while a single line is centered.
        if (itemCount > 1) {
            textView.setGravity(Gravity.START);
        } else {
            textView.setGravity(Gravity.CENTER);
        }

    }
}
