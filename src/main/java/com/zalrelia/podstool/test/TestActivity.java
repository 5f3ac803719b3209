/*
 * Manual test screen for notification icons, battery views and night mode. On create it shows a
 * floating view docked at the bottom, gives a battery view fixed sample values and binds two
 * buttons that swap drawables on a round battery bar. onClickEvent dispatches by view id: it
 * starts PodsService, posts a notification whose icon cycles through a fixed list, or switches the
 * app-wide night mode and rebuilds the screen. Both drawable buttons share one toggle flag, and
 * every notification uses id 1, so each new one replaces the last.
 */
package com.zalrelia.podstool.test;

import support.FloatViewHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.annotation.RequiresApi;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.customview.airpodsview.component.BatteryIndependentView;
import com.zalrelia.podstool.view.customview.notificationicon.NotificationIcon;
import com.mivorio.customizeview.roundbattery.RoundComBatteryView;

import app.log.Logger;

import bitmap.ViewBitmaps;

import geometry.Offset;

public class TestActivity extends AppCompatActivity {

    public final String tag = TestActivity.class.getSimpleName();

    public NotificationManager notificationManager;

    /**
     * Runs from 0 to 10 and wraps back to 0; index 0 falls through to the default icon in
     * getIconResId.
     */
    public int iconIndex = 0;
    /**
     * Maps an index to a small-icon drawable. For example, 3 gives notice_ppp_lefton, and 0 or any
     * value above 10 gives ic_stat_tmp.
     */
    public int getIconResId(int index) {
        switch (index) {
            case 1: return R.drawable.notice_battery_0;
            case 2: return R.drawable.notice_phone_0;
            case 3: return R.drawable.notice_ppp_lefton;
            case 4: return R.drawable.notice_ppp_right_0;
            case 5: return R.drawable.notice_ppp_left_1;
            case 6: return R.drawable.notice_ppp_right_1;
            case 7: return R.drawable.notice_ppp_left_2;
            case 8: return R.drawable.notice_ppp_right_2;
            case 9: return R.drawable.notice_ppp_left_3;
            case 10: return R.drawable.notice_ppp_right_3;
            default: return R.drawable.ic_stat_tmp;
        }
    }

    /**
     * Draws a NotificationIcon view into a bitmap and wraps it as an Icon. Icon.createWithBitmap
     * only exists from API 23, which is why the annotation is there.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public Icon createNotificationIcon() {
        return Icon.createWithBitmap(ViewBitmaps.capture(new NotificationIcon(TestActivity.this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The floating layout is inflated without a parent, then wrapped with bottom gravity
        // before it is shown.
        FloatViewHelper.show(FloatViewHelper.wrap(LayoutInflater.from(this).inflate(R.layout.test_float_view, null, false), Gravity.BOTTOM, 40));
        Logger.error(getExternalCacheDir().getPath());

        BatteryIndependentView v = findViewById(R.id.testView);
        // Gives the view fixed sample values so its drawing can be checked by eye.
        v.updateState(85, true, true, false);
        v.setPosition(new Offset(0, 0));

        bindClickListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public final void bindClickListeners() {

        // Both listeners capture this same battery view, so either button changes the one bar.
        RoundComBatteryView view = findViewById(R.id.bar);

        findViewById(R.id.btnDeviceDrawable).setOnClickListener((v) -> toggleDeviceDrawable(view, v));
        findViewById(R.id.btnLightDrawable).setOnClickListener((v) -> toggleLightingDrawable(view, v));
    }

    /**
     * Shared by both toggle methods, so each button's next choice depends on every earlier click
     * of either button. For example, with the flag false, the device button sets
     * charge_battery_back and flips the flag to true. A lighting click after that picks
     * lighting_front.
     */
    public boolean drawableToggle = false;
    public final void toggleDeviceDrawable(RoundComBatteryView view, View button) {
        if(drawableToggle) {
            view.setDeviceDrawableId(R.drawable.battery_back);
        } else {
            view.setDeviceDrawableId(R.drawable.charge_battery_back);
        }
        drawableToggle = !drawableToggle;
    }
    public final void toggleLightingDrawable(RoundComBatteryView view, View button) {
        if(drawableToggle) {
            view.setLightingDrawableId(R.drawable.lighting_front);
        } else {
            view.setLightingDrawableId(R.drawable.lighting_front_small);
        }
        drawableToggle = !drawableToggle;
    }

    /**
     * Case labels on R.id values compile only because these ids are constants in this module. A
     * view id not listed here is ignored.
     */
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.testFloatWindow:
                Intent intent = new Intent(getApplicationContext(), PodsService.class);
                startService(intent);
                break;
            case R.id.btnSend:
                sendNotification(getIconResId(iconIndex));
                // After index 10 is sent the index resets to 0, so repeated taps cycle through
                // eleven icons.
                if(iconIndex < 10){
                    iconIndex++;
                } else { iconIndex = 0; }
                break;


            case R.id.buttonLight:
                applyNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case R.id.buttonDark:
                applyNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case R.id.buttonAuto:
                applyNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /**
     * FLAG_NO_CLEAR keeps the notification from being removed by clear-all. The fixed id 1 makes
     * each call replace the previous notification.
     */
    public final void sendNotification(int iconResId) {
        Notification.Builder builder = new Notification.Builder(this);

        builder.setContentTitle("哈哈").setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(iconResId);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1, notification);
    }

    /**
     * Same as sendNotification but with a fixed icon; on devices below API 24 it does nothing.
     */
    public final void sendNotificationApi24() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Notification.Builder builder = new Notification.Builder(this);

            builder.setContentTitle("哈哈").setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.notice_ppp_left_2);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notificationManager.notify(1, notification);
        }
    }

    /**
     * setDefaultNightMode applies to the whole app, and recreate rebuilds this activity so the new
     * mode shows at once.
     */
    public final void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
        recreate();
    }

}
