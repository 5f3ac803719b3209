/*
 * Builds its list by hand: one inflated TextView per option, added to a LinearLayout in the order
 * DeviceModelOptions returns them. The screen stores nothing itself; the caller decides what to do
 * with the returned choice.
 */
package com.zalrelia.podstool.view.setting.headsettype;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.base.BaseActivity;
import com.zalrelia.podstool.view.setting.selectlist.SelectItem;

import app.options.DeviceModelOptions;
import app.settings.SettingsStore;

/**
 * Lists the headset models DeviceModelOptions holds, the stored one marked; a tap returns the
 * chosen model as a HeadsetTypeItem in "h_t" with RESULT_OK.
 */
public class TypeSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_setting);
        LinearLayout list = findViewById(R.id.ll_container);
        // Read once, so the mark does not move if the stored mode changes while the screen is
        // open.
        int current = SettingsStore.getInstance().getMode();
        for (SelectItem item : DeviceModelOptions.getInstance().getItems(this)) {
            // Passing the parent with attachToRoot false applies the row's layout params without
            // adding the row yet; addView below adds it.
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_headset_type, list, false);
            row.setText(item.getLabel());
            // Example: with mode 3 stored, only the row whose item id is 3 turns bold in the main
            // color; if no id matches, no row is marked.
            if (item.getId() == current) {
                row.setTextColor(getResources().getColor(R.color.main));
                row.setTypeface(null, Typeface.BOLD);
            }
            row.setOnClickListener(v -> choose(item));
            list.addView(row);
        }
    }

    private void choose(SelectItem item) {
        // The label goes in as the name, so the result carries both the id and the label.
        setResult(RESULT_OK, new Intent().putExtra("h_t", new HeadsetTypeItem(item.getId(), item.getLabel())));
        finishActivity();
    }
}
