/*
 * Shows a developer dialog for choosing which API base URL the app uses, saves the choice to
 * shared preferences and then ends the process. The dialog is built once and cached. setDevOptions
 * is the only entry point: it inflates the layout, fills the spinner from a string array and the
 * saved option, attaches a spinner listener and one text watcher to both input fields, and shows
 * the dialog. Those callbacks share the view fields and all go through refreshDemo, which joins
 * the base URL from getRealBaseUrl with the second field into a preview line. Selecting "Dev"
 * shows the URL fields, and any other label hides them.
 */
package com.branelor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

/**
 * 开发环境切换
 */
public class DevUtil {
    /**
     * The activity that owns the dialog, used for resources, the inflater and the dialog builder,
     * so it has to stay alive while the dialog is showing.
     */
    private Activity context;

    public DevUtil(Activity context) {
        this.context = context;
    }

    /**
     * The views below are looked up in setDevOptions and read by both listeners, so they stay null
     * until that method has run once.
     */
    private Spinner spinner;
    private EditText etDevUrl;
    private EditText etCmlUrl;
    private TextView tvCmlDemo;
    private TextView tvDevUrl;
    private Dialog devDialog;

    /**
     * One watcher serves both text fields, so any edit redraws the preview. An edit that leaves a
     * field empty skips the redraw, so the preview keeps its last text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)){
                refreshDemo();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The base URL comes from the spinner label: "Dev" uses whatever is typed in the dev field,
     * "Test" uses a fixed test host, and any other label, including the "Product" default, falls
     * through to the production host.
     */
    private String getRealBaseUrl() {
        String selectedItem = (String) spinner.getSelectedItem();
        if (TextUtils.equals("Dev", selectedItem)) {
            return etDevUrl.getText().toString();
        } else if (TextUtils.equals("Test", selectedItem)) {
            return "http://api-test.example/";
        } else {
            return "https://api.example/";
        }
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only Dev shows the URL label and fields. Checking the label first skips setting the
            // same visibility again on every selection.
            if (TextUtils.equals("Dev", (String) spinner.getSelectedItem())) {
                if (tvDevUrl.getVisibility() != View.VISIBLE) {
                    tvDevUrl.setVisibility(View.VISIBLE);
                    etDevUrl.setVisibility(View.VISIBLE);
                    etCmlUrl.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvDevUrl.getVisibility() != View.GONE) {
                    tvDevUrl.setVisibility(View.GONE);
                    etDevUrl.setVisibility(View.GONE);
                    etCmlUrl.setVisibility(View.GONE);
                }
            }
            // This runs on every selection so the preview follows the new base URL. For example,
            // switching from Dev to Test replaces the typed host with the fixed test host.
            refreshDemo();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Fills the spinner from the url_array resource, then selects the entry whose text equals the
     * stored url_option. That option defaults to "Product" when nothing is saved, and the first
     * exactly equal entry wins.
     */
    private void initSpinner(Spinner spinner) {
        CharSequence[] texts = context.getResources().getTextArray(com.branelor.common.R.array.url_array);
        ArrayAdapter adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, texts);
        spinner.setAdapter(adapter);

        String defaultOption = SPUtils.getInstance().getString("url_option", "Product");
        int i = 0;
        while (i < texts.length) {
            if (TextUtils.equals(defaultOption, texts[i])) {
                break;
            }
            i++;
        }
        spinner.setSelection(i);
    }

    /**
     * Kills the app's own process right after the confirm handler stores its values.
     */
    private void quit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @SuppressLint("SetTextI18n")
    private void refreshDemo() {
        tvCmlDemo.setText("示例：" + getRealBaseUrl() + etCmlUrl.getText().toString());
    }

    @SuppressLint("SetTextI18n")
    public void setDevOptions() {
        // The views and listeners are built only on the first call. Later calls show the same
        // dialog, so edits left from a cancelled session are still there.
        if (null == devDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            View dialogView = LayoutInflater.from(context).inflate(com.branelor.common.R.layout.dialog_dev, null, false);
            spinner = dialogView.findViewById(com.branelor.common.R.id.sp_url);
            initSpinner(spinner);
            spinner.setOnItemSelectedListener(onItemSelectedListener);

            etDevUrl = dialogView.findViewById(com.branelor.common.R.id.et_dev_url);
            etCmlUrl = dialogView.findViewById(com.branelor.common.R.id.et_cml_url);
            tvCmlDemo = dialogView.findViewById(com.branelor.common.R.id.tv_cml_demo);
            tvDevUrl = dialogView.findViewById(com.branelor.common.R.id.tv_dev_url);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            etDevUrl.setLayoutParams(params);
            // The dev URL field starts with the last saved value, or the QA host when nothing is
            // stored.
            String defaultText = SPUtils.getInstance().getString("dev_url", "http://api-qa.example/");
            etDevUrl.setText(defaultText);

            etCmlUrl.addTextChangedListener(textWatcher);
            etDevUrl.addTextChangedListener(textWatcher);

            // Confirm stores the dev URL, the chosen label and the second field with commit set to
            // true, so each write happens synchronously before quit() kills the process.
            builder.setView(dialogView).setPositiveButton("确定", (dialog, which) -> {
                SPUtils.getInstance().put("dev_url", etDevUrl.getText().toString(), true);
                String selectedItem = (String) spinner.getSelectedItem();
                SPUtils.getInstance().put("url_option", selectedItem, true);
                SPUtils.getInstance().put("cml_url", etCmlUrl.getText().toString(), true);

                quit();
            }).setNegativeButton("取消", (dialog, which) -> {

            });

            // The preview is filled once here because the watcher fires only on edits. This call
            // needs tvCmlDemo and etCmlUrl, which are assigned above.
            refreshDemo();

            devDialog = builder.create();
            // The dialog is not cancelable, so back presses and outside taps leave it open and the
            // two buttons are the only way to close it.
            devDialog.setCancelable(false);
        }

        devDialog.show();
    }

}
