/*
 * Binds styled SpannableStringBuilder text into layout_dialog_item rows, keeping its spans, and
 * aligns it by the row count given at construction.
 */
package com.branelor.adapter;

import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branelor.R;

import java.util.List;

public class DialogContentSpanAdapter extends BaseQuickAdapter<SpannableStringBuilder, BaseViewHolder> {

    /**
     * Set only in the constructor; null data leaves 0, and rows added later do not change it.
     */
    private int itemCount;
    public DialogContentSpanAdapter(@Nullable List<SpannableStringBuilder> data) {
        super(R.layout.layout_dialog_item, data);
        if(null != data){
            itemCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SpannableStringBuilder item) {
        TextView textView = helper.getView(R.id.item);
        textView.setText(item);
        // With 3 rows each is start-aligned; with one row, or a count of 0, the text is centered.
        if(itemCount > 1){
            textView.setGravity(GravityCompat.START);
        }else {
            textView.setGravity(Gravity.CENTER);
        }
    }
}
