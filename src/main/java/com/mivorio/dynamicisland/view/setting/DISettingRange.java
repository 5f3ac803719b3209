/*
 * A mutable width and height that can travel in a Bundle or Intent as a Parcelable.
 */
package com.mivorio.dynamicisland.view.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The area, in dp, that a panel's place and size sliders range over.
 */
public class DISettingRange implements Parcelable {
    private int width;
    private int height;

    /**
     * The no-argument constructor leaves both values at 0 until the setters run.
     */
    public DISettingRange() {
    }

    /**
     * Must read the fields in the order writeToParcel writes them: width, then height.
     */
    protected DISettingRange(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * The framework uses CREATOR to rebuild the object from a parcel.
     */
    public static final Creator<DISettingRange> CREATOR = new Creator<DISettingRange>() {
        @Override
        public DISettingRange createFromParcel(Parcel in) {
            return new DISettingRange(in);
        }

        @Override
        public DISettingRange[] newArray(int size) {
            return new DISettingRange[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
