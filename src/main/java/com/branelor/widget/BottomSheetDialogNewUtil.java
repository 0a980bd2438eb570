/*
 * Builds a full-width Dialog anchored to the bottom of the screen, holding an optional title and a
 * RecyclerView of the given items. The static dialog field is the shared state: init first
 * dismisses any sheet still tracked there, then records the new one, so opening a sheet replaces
 * the previous one. init does not show the dialog; the caller must call show on the returned
 * Dialog. A tapped row passes the sheet and its position to the listener.
 */
package com.branelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.adapter.BottomSheetItemAdapter;

/**
 * A list of choices sliding up from the bottom; tapping one hands its position to the listener and
 * closes the sheet. One sheet is shown at a time.
 */
public class BottomSheetDialogNewUtil {

    /**
     * The last sheet made by init, or null after dismiss.
     */
    private static Dialog dialog;

    public static Dialog init(Context context, String[] items, String title, DialogInterface.OnClickListener listener) {
        dismiss();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            // 12 dp of padding converted to pixels, for example 36 px at density 3.0.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            titleView.setPadding(pad, pad, pad, pad);
            content.addView(titleView);
        }
        Dialog sheet = new Dialog(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        BottomSheetItemAdapter adapter = new BottomSheetItemAdapter(context, items);
        // The lambda refers to sheet, so the dialog must exist before the adapter is set up. The
        // position passed on is the tapped row's index in items.
        adapter.setOnItemClickListener((view, position) -> listener.onClick(sheet, position));
        list.setAdapter(adapter);
        content.addView(list);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet.setContentView(content);
        Window window = sheet.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView, so the window spans the screen width and is only as tall
            // as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = sheet;
        return sheet;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later dismiss does nothing.
        dialog = null;
    }
}
