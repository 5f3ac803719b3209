/*
 * Carries the geometry and timing of one island state (style, expanded flag, position, size,
 * corner radius, three paddings, a timeout and a threshold) and passes it across Android Parcels.
 * Every setter except setStyle returns the same object, so calls can be chained. writeToParcel and
 * the Parcel constructor move the twelve fields in one fixed order, so the two must always change
 * together.
 */
package com.mivorio.dynamicisland.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DIParams implements Parcelable {

    //样式类型
    public int style;
    //是否展开
    public boolean expanded;
    //x坐标
    public int x;
    //y坐标
    public int y;
    //宽度
    public int width;
    //高度
    public int height;
    public int cornerRadius;
    //left padding
    public int paddingLeft;
    //right padding
    public int paddingRight;
    //bottom padding
    public int paddingBottom;
    /**
     * The 5000 default applies only to objects built with the style constructor; the Parcel
     * constructor replaces it with the value it reads.
     */
    public int timeoutMillis = 5000;
    /**
     * Defaults to 50 on the same terms as timeoutMillis.
     */
    public int threshold = 50;

    public void setStyle(int style) {
        this.style = style;
    }

    public DIParams setX(int x) {
        this.x = x;
        return this;
    }

    public DIParams setY(int y) {
        this.y = y;
        return this;
    }

    public DIParams setWidth(int width) {
        this.width = width;
        return this;
    }


    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel writes them.
     * Any mismatch shifts every later value.
     */
    public DIParams(Parcel in) {
        style = in.readInt();
        // The flag travels as a single byte, and any nonzero byte reads back as true.
        expanded = in.readByte() != 0;
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        cornerRadius = in.readInt();
        paddingLeft = in.readInt();
        paddingRight = in.readInt();
        paddingBottom = in.readInt();
        timeoutMillis = in.readInt();
        threshold = in.readInt();
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeight() {
        return height;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Only style is set here. Position, size, radius and paddings start at 0 and expanded starts
     * at false, so callers fill them in through the setters.
     */
    public DIParams(int style) {
        this.style = style;
    }

    /**
     * Android uses this to rebuild DIParams from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<DIParams> CREATOR = new Creator<DIParams>() {
        @Override
        public DIParams createFromParcel(Parcel in) {
            return new DIParams(in);
        }

        @Override
        public DIParams[] newArray(int size) {
            return new DIParams[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public DIParams setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public DIParams setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public DIParams setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public DIParams setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public DIParams setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, with expanded stored as 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(style);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(cornerRadius);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingRight);
        dest.writeInt(paddingBottom);
        dest.writeInt(timeoutMillis);
        dest.writeInt(threshold);
    }

    public DIParams setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public DIParams setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public DIParams setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }


}
