/*
 * Builds the custom-layout battery notification. createRemoteViews picks a layout from the stored
 * mode: a full three-part layout for earbuds with a case, a compact single-battery layout for
 * other headsets, or a layout chosen from the headset model when the mode is not listed. Each
 * layout gets device icons, battery bitmaps, theme-dependent text colours, the title and a refresh
 * time. Battery images are made by inflating a BatteryIndependentView off-screen and rendering it
 * into a 50dp square bitmap. notifyState attaches the views in a way that depends on the Android
 * version, then posts through the base class.
 */
package app.notification;

import app.util.BitmapUtils;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.airpodsview.component.BatteryIndependentView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.settings.SettingsStore;
import app.options.DeviceModelOptions;
import app.util.DensityUtils;

import app.headset.HeadsetInfo;

public class CustomNotifier extends BaseNotifier {

    public CustomNotifier(Context context, NotificationManager notificationManager) {
        super(context, notificationManager);
    }

    //构建通知
    @Override
    public void notifyState(HeadsetInfo headsetInfo, String title) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        RemoteViews remoteViews = createRemoteViews(headsetInfo, title);
        if (remoteViews != null) {
            // Before Android 12, only the collapsed custom view is set. From Android 12 on, the
            // system always decorates custom notifications, so the same views are used for both
            // states along with DecoratedCustomViewStyle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) { //android12 以下
                builder.setSmallIcon(getBatteryIconRes(headsetInfo))  //设置通知小ICON
                        .setCustomContentView(remoteViews);        //设置收起布局
            } else { //android12 及以上
                builder.setSmallIcon(getBatteryIconRes(headsetInfo))  //设置通知小ICON
                        .setCustomContentView(remoteViews)    //设置收起布局
                        .setCustomBigContentView(remoteViews)    //设置展开布局
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle());   // 增加装饰
            }
        } else {
            // Plain text path for when no custom view is available. The title comes from
            // NotificationTexts and the text is the given title plus an error suffix.
            builder.setContentTitle(NotificationTexts.buildTitle(context, headsetInfo));
            builder.setSmallIcon(getBatteryIconRes(headsetInfo));
            builder.setContentText(title + "  error..");
        }
        buildNotification(builder);
    }

    /**
     * The mode only chooses the left, right and case images. Modes with no case here keep the
     * layout's own images. The battery rows, in-ear markers, case row, title and time are filled
     * the same way for every mode.
     */
    public final RemoteViews buildFullLayout(HeadsetInfo headsetInfo, int mode, String title) {
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_big_image);
        switch (mode) {
            case 1:
            case 2:
            case 5:
                setAirPodsIcons(mRemoteViews);
                break;
            case 3:
            case 7:
            case 21:
            case 22:
            case 23:
            case 24:
                setAirPodsProIcons(mRemoteViews);
                break;
            case 11:
                setPowerbeatsProIcons(mRemoteViews);
                break;
            case 17:
            case 19:
                setAirPods3Icons(mRemoteViews);
                break;
            case 18:
                setIconSet(mRemoteViews, R.drawable.beats_studio_buds_left, R.drawable.beats_studio_buds_right, R.drawable.beats_studio_buds_case);
                break;
            case 20:
                setIconSet(mRemoteViews, R.drawable.beats_fit_pro_left, R.drawable.beats_fit_pro_right, R.drawable.beats_fit_pro_case);
                break;
            case 25:
            case 26:
            case 27:
            case 28:
                setAirPods4Icons(mRemoteViews);
                break;
            case 32:
            case 33:
                setAirPodsPro3Icons(mRemoteViews);
                break;
            default:
                break;
        }
        // Read once and reused for every row, so all text in one notification shares the same
        // theme.
        int textColor = getTextColor();
        boolean darkTheme = isDarkTheme();
        mRemoteViews.setTextColor(R.id.tv_left, textColor);
        mRemoteViews.setTextColor(R.id.tv_right, textColor);
        // Each earbud row shows a rendered battery bitmap when its level is known, or the text "-"
        // when it is NO_BATTERY.
        setBatteryRow(mRemoteViews, headsetInfo.getLeftBattery(), headsetInfo.isLeftCharging(), R.id.iv_left_battery,R.id.tv_left, darkTheme);
        setBatteryRow(mRemoteViews, headsetInfo.getRightBattery(), headsetInfo.isRightCharging(), R.id.iv_right_battery, R.id.tv_right,darkTheme);
        // The in-ear markers follow the headset's in-ear flags only when the model options report
        // ANC support. Otherwise both are hidden.
        if (DeviceModelOptions.getInstance().supportsAncMode()) {
            setRowVisibility(mRemoteViews, R.id.iv_left_shape,headsetInfo.isLeftInEar());
            setRowVisibility(mRemoteViews, R.id.iv_right_shape,headsetInfo.isRightInEar());
        } else {
            mRemoteViews.setViewVisibility(R.id.iv_left_shape, View.GONE);
            mRemoteViews.setViewVisibility(R.id.iv_right_shape, View.GONE);
        }

        // A case level of NO_BATTERY hides both the case image and its battery. Any other value
        // shows both and renders the case battery bitmap.
        if (headsetInfo.getCaseBattery() == HeadsetInfo.NO_BATTERY) {
            mRemoteViews.setViewVisibility(R.id.iv_case, View.GONE);
            mRemoteViews.setViewVisibility(R.id.iv_case_battery, View.GONE);
        } else {
            mRemoteViews.setViewVisibility(R.id.iv_case, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.iv_case_battery, View.VISIBLE);
            mRemoteViews.setImageViewBitmap(R.id.iv_case_battery, renderBatteryBitmap(headsetInfo.getCaseBattery(), headsetInfo.isCaseCharging(), darkTheme));
        }
        setTextFields(mRemoteViews, title, textColor);
        return mRemoteViews;
    }

    /**
     * Single-battery layout for one-piece headsets. Only the headset icon depends on the mode.
     */
    public final RemoteViews buildCompactLayout(HeadsetInfo headsetInfo, int mode, String title) {
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_one_battery);
        switch (mode) {
            case 8:
                setIconResource(mRemoteViews, R.drawable.beats_solo_3);
                break;
            case 9:
                setIconResource(mRemoteViews, R.drawable.beatsx_2);
                break;
            case 10:
                setIconResource(mRemoteViews, R.drawable.beats_studio_3);
                break;
            case 12:
                setIconResource(mRemoteViews, R.drawable.powerbeats_3_2);
                break;
            case 13:
                setIconResource(mRemoteViews, R.drawable.powerbeats_4_2);
                break;
            case 14:
                setIconResource(mRemoteViews, R.drawable.beats_solo_pro);
                break;
            case 15:
                setIconResource(mRemoteViews, R.drawable.beatsflex_2);
                break;
            case 16:
            case 29:
                setIconResource(mRemoteViews, R.drawable.airpods_max_2);
                break;
            case 30:
            case 31:
                setIconResource(mRemoteViews, R.drawable.airpods_max_usb_c_gold_2);
                break;
            default:
                break;
        }

        int textColor = getTextColor();
        boolean darkTheme = isDarkTheme();
        mRemoteViews.setTextColor(R.id.tv_battery, textColor);
        // The single battery value is read from the right-side fields of HeadsetInfo.
        setBatteryRow(mRemoteViews, headsetInfo.getRightBattery(), headsetInfo.isRightCharging(), R.id.iv_headset_battery, R.id.tv_battery, darkTheme);
        setTextFields(mRemoteViews, title, textColor);
        return mRemoteViews;
    }

    /**
     * 通知根据不同的模式，生成对应的 remoteViews。
     */
    public final RemoteViews createRemoteViews(HeadsetInfo headsetInfo, String title) {
        // The two case lists here must match the modes handled in buildFullLayout and
        // buildCompactLayout. For example, mode 18 gives the full layout with the Beats Studio
        // Buds images, and mode 30 gives the compact layout with the gold AirPods Max image. Any
        // unlisted mode, such as 0, falls back to the headset model.
        int currentMode = SettingsStore.getInstance().getMode();
        switch (currentMode) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 32:
            case 33:
                return buildFullLayout(headsetInfo, currentMode, title);
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 29:
            case 30:
            case 31:
                return buildCompactLayout(headsetInfo, currentMode, title);
            default:
                return mapFallbackLayout(headsetInfo, headsetInfo.getModel(), title);
        }
    }

    /**
     * Maps the headset model to a layout mode. For example, model 17 maps to full mode 18, model 12
     * to compact mode 8, and any unlisted model to full mode 1.
     */
    public final RemoteViews mapFallbackLayout(HeadsetInfo headsetInfo, int model, String title) {
        // Each model matches at most one check, so the order of the checks does not change the
        // result. Several models share a mode: 3 and 13 both map to 12, and 14, 20 and 36 all map
        // to 3.
        if (model == 2) {
            return buildFullLayout(headsetInfo, 1, title);
        }

        if (model == 3) {
            return buildCompactLayout(headsetInfo, 12, title);
        }
        if (model == 5) {
            return buildCompactLayout(headsetInfo, 9, title);
        }

        if (model == 6) {
            return buildCompactLayout(headsetInfo, 8, title);
        }

        if (model == 10) {
            return buildCompactLayout(headsetInfo, 16, title);
        }

        if (model == 9) {
            return buildCompactLayout(headsetInfo, 10, title);
        }

        if (model == 13) {
            return buildCompactLayout(headsetInfo, 12, title);
        }

        if (model == 12) {
            return buildCompactLayout(headsetInfo, 8, title);
        }

        if (model == 16) {
            return buildCompactLayout(headsetInfo, 9, title);
        }

        if (model == 19) {
            return buildFullLayout(headsetInfo, 17, title);
        }

        if (model == 17) {
            return buildFullLayout(headsetInfo, 18, title);
        }

        if (model == 18) {
            return buildFullLayout(headsetInfo, 20, title);
        }

        if (model == 20) {
            return buildFullLayout(headsetInfo, 3, title);
        }

        if (model == 11) {
            return buildFullLayout(headsetInfo, 11, title);
        }

        if (model == 14) {
            return buildFullLayout(headsetInfo, 3, title);
        }

        if (model == 25 || model == 27) {
            return buildFullLayout(headsetInfo, 25, title);
        }

        if (model == 31) {
            return buildCompactLayout(headsetInfo, 30, title);
        }

        if (model == 39) {
            return buildFullLayout(headsetInfo, 32, title);
        }

        if (model == 36) {
            return buildFullLayout(headsetInfo, 3, title);
        }

        // Any model not listed above ends here, in the full layout with the first AirPods image
        // set.
        return buildFullLayout(headsetInfo, 1, title);
    }


    // 判断是否是深色主题
    public final boolean isDarkTheme(){
        // Notification type 3 counts as dark. Type 2 also gets the big-image notification, but with
        // light-theme text.
        return SettingsStore.getInstance().getNotificationTypeId() == 3;
    }

    // 获取当前主题的文字颜色（深色/浅色自适应）
    public final int getTextColor() {
        // White on the dark theme, and the main text colour otherwise.
        return isDarkTheme()
                ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.text_main);
    }

    // 获取当前时间文本
    public final String currentTimeText() {
        // 24-hour hours and minutes, appended to the refresh-time label. For example, 14:05 is
        // shown as the label followed by "14:05". A new formatter is created on each call.
        DateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date currentTime = new Date(System.currentTimeMillis());
        return context.getResources().getString(R.string.refresh_time)
                + timeFormat.format(currentTime);
    }

    // 设置电量显示：有电量时显示图标，否则显示文字
    public final void setBatteryRow(RemoteViews mRemoteViews, int vol, boolean isCharging, int iconId, int textId, boolean darkTheme) {
        // Only one of the two views is visible at a time. For example, 80 renders the battery
        // bitmap and hides the text.
        if (vol != HeadsetInfo.NO_BATTERY) {//显示电量图标，隐藏文字
            mRemoteViews.setViewVisibility(iconId, View.VISIBLE);
            mRemoteViews.setViewVisibility(textId, View.GONE);
            mRemoteViews.setImageViewBitmap(iconId, renderBatteryBitmap(vol, isCharging, darkTheme));
        } else {//显示文字，隐藏电量图标
            mRemoteViews.setViewVisibility(iconId, View.GONE);
            mRemoteViews.setViewVisibility(textId, View.VISIBLE);
            // In this branch vol is always NO_BATTERY, so the text set here is "-".
            mRemoteViews.setTextViewText(textId, formatBattery(vol));
        }
    }

    /**
     * 设置控件可见性
     * @param mRemoteViews 远程视图
     * @param viewsId 控件ID
     * @param show 是否显示
     */
    public final void setRowVisibility(RemoteViews mRemoteViews, int viewsId, boolean show) {
        // GONE, not INVISIBLE, so a hidden marker takes up no space in the row.
        if (show) {
            mRemoteViews.setViewVisibility(viewsId, View.VISIBLE);
        } else {
            mRemoteViews.setViewVisibility(viewsId, View.GONE);
        }
    }

    // 渲染电池图标Bitmap（转换View为图片）
    public final Bitmap renderBatteryBitmap(int battery, boolean isCharging, boolean darkTheme) {
        // Inflated with no parent and never attached, then drawn into a bitmap, because
        // RemoteViews cannot hold a custom view. The side is 50dp in pixels; at a density of 3.0
        // that is a 150 by 150 bitmap.
        View batteryViews = LayoutInflater.from(context).inflate(R.layout.view_inflate, null, false);
        BatteryIndependentView batteryLayouts = batteryViews.findViewById(R.id.mSBLBatteryCover);
        batteryLayouts.setBatteryState(battery, isCharging, darkTheme);
        int size = DensityUtils.dp2px(context, 50.0F);
        return BitmapUtils.fromView(batteryViews, size, size);
    }

    // 格式化电量文字（添加%，无电量显示“-”）
    public final String formatBattery(int battery) {
        // For example, 75 becomes "75%", and NO_BATTERY becomes "-".
        return (battery == HeadsetInfo.NO_BATTERY) ? "-" : battery + "%";
    }

    //设置双耳和盒子图标
    public final void setIconSet(RemoteViews mRemoteViews, int left, int right, int box) {
        // All icon sets write the same three ids. Mode 11 uses the Powerbeats Pro icons.
        mRemoteViews.setImageViewResource(R.id.iv_left, left);
        // Only buildFullLayout calls this. The compact layout sets its single image through
        // setIconResource and headset_icon instead.
        mRemoteViews.setImageViewResource(R.id.iv_right, right);
        mRemoteViews.setImageViewResource(R.id.iv_case, box);
    }

    /**
     * Used for mode 11, and for model 11 in the fallback.
     */
    public final void setPowerbeatsProIcons(RemoteViews mRemoteViews) {
        setIconSet(mRemoteViews,
                R.drawable.powerbestspro_left,
                R.drawable.powerbestspro_right,
                R.drawable.powerbestspro_case);
    }

    /**
     * Sets the single image in the compact layout.
     */
    public final void setIconResource(RemoteViews mRemoteViews, int headsetRes) {
        mRemoteViews.setImageViewResource(R.id.headset_icon, headsetRes);
    }

    public final void setTextFields(RemoteViews mRemoteViews, String title, int textColor) {
        // The title and the refresh time both get the theme text colour, so they stay readable on
        // the dark layout.
        mRemoteViews.setTextViewText(R.id.headset_title, title);
        mRemoteViews.setTextColor(R.id.headset_title, textColor);
        mRemoteViews.setTextViewText(R.id.set_time, currentTimeText());
        mRemoteViews.setTextColor(R.id.set_time, textColor);
    }

    /**
     * Used for modes 1, 2 and 5, and for the fallback default.
     */
    public final void setAirPodsIcons(RemoteViews mRemoteViews) {
        setIconSet(mRemoteViews,
                R.drawable.airpods1_left,
                R.drawable.airpods1_right,
                R.drawable.airpods1_case);
    }

    /**
     * Used for modes 17 and 19.
     */
    public final void setAirPods3Icons(RemoteViews mRemoteViews) {
        setIconSet(mRemoteViews,
                R.drawable.airpods3_left,
                R.drawable.airpods3_right,
                R.drawable.airpods3_case);
    }

    /**
     * Used for modes 25 to 28.
     */
    public final void setAirPods4Icons(RemoteViews mRemoteViews) {
        setIconSet(mRemoteViews,
                R.drawable.airpods4_left,
                R.drawable.airpods4_right,
                R.drawable.airpods4_case);
    }

    /**
     * Used for modes 32 and 33. The case image is the same one the AirPods Pro set uses.
     */
    public final void setAirPodsPro3Icons(RemoteViews mRemoteViews) {
        setIconSet(mRemoteViews,
                R.drawable.airpodspro3_left,
                R.drawable.airpodspro3_right,
                R.drawable.airpodspro_case);
    }

    /**
     * Used for modes 3, 7 and 21 to 24.
     */
    public final void setAirPodsProIcons(RemoteViews mRemoteViews) {
        setIconSet(mRemoteViews,
                R.drawable.airpodspro_left,
                R.drawable.airpodspro_right,
                R.drawable.airpodspro_case);
    }
}
