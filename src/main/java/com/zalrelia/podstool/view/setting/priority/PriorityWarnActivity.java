/*
 * Shows a dialog with a permission warning whose kind comes from the "priority_type" extra (1, 2
 * or 3). That kind picks a CheckItem subclass and its text; for type 3 the text is assembled from
 * string resources according to the ROM type, SDK level, battery-optimization state and
 * notification state. Confirm returns RESULT_OK to the caller's onActivityResult while warnItem
 * reports granted, and otherwise opens WarnActivity. Any pause closes the dialog, so it never
 * outlives leaving the screen.
 */
package com.zalrelia.podstool.view.setting.priority;

import rom.RomInfo;
import rom.RomUtils;
import app.notification.NotificationUtils;

import permission.PermissionUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.check.CheckItem;
import app.check.PrimaryCheckItem;
import app.check.SecondaryCheckItem;
import app.check.TertiaryCheckItem;
import app.util.DialogWindows;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.DialogActivity;
import com.zalrelia.podstool.view.base.warn.WarnActivity;

import app.log.Logger;

/**
 * 提供权限配置提示的弹窗
 */
public class PriorityWarnActivity extends DialogActivity implements View.OnClickListener {
    /**
     * Started for a result so the caller's onActivityResult receives requestCode; priorityType
     * should be one of the TYPE_ constants, which initViews reads back from the "priority_type"
     * extra.
     */
    public static void start(Activity context, int priorityType, int requestCode) {
        Intent intent = new Intent(context, PriorityWarnActivity.class);
        intent.putExtra("priority_type", priorityType);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_none);
    }

    // 用户交互控件
    public Button cancelButton;
    public Button confirmButton;
    public TextView warnTextView;

    /**
     * Values of the "priority_type" extra; initViews switches on exactly these three.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    // 权限类型
    public int priorityType;
    /**
     * Chosen once in initViews from priorityType; its getName is the text shown, and its isGranted
     * decides what confirm does.
     */
    public CheckItem warnItem;


    private void initViews() {
        setContainer(findViewById(R.id.dialogContaner));
        DialogWindows.setDialogSize(this, false, false);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        // 获取传入参数
        Intent intent = getIntent();
        // A missing extra falls back to TYPE_FIRST, so a bare launch shows the float-window
        // permission text.
        priorityType = intent.getIntExtra("priority_type", TYPE_FIRST);
        warnTextView = findViewById(R.id.tv_warn_content);

        switch (priorityType) {
            case TYPE_FIRST:
                String first = getResources().getText(R.string.float_window_permission).toString();
                warnItem = new PrimaryCheckItem(this, first);
                break;
            case TYPE_SECOND:
                String second = getResources().getText(R.string.float_window_background_popups).toString();
                warnItem = new SecondaryCheckItem(this, second);
                break;
            case TYPE_THIRD:
                // Only the third type needs ROM-specific text; the other two use a single fixed
                // string resource.
                String third = buildWarnText();
                warnItem = new TertiaryCheckItem(this, third);
                break;
            default:
                Logger.error("未设置权限类型");
        }

        // The shown text is the item's name, so for type 3 it is whatever buildWarnText returned.
        warnTextView.setText(warnItem.getName());
    }

    /**
     * 提示文本内容
     */
    public final String buildWarnText() {
        // Every branch starts with warn_info and ends with line_feed; only the middle steps differ
        // by ROM type, and ROM types not listed fall through to the generic text at the end.
        RomInfo romInfo = new RomInfo();
        String text = getResources().getString(R.string.warn_info);
        String lineText = getResources().getString(R.string.line_feed);
        String bgAllowText = getResources().getString(R.string.bg_start_allow);
        String bgAllowToggleText = getResources().getString(R.string.bg_start_allow_toggle);
        String batteryNoOptText = getResources().getString(R.string.battery_no_optimize);
        String batteryText = getResources().getString(R.string.battery_no_optimize);
        String toggleOp = getResources().getString(R.string.toggle_op);
        switch (romInfo.getRomType()) {
            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return text + bgAllowToggleText + lineText;
                }
                return text + bgAllowText + lineText;
            case 2:
                // A negative version means unknown and drops to the generic text; below 11 only
                // the toggle step is shown.
                int xiaomiLevel = RomUtils.getMajorVersion();
                if (xiaomiLevel < 0) {
                    // 版本未知时使用通用提示
                    break;
                } else if (xiaomiLevel < 11) {
                    return text + bgAllowToggleText + lineText;
                } else {
                    String resultText = "";
                    // E.g. major version 12, not a custom ROM and not exempt from battery
                    // optimization gives warn_info + bg_start_allow_toggle + "\n" +
                    // battery_no_optimize + line_feed; a custom ROM gets the battery step alone.
                    if (!RomUtils.isCustomRom(this)) {
                        resultText = text + bgAllowToggleText;
                        if (!PermissionUtils.isIgnoringBatteryOptimizations(this)) {
                            resultText += '\n' + batteryNoOptText;
                        }
                    } else {
                        resultText = text + batteryNoOptText;
                    }

                    return resultText + lineText;
                }
            case 5:
                // From Android Q on, a blank line and zte_bg_float_permission_float are appended
                // after the battery and toggle steps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return text + batteryText + toggleOp + "\n\n" + getResources().getString(R.string.zte_bg_float_permission_float) + lineText;
                } else {
                    return text + batteryText + toggleOp + lineText;
                }

            case 1:
                String resultText = "";
                // Without the permission, the allow step is shown, plus the toggle step when
                // NotificationUtils.isAllowed also reports not allowed. With the permission, only
                // the toggle step is shown.
                if (!PermissionUtils.isIgnoringBatteryOptimizations(this)) {
                    resultText += text + bgAllowText;
                    if (!NotificationUtils.isAllowed(this)) {
                        resultText += '\n' + bgAllowToggleText;
                    }
                } else {
                    resultText = text + bgAllowToggleText;
                }
                return resultText + lineText;
            default:
                break;
        }
        // Generic text for unlisted ROM types and for an unknown major version: battery step,
        // toggle, then warn_info_second, then the allow step with toggle, each on its own line.
        return text
                + batteryText + toggleOp + "\n" + getResources().getString(R.string.warn_info_second) + "\n" + bgAllowText + toggleOp
                + lineText;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                closeDialog();
                break;
            case R.id.btn_confirm:
                // While the item is not granted, confirm swaps the text to turn_on and opens
                // WarnActivity. That launch pauses this dialog, and onPause then closes it without
                // a result.
                if (!warnItem.isGranted()) {
                    warnTextView.setText(getResources().getText(R.string.turn_on));
                    WarnActivity.start(this);
                } else {
                    // RESULT_OK is set only on this path; cancel and any pause leave the
                    // activity's default RESULT_CANCELED.
                    setResult(RESULT_OK);
                    closeDialog();
                }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_priority_warn);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by WarnActivity.start and by the user
        // leaving the app.
        closeDialog();
    }

}
