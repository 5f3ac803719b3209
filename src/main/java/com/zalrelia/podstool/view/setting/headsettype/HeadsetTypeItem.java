/*
 * An immutable pair of mode and name, passed between activities as a Parcelable. Only mode has a
 * getter, so callers read the chosen model by its id.
 */
package com.zalrelia.podstool.view.setting.headsettype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The headset model chosen on TypeSettingActivity, returned in its "h_t" extra.
 */
public class HeadsetTypeItem implements Parcelable {
    /**
     * The SelectItem id of the model, the same value that is compared with SettingsStore's mode
     * when the list is drawn.
     */
    private final int mode;
    private final String name;

    public HeadsetTypeItem(int mode, String name) {
        this.mode = mode;
        this.name = name;
    }

    protected HeadsetTypeItem(Parcel in) {
        // Reads mode, then name, the order in which writeToParcel writes them; both must change
        // together.
        mode = in.readInt();
        name = in.readString();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeadsetTypeItem> CREATOR = new Creator<HeadsetTypeItem>() {
        @Override
        public HeadsetTypeItem createFromParcel(Parcel in) {
            return new HeadsetTypeItem(in);
        }

        @Override
        public HeadsetTypeItem[] newArray(int size) {
            return new HeadsetTypeItem[size];
        }
    };
}
