package com.zalrelia.podstool.view.widget.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.options.DeviceModelOptions;
import app.settings.HeadsetController;
import app.settings.SettingsStore;

import app.headset.HeadsetInfo;

/**
 * Parcelable snapshot of a widget's display options.
 */
public class WidgetBean implements Parcelable {
    public static final Creator<WidgetBean> CREATOR = new Creator<WidgetBean>() {
        @Override
        public WidgetBean createFromParcel(Parcel in) {
            return new WidgetBean(in);
        }

        @Override
        public WidgetBean[] newArray(int size) {
            return new WidgetBean[size];
        }
    };

    public boolean enabled = true;
    public int lineColor = HeadsetInfo.NO_BATTERY;
    public int roundRadius = HeadsetInfo.NO_BATTERY;
    public int backColor = HeadsetInfo.NO_BATTERY;
    public boolean showTime = false;
    public boolean showDate = false;
    public boolean showBorder = false;
    public boolean showShadow = false;
    public boolean showIcon = false;
    public String name;

    /**
     * styleType and phoneBattery hold these defaults only until a constructor overwrites them.
     */
    public int styleType = 2;
    public int phoneBattery = 0;
    public boolean phoneCharging = false;

    /**
     * loadDefaults replaces the phoneBattery and phoneCharging initializers with values from
     * HeadsetController.
     */
    public WidgetBean(boolean enabled) {
        this.enabled = enabled;
        loadDefaults();
    }

    public WidgetBean(String name, HeadsetInfo controlInfo) {
        this.name = name;
        // loadDefaults runs before the null check. A null controlInfo still gets phoneBattery and
        // phoneCharging from HeadsetController, while every other field keeps its initializer.
        loadDefaults();
        if (controlInfo == null) return;
        this.lineColor = controlInfo.getLeftBattery();
        this.roundRadius = controlInfo.getRightBattery();
        this.backColor = controlInfo.getCaseBattery();

        this.showTime = controlInfo.isLeftCharging();
        this.showDate = controlInfo.isRightCharging();
        this.showBorder = controlInfo.isCaseCharging();
        this.showShadow = controlInfo.isLeftInEar();
        this.showIcon = controlInfo.isRightInEar();

        // With volume sync supported, styleType comes from the device category instead of
        // controlInfo.
        if (!SettingsStore.getInstance().supportsVolumeSync()) {
            styleType = controlInfo.getModel();
        } else {
            styleType = DeviceModelOptions.getInstance().getCategory();
        }
    }

    public WidgetBean(Parcel in) {
        // Reads must follow writeToParcel's order exactly. Booleans are one byte each, and any
        // nonzero byte is true. loadDefaults is not called here, so the parcelled values are kept.
        enabled = in.readByte() != 0;
        name = in.readString();
        lineColor = in.readInt();
        roundRadius = in.readInt();
        backColor = in.readInt();
        showTime = in.readByte() != 0;
        showDate = in.readByte() != 0;
        showBorder = in.readByte() != 0;
        showShadow = in.readByte() != 0;
        showIcon = in.readByte() != 0;
        styleType = in.readInt();
        phoneBattery = in.readInt();
        phoneCharging = in.readByte() != 0;
    }

    public int getBackColor() {
        return backColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPhoneBattery() {
        return phoneBattery;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getName() {
        return name;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPhoneCharging() {
        return phoneCharging;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order mirrors the Parcel constructor. A new field has to be added at the same
        // position in both.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(lineColor);
        dest.writeInt(roundRadius);
        dest.writeInt(backColor);
        dest.writeByte((byte) (showTime ? 1 : 0));
        dest.writeByte((byte) (showDate ? 1 : 0));
        dest.writeByte((byte) (showBorder ? 1 : 0));
        dest.writeByte((byte) (showShadow ? 1 : 0));
        dest.writeByte((byte) (showIcon ? 1 : 0));
        dest.writeInt(styleType);
        dest.writeInt(phoneBattery);
        dest.writeByte((byte) (phoneCharging ? 1 : 0));
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Called by both non-Parcel constructors. It reads current HeadsetController state at
     * construction time.
     */
    public final void loadDefaults() {
        phoneBattery = HeadsetController.getInstance().getBatteryLevel();
        phoneCharging = HeadsetController.getInstance().isCharging();
    }

    public void setPhoneBattery(int phoneBattery) {
        this.phoneBattery = phoneBattery;
    }

    public void setPhoneCharging(boolean phoneCharging) {
        this.phoneCharging = phoneCharging;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
