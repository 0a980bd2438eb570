/*
 * RecyclerView adapter that puts SpannableStringBuilder items into the tv_content TextView, so
 * styling spans are kept. Alignment depends on the size of the list passed at construction:
 * start-aligned for several entries and centered for one or none.
 */
package quaralix.esaisj.basic_core.dapter;

import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import quaralix.esaisj.basic_core.R;

public class DialogContentSpanAdapter extends BaseQuickAdapter<SpannableStringBuilder, BaseViewHolder> {
    /**
     * Captured once from the constructor list and never refreshed here; a null list counts as 0
     * and therefore centers the text.
     */
    private int itemCount;

    public DialogContentSpanAdapter(@Nullable List<SpannableStringBuilder> data) {
        super(R.layout.item_dialog_content, data);
        if (data != null) {
            itemCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SpannableStringBuilder data) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(data);
        if (itemCount > 1) {
            textView.setGravity(Gravity.START);
        } else {
            textView.setGravity(Gravity.CENTER);
        }

    }
}
