/*
 * Carries an offered version between components as a Parcelable. writeToParcel writes v, d, s and
 * ub in that order, and the protected constructor, which CREATOR calls when the parcel is
 * unpacked, reads them back in the same order.
 */
package com.zalrelia.podstool.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A version the app server offers: v its name, d what is new, s its size, ub where its APK is.
 */
public class VersionMsg implements Parcelable {
    private String v;
    private String d;
    private String s;
    private String ub;

    /**
     * The reads must follow the write order exactly. All four fields are strings, so a reordering
     * on either side would swap values without any error.
     */
    protected VersionMsg(Parcel in) {
        v = in.readString();
        d = in.readString();
        s = in.readString();
        ub = in.readString();
    }

    public String getV() {
        return v;
    }

    public String getD() {
        return d;
    }

    public String getS() {
        return s;
    }

    public String getUb() {
        return ub;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(v);
        dest.writeString(d);
        dest.writeString(s);
        dest.writeString(ub);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VersionMsg> CREATOR = new Creator<VersionMsg>() {
        @Override
        public VersionMsg createFromParcel(Parcel in) {
            return new VersionMsg(in);
        }

        @Override
        public VersionMsg[] newArray(int size) {
            return new VersionMsg[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out d, the text of what is new.
        return "VersionMsg{v=" + v + ", s=" + s + ", ub=" + ub + "}";
    }
}
