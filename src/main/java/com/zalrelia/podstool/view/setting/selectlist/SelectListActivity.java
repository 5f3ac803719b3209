/*
 * Dialog-sized screen that lists SelectItems as radio buttons and hands the chosen one back to the
 * caller. start passes the list, a title and the current selection as extras; onCreate reads them
 * and initRadioGroup builds the buttons and wires both colour updates and clicks. A click on any
 * button finishes 250 ms later with RESULT_OK and a "selectId" extra holding that button's view
 * id. Pausing finishes the screen, and no result is set on that path.
 */
package com.zalrelia.podstool.view.setting.selectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.selectlist.RadioGroupBuilder;

import app.util.DensityUtils;
import app.util.DialogWindows;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.base.BaseActivity;

import java.util.ArrayList;

public class SelectListActivity extends BaseActivity {
    /**
     * Selection to mark on entry; stays 0 when the intent lacks "selectId".
     */
    public int selectedId = 0;
    /**
     * Filled from the intent in onCreate; stays null when there is no intent.
     */
    public ArrayList<SelectItem> items ;
    /**
     * The "selectId" extra carries the current selection in, and the same key carries the choice
     * back in finishWithResult.
     */
    public static void start(Activity context, ArrayList<SelectItem> selectItemList, String name, int selectId, int requestCode) {
        Intent intent = new Intent(context, SelectListActivity.class);
        intent.putParcelableArrayListExtra("selectItemList", selectItemList);
        intent.putExtra("settingTitle", name);
        intent.putExtra("selectId", selectId);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_none);
    }


    /**
     * 初始化RadioGroup
     */
    private void initRadioGroup() {
        RadioGroup radioGroup = findViewById(R.id.rg_radio_group);

        // The int cast drops any fractional pixels of common_25 before px2dp.
        float normalTextSize = DensityUtils.px2dp(this, (int)getResources().getDimension(R.dimen.common_25));
        // 8 dp converted to pixels, passed to RadioGroupBuilder along with the text size.
        int padding = DensityUtils.dp2px(this, 8.0F);
        RadioGroupBuilder.populateRadioGroup(this, radioGroup, items, selectedId, true, normalTextSize, padding);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every RadioButton child is reset to the default colour first, so only the newly
                // checked one keeps the checked colour; other child views are skipped.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof RadioButton) {
                        RadioButton radioButton = (RadioButton) group.getChildAt(i);
                        RadioGroupBuilder.applyDefaultTextColor(SelectListActivity.this, radioButton);
                    }
                }

                RadioButton radioButton = findViewById(checkedId);
                RadioGroupBuilder.applyCheckedTextColor(SelectListActivity.this, radioButton);

            }
        });

        // Click listeners are added after populateRadioGroup so every button it created gets one;
        // a click returns even when the already checked option is tapped again.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                radioButton.setOnClickListener(view -> onRadioClick(radioButton, view));
            }
        }
    }

    /**
     * 自动切换，存在一定的延迟
     */
    public final void finishWithDelay(int selectId) {
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the finish runs 250 ms after the click on the UI thread.
        new Handler().postDelayed(() -> finishWithResult(selectId), 250L);
    }

    /**
     * 返回选择项参数
     */
    public final void finishWithResult(int selectId) {
        Intent data = new Intent();
        data.putExtra("selectId", selectId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 点击选项对应的回调
     */
    public final void onRadioClick(RadioButton button, View view) {
        // The returned value is the button's view id, not a field read from the SelectItem.
        finishWithDelay(button.getId());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_list);
        Intent intent = getIntent();
        String title = null;
        // Title and list are applied only when an intent exists; with no intent, items stays null
        // when initRadioGroup runs.
        if (intent != null) {
            title = intent.getStringExtra("settingTitle");
            selectedId = intent.getIntExtra("selectId", 0);

            TextView titleView = findViewById(R.id.tv_data);
            titleView.setText(title);
            items = intent.getParcelableArrayListExtra("selectItemList");
        }

        DialogWindows.setDialogSize(this, false, false);
        initRadioGroup();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends it, and the caller sees no "selectId" unless finishWithResult
        // already ran.
        finishActivity();
    }

}
