/*
 * Describes one settings entry: an integer type, a name and a description, whether a switch is
 * shown, and nine flags that choose which position, size, corner, padding and duration controls
 * appear. Every flag starts true, so a caller turns off only the controls it does not want, using
 * the chained setters. The object is Parcelable so it can be handed between Android components.
 * writeToParcel and the Parcel constructor share a single field order.
 */
package com.mivorio.dynamicisland.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DISettingConfig implements Parcelable {

    /**
     * Set by the int constructor or by setType. The class gives it no meaning beyond carrying it
     * through the Parcel.
     */
    public int type; 
    /**
     * Defaults to true like every flag field; the Parcel constructor overwrites it with the byte
     * it reads.
     */
    public boolean showSwitch = true;
    /**
     * Left null by the int constructor until setName is called.
     */
    public String name;
    public String description;
    public boolean showLeft = true;
    public boolean showTop = true;
    public boolean showWidth = true;
    public boolean showHeight = true;
    public boolean showRoundCorner = true;
    public boolean showLeftPadding = true;
    public boolean showRightPadding = true;
    public boolean showBottomPadding = true;
    public boolean showDisplayDuration = true;

    /**
     * Reads in the same sequence writeToParcel uses: type, showSwitch, name, description, then the
     * nine flags. Reordering either side misreads all later values.
     */
    public DISettingConfig(Parcel in) {
        type = in.readInt();
        showSwitch = in.readByte() != 0;
        // Name and description are read between the showSwitch byte and the flag bytes. A null
        // written on the sending side comes back as null here.
        name = in.readString();
        description = in.readString();
        showLeft = in.readByte() != 0;
        showTop = in.readByte() != 0;
        showWidth = in.readByte() != 0;
        showHeight = in.readByte() != 0;
        showRoundCorner = in.readByte() != 0;
        showLeftPadding = in.readByte() != 0;
        showRightPadding = in.readByte() != 0;
        showBottomPadding = in.readByte() != 0;
        showDisplayDuration = in.readByte() != 0;
    }

    /**
     * Like the other setters, this returns this so one expression can set several flags, for
     * example new DISettingConfig(t).setShowLeft(false).setShowTop(false).
     */
    public DISettingConfig setShowLeftPadding(boolean showLeftPadding) {
        this.showLeftPadding = showLeftPadding;
        return this;
    }

    public DISettingConfig setShowRightPadding(boolean showRightPadding) {
        this.showRightPadding = showRightPadding;
        return this;
    }

    public DISettingConfig setShowRoundCorner(boolean showRoundCorner) {
        this.showRoundCorner = showRoundCorner;
        return this;
    }

    public DISettingConfig setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
        return this;
    }

    public DISettingConfig setShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }

    public DISettingConfig setShowWidth(boolean showWidth) {
        this.showWidth = showWidth;
        return this;
    }

    /**
     * Only type is set here. Name and description stay null, and every show flag keeps its true
     * default.
     */
    public DISettingConfig(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowBottomPadding() {
        return showBottomPadding;
    }

    public boolean isShowDisplayDuration() {
        return showDisplayDuration;
    }

    public boolean isShowHeight() {
        return showHeight;
    }

    public boolean isShowLeft() {
        return showLeft;
    }

    public boolean isShowLeftPadding() {
        return showLeftPadding;
    }

    public boolean isShowRightPadding() {
        return showRightPadding;
    }

    public boolean isShowRoundCorner() {
        return showRoundCorner;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public boolean isShowWidth() {
        return showWidth;
    }

    /**
     * Android uses this to rebuild the config through the Parcel constructor and to allocate typed
     * arrays.
     */
    public static final Creator<DISettingConfig> CREATOR = new Creator<DISettingConfig>() {
        @Override
        public DISettingConfig createFromParcel(Parcel in) {
            return new DISettingConfig(in);
        }

        @Override
        public DISettingConfig[] newArray(int size) {
            return new DISettingConfig[size];
        }
    };

    public DISettingConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public DISettingConfig setName(String name) {
        this.name = name;
        return this;
    }

    public DISettingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public DISettingConfig setShowBottomPadding(boolean showBottomPadding) {
        this.showBottomPadding = showBottomPadding;
        return this;
    }

    public DISettingConfig setShowDisplayDuration(boolean showDisplayDuration) {
        this.showDisplayDuration = showDisplayDuration;
        return this;
    }

    /**
     * Writes type, then the switch flag as a byte, then the two strings, then the nine flags as 1
     * or 0 bytes, matching the read order of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (showSwitch ? 1 : 0));
        dest.writeString(name);
        dest.writeString(description);
        // The flag bytes follow in a fixed sequence: left, top, width, height, round corner, left
        // padding, right padding, bottom padding, then duration.
        dest.writeByte((byte) (showLeft ? 1 : 0));
        dest.writeByte((byte) (showTop ? 1 : 0));
        dest.writeByte((byte) (showWidth ? 1 : 0));
        dest.writeByte((byte) (showHeight ? 1 : 0));
        dest.writeByte((byte) (showRoundCorner ? 1 : 0));
        dest.writeByte((byte) (showLeftPadding ? 1 : 0));
        dest.writeByte((byte) (showRightPadding ? 1 : 0));
        dest.writeByte((byte) (showBottomPadding ? 1 : 0));
        dest.writeByte((byte) (showDisplayDuration ? 1 : 0));
    }

    public DISettingConfig setShowHeight(boolean showHeight) {
        this.showHeight = showHeight;
        return this;
    }

    public DISettingConfig setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
        return this;
    }
}
