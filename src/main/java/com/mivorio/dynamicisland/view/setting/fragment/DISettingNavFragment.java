/*
 * Runs the main settings page. It has a master switch that starts or stops the NotificationCenter
 * singleton, a lock-screen switch with its own status label, and a list offering the permission
 * from IslandPermissionChecker while that permission is missing. initView syncs both switches with
 * IslandSettings and first forces the stored open flag off when permission is absent. Turning the
 * master switch on goes through requestPermission, which shows a guide dialog and changes nothing
 * until permission exists. The permission list is rebuilt on every onResume, and the host must
 * implement DISettingView.
 */
package com.mivorio.dynamicisland.view.setting.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.IslandPermissionChecker;
import app.home.fragment.BaseFragment;
import app.island.IslandSettings;
import app.notification.NotificationCenter;
import app.permission.list.PermissionAdapter;
import app.permission.list.PermissionCallback;
import app.permission.list.PermissionItem;
import app.resource.AppResources.DimenIds;
import app.resource.AppResources.LayoutIds;
import app.resource.AppResources.MenuIds;
import app.resource.AppResources.StringIds;
import app.resource.AppResources.ColorIds;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorio.customizeview.button.slidebutton.SlideButton;
import com.mivorio.dynamicisland.service.MyAccessibilityService;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DISettingNavFragment extends BaseFragment {

    public static final int REQUEST_CODE = 0x01;

    /**
     * 权限列表
     */
    @BindView(81)
    RecyclerView rvPermissionList;

    @BindView(54)
    SlideButton sbSwitch;

    @BindView(92)
    TextView tvStatus;

    @BindView(50)
    SlideButton sbLandscapeShow;

    @BindView(90)
    TextView tvLandscapeStatus;

    public DISettingView settingView;


    public static DISettingNavFragment newInstance() {
        DISettingNavFragment navFragment = new DISettingNavFragment();
        Bundle args = new Bundle();
        navFragment.setArguments(args);
        return navFragment;
    }

    /**
     * Static wrappers that let other code check or request the permission through a given
     * fragment.
     */
    public static boolean checkPermission(DISettingNavFragment fragment) {
        return fragment.hasPermission();
    }

    public static void openSettings(DISettingNavFragment fragment) {
        fragment.openPermissionSettings();
    }

    /**
     * 初始化Switch
     */
    private void initSwitch() {
        IslandSettings settings = IslandSettings.getInstance();
        // The stored flag is reset first, so the switch below cannot show "on" without permission.
        if (!hasPermission()) {
            settings.setOpen(false);
        }
        sbSwitch.setCircleCheckedColor(getResources().getColor(ColorIds.switchChecked));
        sbSwitch.setChecked(settings.isOpen());
        updateStatus(settings.isOpen());
        sbSwitch.setOnCheckedListener(this::onSwitchChanged);
        sbLandscapeShow.setCircleCheckedColor(getResources().getColor(ColorIds.switchChecked));
        // The lock-screen switch mirrors isLockScreen, and its off label uses landscapeOff rather
        // than statusOff.
        sbLandscapeShow.setChecked(settings.isLockScreen());
        updateLandscapeStatus(settings.isLockScreen());
        sbLandscapeShow.setOnCheckedListener(this::onLandscapeChanged);
    }

    public final void updateLandscapeStatus(boolean checked) {
        if(checked){
            tvLandscapeStatus.setText(getString(StringIds.statusOn));
        }else {
            tvLandscapeStatus.setText(getString(StringIds.landscapeOff));
        }
    }

    public final void openPermissionSettings() {
        IslandPermissionChecker.openSettings(getContext());
    }

    public final void updateStatus(boolean on) {
        if (on) {
            tvStatus.setText(getString(StringIds.statusOn));
        } else {
            tvStatus.setText(getString(StringIds.statusOff));
        }
    }

    @Override
    public int getLayoutId() {
        return MenuIds.fragmentSettingNav;
    }

    @Override
    public void initView() {
        initSwitch();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof DISettingView)) {
            throw new IllegalArgumentException("must implements IDISettingView");
        }
        settingView = (DISettingView) context;
    }

    @OnClick(88)
    public void onClick(View view) {
        if (view.getId() == LayoutIds.btnOpenSettings) {
            // The permission request goes to the host activity instead of opening settings from
            // here.
            settingView.onPermissionRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume makes the list reflect a permission granted in system settings.
        // Once permission exists, the list becomes empty.
        initPermissionList();
    }

    /**
     * Returns true at once when permission exists. Otherwise it shows a guide dialog and returns
     * false, which the caller treats as not yet granted.
     */
    public boolean requestPermission() {
        if (hasPermission()) return true;
        Dialog dialog = new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setTitle("")
                .setMessage(getString(StringIds.permissionMessage))
                .setPositiveButton(getString(StringIds.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPermissionSettings();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This runs after either button or after cancelling. Confirm opens
                        // settings first, so the switch is reset unless permission already exists
                        // by then.
                        if (!hasPermission()) { //未授权
                            // 当用户关闭引导授权对话框后 重置Switch按钮状态
                            sbSwitch.setChecked(false);
                        }
                    }
                })
                .create();
        // The dialog is not shown when there is no activity or it is finishing, and false is still
        // returned.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return false;
    }

    /**
     * Produces one item while permission is missing and an empty list otherwise. The callback
     * re-checks permission each time it is asked whether it is open.
     */
    public final List<PermissionItem> createPermissionItems() {
        List<PermissionItem> items = new ArrayList<>();
        if (!hasPermission()) {
            PermissionItem item = new PermissionItem();
            item.setTitle(getString(StringIds.permissionTitle))
                    .setType(1)
                    .setDescription(getString(StringIds.permissionMessage))
                    .setOpen(hasPermission())
                    .setIcon(DimenIds.permissionIcon)
                    .setCallback(new PermissionCallback() {

                        @Override
                        public boolean isOpen() {
                            return hasPermission();
                        }

                        @Override
                        public void onClick() {
                            openPermissionSettings();
                        }
                    });
            items.add(item);
        }
        return items;
    }

    public final boolean hasPermission() {
        return IslandPermissionChecker.isGranted(getContext());
    }

    /**
     * 初始化权限列表
     */
    public final void initPermissionList() {
        // A new layout manager and adapter are created on each call rather than updating the old
        // ones.
        rvPermissionList.setLayoutManager(new LinearLayoutManager(getContext()));
        PermissionAdapter adapter = new PermissionAdapter(getContext());
        adapter.setData(createPermissionItems());
        rvPermissionList.setAdapter(adapter);
    }

    /**
     * 检查无障碍服务是否开启
     */
    public final boolean isAccessibilityServiceEnabled() {
        // The service is matched by MyAccessibilityService's full class name.
        return IslandPermissionChecker.isServiceEnabled(getContext(), MyAccessibilityService.class.getName());
    }

    /**
     * Turning on without permission returns early: NotificationCenter is not started,
     * IslandSettings and the label are unchanged, and the dialog's dismiss listener resets the
     * switch. Turning off always stops the center and saves false.
     */
    public final void onSwitchChanged(boolean checked) {
        if (checked) {

            if (!requestPermission()) {
                return;
            }

        }

        if (checked) {
            NotificationCenter.getInstance().start(getContext());
        } else {
            NotificationCenter.getInstance().stop();
        }
        IslandSettings.getInstance().setOpen(checked);
        updateStatus(checked);
    }
    /**
     * Saves the lock-screen flag and updates its label, with no permission check.
     */
    public final void onLandscapeChanged(boolean checked){
        IslandSettings.getInstance().setLockScreen(checked);
        updateLandscapeStatus(checked);
    }
}
