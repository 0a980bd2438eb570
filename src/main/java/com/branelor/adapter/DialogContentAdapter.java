/*
 * Binds strings into layout_dialog_item rows, aligning the text by how many rows were passed to
 * the constructor.
 */
package com.branelor.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branelor.R;

import java.util.List;

public class DialogContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Counted once at construction; null data leaves 0, and later changes to the data do not
     * update it.
     */
    private int itemCount;
    public DialogContentAdapter(@Nullable List<String> data) {
        super(R.layout.layout_dialog_item, data);
        if(null != data){
            itemCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.item);
        textView.setText(item);
        // Two or more rows are start-aligned; a single row is centered.
        if(itemCount > 1){
            textView.setGravity(GravityCompat.START);
        }else {
            textView.setGravity(Gravity.CENTER);
        }
    }
}
