/*
 * Shows a dialog where the user switches the headset notification on or off and picks its priority
 * (button flags 1 or 2) and its icon type (flags 0 or 1). Each choice is written to the
 * SettingsStore singleton, mirrored in a preview image, and pushed out through HeadsetController.
 * onCreate inflates the layout, then initViews builds the slide switch first, then both select
 * groups, and only then enables or disables the groups from the stored show flag. When
 * notification permission is missing, the switch stays off and a tap opens PriorityWarnActivity
 * instead of toggling.
 */
package com.zalrelia.podstool.view.setting.notificationsetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.DialogActivity;
import com.zalrelia.podstool.view.customview.button.singleselectbutton.SingleSelectButton;
import com.zalrelia.podstool.view.setting.priority.PriorityWarnActivity;
import com.mivorio.customizeview.button.slidebutton.SlideButton;

import app.settings.HeadsetController;
import app.settings.SettingsStore;
import app.util.DensityUtils;
import app.util.DialogWindows;
import app.notification.NotificationPermission;
import app.log.Logger;
import androidx.annotation.Nullable;
import selectgroup.ButtonParams;
import selectgroup.SingleSelectGroup;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingActivity extends DialogActivity implements View.OnClickListener {
    /**
     * Both groups are assigned only in initPriorityGroup and initNotificationGroup, and must exist
     * before enablePanels or disablePanels dereference them.
     */
    public SingleSelectGroup priorityGroup;
    public SingleSelectGroup notificationGroup;
    /**
     * Request code handed to PriorityWarnActivity when the permission warning is opened.
     */
    public final int priorityWarnRequest = 1;

    private void initViews(){
        DialogWindows.setDialogSizeWithHeight(this,true,false,true,0.6f);
        setContainer(findViewById(R.id.dialog_container));

        TextView mDone = findViewById(R.id.done);
        mDone.setOnClickListener(this);
        // initSlideButton runs first because it may force the stored show flag to false, so the
        // value read below is already corrected for missing permission.
        initSlideButton();
        initPriorityGroup();
        initNotificationGroup();

        SettingsStore store = SettingsStore.getInstance();
        boolean isOpen = store.isShowNotification();
        // Runs after both groups are built, since updatePanels calls enable or disable on each of
        // them.
        updatePanels(isOpen);
    }

    public final void disablePanels(){
        priorityGroup.disable();
        notificationGroup.disable();
    }

    /**
     * The groups are usable only while notifications are shown: true enables both, false disables
     * both.
     */
    public final void updatePanels(boolean isOpen){
        if(isOpen)enablePanels();
        else disablePanels();
    }

    public final void enablePanels(){
        priorityGroup.enable();
        notificationGroup.enable();
    }

    public final void initNotificationGroup(){
        List<ButtonParams> buttons = new ArrayList<>();
        // Flags 0 and 1 are the values stored as icon type and matched by the two cases in
        // updatePreviewBackground.
        ButtonParams second = new ButtonParams(0,getString(R.string.volume_default));
        ButtonParams third = new ButtonParams(1,getString(R.string.order_sightowner));

        // The mode in onNotificationSelected is the button's flag, 0 or 1.
        second.setListener(this::onNotificationSelected);
        third.setListener(this::onNotificationSelected);

        buttons.add(second);
        buttons.add(third);

        LinearLayout container = findViewById(R.id.order_container);
        // The stored icon type picks the initial selection, and the preview is set to match it.
        int selectId = SettingsStore.getInstance().getNotificationIconType();

        notificationGroup = new SingleSelectGroup(buttons,container,this,selectId);
        updatePreviewBackground(selectId);
    }
    public final void initPriorityGroup(){
        List<ButtonParams> buttons = new ArrayList<>();
        // Flags 1 and 2 are stored as the type id; updatePriorityPreview maps 1 to data_v2 and
        // every other value, including 2, to data_v3.
        ButtonParams first = new ButtonParams(1,getString(R.string.data_v2));
        ButtonParams second = new ButtonParams(2,getString(R.string.data_v3));

        first.setListener(this::onPrioritySelected);
        second.setListener(this::onPrioritySelected);

        buttons.add(first);
        buttons.add(second);

        LinearLayout container = findViewById(R.id.data_version_container);
        int selectId = SettingsStore.getInstance().getNotificationTypeId();

        priorityGroup = new SingleSelectGroup(buttons,container,this,selectId);
        updatePriorityPreview(selectId);
        Logger.logValue(selectId);
    }

    public final void initSlideButton(){
        SettingsStore store = SettingsStore.getInstance();
        SlideButton slideButton = findViewById(R.id.show_v);
        // Taps reach the switch through the surrounding slide_form view's click listener below,
        // which checks permission before flipping it.
        slideButton.setInteractive(false);
        slideButton.setCircleCheckedColor(getResources().getColor(R.color.green_common));

        // 判断是否开启
       if(!NotificationPermission.hasPermission(this)){
           store.setShowNotification(false);
           slideButton.setChecked(false);
       }
       else slideButton.setChecked(store.isShowNotification());

        View slideForm = findViewById(R.id.slide_form);
        slideForm.setOnClickListener(v-> onSlideClicked(slideButton,store,v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.done) {
            closeDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        initViews();
    }

    @Override public void onPause() {super.onPause();}

    /**
     * Fixes the preview width at 70dp and derives the height from the bitmap's aspect ratio, then
     * uses the resource as the background.
     */
    public final void updatePreviewImage(int resId) {
        ImageView imageView = findViewById(R.id.preview);
        // 获取 Bitmap 对象
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int widthDp = 70;
        int width = DensityUtils.dp2px(this,widthDp);
        float aspectRatio = (float) bitmapHeight / (float) bitmapWidth;
        // Example: a 200x100 bitmap gives a ratio of 0.5, so at a density where 70dp is 140px the
        // height is 70px.
        int height = (int) (width * aspectRatio);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = height;
        params.width = width;
        imageView.setBackground(getDrawable(resId));
    }

    public final void updatePreviewBackground(int selectId){
        ImageView imageView = findViewById(R.id.show_center);
        // There is no default case, so any other value leaves the current background in place.
        switch (selectId){
            case 0 : imageView.setBackground(getDrawable(R.drawable.preview_default_v));break;
            case 1 : imageView.setBackground(getDrawable(R.drawable.priority_v));break;
        }
    }

    public final void updatePriorityPreview(int selectId){
        int drawable = R.drawable.data_v3;
        if(selectId == 1){
            drawable = R.drawable.data_v2;
        }
        updatePreviewImage(drawable);
    }

    /**
     * Stores the flag, refreshes the preview, and re-posts the notification so the new icon type
     * takes effect right away.
     */
    public final void onNotificationSelected(SingleSelectButton b){
        int mode = b.getFlag();
        SettingsStore store = SettingsStore.getInstance();
        store.setNotificationIconType(mode);
        updatePreviewBackground(mode);
        applyToNotification();
    }

    public final void onPrioritySelected(SingleSelectButton view){
        int selectId = view.getFlag();
        SettingsStore store = SettingsStore.getInstance();
        store.setNotificationTypeId(selectId);
        updatePriorityPreview(selectId);
        applyToNotification();
        Logger.logValue(selectId);
    }

    public final void openPriorityWarn(){
        PriorityWarnActivity.start(this,PriorityWarnActivity.TYPE_SECOND,priorityWarnRequest);
    }

    /**
     * Without permission, the switch and store are left untouched and only the warning screen
     * opens. Otherwise the check state is flipped, persisted, reflected in the panels, and applied
     * to the notification.
     */
    public final void onSlideClicked(SlideButton slideButton, SettingsStore store, View view){
        if(!NotificationPermission.hasPermission(this))openPriorityWarn();
        else {
            boolean checked = !slideButton.isChecked();
            slideButton.setChecked(checked);
            store.setShowNotification(checked);
            updatePanels(checked);
            applyToNotification();
        }
    }

    /**
     * Shows the current headset's notification again in the stored style, or removes it when
     * switched off (as PodsBinder.refreshNotification does).
     */
    public final void applyToNotification() {
        HeadsetController.getInstance().updateNotification(true);
    }

}
