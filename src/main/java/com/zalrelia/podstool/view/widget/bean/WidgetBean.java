/*
 * Parcelable snapshot of one widget's state: earbud and case battery levels, charging and in-ear
 * flags, model, name, and the phone's battery and charging state. Both value constructors take the
 * phone values from HeadsetController through loadDefaults, and the HeadsetInfo constructor also
 * copies the headset fields. writeToParcel and the Parcel constructor must keep the same field
 * order and types, with each boolean stored as a single byte.
 */
package com.zalrelia.podstool.view.widget.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.options.DeviceModelOptions;
import app.settings.HeadsetController;
import app.settings.SettingsStore;

import app.headset.HeadsetInfo;

public class WidgetBean implements Parcelable {
    /**
     * Rebuilds beans from a Parcel through the Parcel constructor. newArray returns an array of
     * the requested size whose elements are all null.
     */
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
    /**
     * All three levels stay at NO_BATTERY unless a HeadsetInfo is copied in or a setter changes
     * them. WidgetBean(boolean) leaves them at this value.
     */
    public int leftBattery = HeadsetInfo.NO_BATTERY;
    public int rightBattery = HeadsetInfo.NO_BATTERY;
    public int caseBattery = HeadsetInfo.NO_BATTERY;
    public boolean leftCharging = false;
    public boolean rightCharging = false;
    public boolean caseCharging = false;
    public boolean leftInEar = false;
    public boolean rightInEar = false;
    public String name;

    /**
     * model and phoneBattery hold these defaults only until a constructor overwrites them.
     */
    public int model = 2;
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
        this.leftBattery = controlInfo.getLeftBattery();
        this.rightBattery = controlInfo.getRightBattery();
        this.caseBattery = controlInfo.getCaseBattery();

        this.leftCharging = controlInfo.isLeftCharging();
        this.rightCharging = controlInfo.isRightCharging();
        this.caseCharging = controlInfo.isCaseCharging();
        this.leftInEar = controlInfo.isLeftInEar();
        this.rightInEar = controlInfo.isRightInEar();

        // With volume sync supported, model comes from the device category instead of
        // controlInfo.
        if (!SettingsStore.getInstance().supportsVolumeSync()) {
            model = controlInfo.getModel();
        } else {
            model = DeviceModelOptions.getInstance().getCategory();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means adding
     * it to both at the same position. It does not call loadDefaults, so the phone values come
     * from the parcel rather than HeadsetController.
     */
    public WidgetBean(Parcel in) {
        // Any nonzero byte reads as true, though writeToParcel only ever writes 0 or 1.
        enabled = in.readByte() != 0;
        name = in.readString();
        leftBattery = in.readInt();
        rightBattery = in.readInt();
        caseBattery = in.readInt();
        leftCharging = in.readByte() != 0;
        rightCharging = in.readByte() != 0;
        caseCharging = in.readByte() != 0;
        leftInEar = in.readByte() != 0;
        rightInEar = in.readByte() != 0;
        model = in.readInt();
        phoneBattery = in.readInt();
        phoneCharging = in.readByte() != 0;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other special object.
        return 0;
    }

    public int getPhoneBattery() {
        return phoneBattery;
    }

    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPhoneCharging() {
        return phoneCharging;
    }

    public boolean isLeftInEar() {
        return leftInEar;
    }

    public boolean isRightInEar() {
        return rightInEar;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public void setCaseCharging(boolean caseCharging) {
        this.caseCharging = caseCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence runs enabled, name, the three levels, the five flags, model, phone battery
        // and phone charging. The Parcel constructor reads it back in this same order.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(leftBattery);
        dest.writeInt(rightBattery);
        dest.writeInt(caseBattery);
        dest.writeByte((byte) (leftCharging ? 1 : 0));
        dest.writeByte((byte) (rightCharging ? 1 : 0));
        dest.writeByte((byte) (caseCharging ? 1 : 0));
        dest.writeByte((byte) (leftInEar ? 1 : 0));
        dest.writeByte((byte) (rightInEar ? 1 : 0));
        dest.writeInt(model);
        dest.writeInt(phoneBattery);
        dest.writeByte((byte) (phoneCharging ? 1 : 0));
    }

    public void setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void loadDefaults() {
        // Each call overwrites both phone fields, so calling it after setPhoneBattery or
        // setPhoneCharging discards those values.
        phoneBattery = HeadsetController.getInstance().getBatteryLevel();
        phoneCharging = HeadsetController.getInstance().isCharging();
    }

    public void setPhoneBattery(int phoneBattery) {
        this.phoneBattery = phoneBattery;
    }

    public void setPhoneCharging(boolean phoneCharging) {
        this.phoneCharging = phoneCharging;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLeftInEar(boolean leftInEar) {
        this.leftInEar = leftInEar;
    }

    public void setRightInEar(boolean rightInEar) {
        this.rightInEar = rightInEar;
    }
}
