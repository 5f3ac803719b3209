/*
 * Holds one guide page as plain fields, filled through setters after it is built with its type.
 * Parcelling carries every field except the callback, so a copy rebuilt from a Parcel shows the
 * texts and image but has a null callback. Button actions must go through the original object that
 * the activity holds.
 */
package com.zalrelia.podstool.view.intro.guide;

import android.os.Parcel;
import android.os.Parcelable;

import app.intro.guide.StepCallback;

/**
 * One page of the permission guide: its texts and image, whether it can be skipped, and what its
 * buttons do (the callback stays in memory; it is not parcelled).
 */
public class GuideBean implements Parcelable {
    /**
     * Fixed when the page is built; it is the only value the public constructor takes.
     */
    private final int type;
    private boolean skippable;
    private boolean nextEnabled;
    private int imageRes;
    private String title;
    private String message;
    private String buttonText;
    /**
     * Never written to the Parcel, so it is null on any copy made through CREATOR.
     */
    private transient StepCallback callback;

    public GuideBean(int type) {
        this.type = type;
    }

    protected GuideBean(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; a new field must be added
        // at the same place in both.
        type = in.readInt();
        // Booleans travel as ints: 1 means true, and any other value means false.
        skippable = in.readInt() == 1;
        nextEnabled = in.readInt() == 1;
        imageRes = in.readInt();
        title = in.readString();
        message = in.readString();
        buttonText = in.readString();
    }

    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel in) {
            return new GuideBean(in);
        }

        @Override
        public GuideBean[] newArray(int size) {
            return new GuideBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(skippable ? 1 : 0);
        dest.writeInt(nextEnabled ? 1 : 0);
        dest.writeInt(imageRes);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setNextEnabled(boolean nextEnabled) {
        this.nextEnabled = nextEnabled;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public StepCallback getCallback() {
        return callback;
    }

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }
}
