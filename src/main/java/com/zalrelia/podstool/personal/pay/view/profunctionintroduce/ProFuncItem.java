/*
 * A Parcelable value that carries one feature introduction between screens: a type code, a title,
 * a dismissible flag and a description. writeToParcel and the Parcel constructor must read and
 * write the fields in the same order (int, string, byte, string), or every later field is read
 * wrongly. The boolean is stored as the byte 1 or 0 and read back as true for any nonzero byte.
 * CREATOR is what getParcelableExtra uses to rebuild the object.
 */
package com.zalrelia.podstool.personal.pay.view.profunctionintroduce;

import android.os.Parcel;
import android.os.Parcelable;

public class ProFuncItem implements Parcelable {


    /**
     * Read by the introduction screen's switch, where 0 to 8 pick a section and any other value
     * shows none.
     */
    public int type;
    public String title;
    public boolean dismissible;
    public String description;

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ProFuncItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        // Written as a byte because this is how the boolean is stored.
        dest.writeByte(this.dismissible ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
    }

    public ProFuncItem(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.dismissible = in.readByte() != 0;
        this.description = in.readString();
    }

    public static final Creator<ProFuncItem> CREATOR = new Creator<ProFuncItem>() {
        @Override
        public ProFuncItem createFromParcel(Parcel source) {
            return new ProFuncItem(source);
        }

        @Override
        public ProFuncItem[] newArray(int size) {
            return new ProFuncItem[size];
        }
    };
}
