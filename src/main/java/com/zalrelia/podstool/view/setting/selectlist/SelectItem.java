/*
 * Parcelable option for SelectListActivity, carried as an ArrayList extra: an int id, a label and
 * an optional subtitle. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them (id, label, subtitle); changing one without the other shifts every
 * later field.
 */
package com.zalrelia.podstool.view.setting.selectlist;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectItem implements Parcelable {
    public String label;

    public String getSubtitle() {
        return subtitle;
    }

    public int id;
    public String subtitle;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Leaves subtitle null; a null subtitle is written and read back as null.
     */
    public SelectItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public SelectItem(Parcel in) {
        id = in.readInt();
        label = in.readString();
        subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeString(this.subtitle);
    }

    /**
     * Required by Parcelable so getParcelableArrayListExtra can rebuild the items from the Parcel.
     */
    public static final Creator<SelectItem> CREATOR = new Creator<SelectItem>() {
        @Override
        public SelectItem createFromParcel(Parcel in) {
            return new SelectItem(in);
        }

        @Override
        public SelectItem[] newArray(int size) {
            return new SelectItem[size];
        }
    };
}
