/*
 * Holds one earbud image ready to draw: the bitmap, a source rectangle covering the whole bitmap,
 * and a destination rectangle at the scaled width and height. The resource constructor loads,
 * optionally mirrors and sizes the bitmap, and setPosition then moves the destination rectangle
 * without changing its size. The type is Parcelable and writes and reads its five fields in one
 * fixed order.
 */
package com.zalrelia.podstool.view.customview.airpodsview.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.DensityUtils;

public class PodItem implements Parcelable {
    public static final Creator<PodItem> CREATOR = new Creator<PodItem>() {
        @Override
        public PodItem createFromParcel(Parcel source) {
            return new PodItem(source);
        }

        @Override
        public PodItem[] newArray(int size) {
            return new PodItem[size];
        }
    };
    public Rect sourceRect;
    public Rect destRect;
    public int width, height;
    public Bitmap bitmap;

    /**
     * drawableResId must resolve to a BitmapDrawable, or the cast throws. With singular set,
     * sizeDp is the height in dp and the width follows the bitmap's aspect ratio; otherwise it
     * is the width. Example: a 100x200 bitmap at a height of 80px gives a width of 80*100/200 =
     * 40px, truncated.
     */
    public PodItem(Context context, int drawableResId,
                   int sizeDp, boolean singular, boolean isRight) {
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(drawableResId);
        this.bitmap = drawable.getBitmap();
        // Mirroring keeps the bitmap's dimensions, so the sizing below is the same for either
        // side.
        if (isRight) bitmap = flipBitmap(bitmap, true, false);

        if (singular) {
            this.height = DensityUtils.dp2px(context, sizeDp);
            this.width = (int) ((float) height * bitmap.getWidth() / bitmap.getHeight());
        } else {
            this.width = DensityUtils.dp2px(context, sizeDp);
            this.height = (int) ((float) width * bitmap.getHeight() / bitmap.getWidth());
        }

        sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        destRect = new Rect(0, 0, width, height);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (bitmap, source rect, dest rect,
     * width, height); reordering either method without the other mixes up the restored item.
     */
    public PodItem(Parcel in) {
        super();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        sourceRect = in.readParcelable(Rect.class.getClassLoader());
        destRect = in.readParcelable(Rect.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeParcelable(sourceRect, flags);
        dest.writeParcelable(destRect, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * Keeps the stored width and height, so only the origin changes. Example: width 40 and height
     * 80 placed at (10, 5) give the rectangle 10, 5, 50, 85. The getters below return these same
     * Rect objects, so changes made through them also move the drawn item.
     */
    public void setPosition(int x, int y) {
        destRect.left = x;
        destRect.top = y;
        destRect.right = x + width;
        destRect.bottom = y + height;
    }

    public Rect getDestRect() {
        return destRect;
    }

    public Rect getSourceRect() {
        return sourceRect;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Scales by -1 on each axis that is flipped and leaves the identity matrix when both flags are
     * false. It then copies the whole bitmap through that matrix with filtering on. At most one of
     * the three branches matches a given pair of flags.
     */
    public Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        if (horizontal && !vertical) {
            matrix.postScale(-1, 1);
        }
        if (vertical && !horizontal) {
            matrix.postScale(1, -1);
        }
        if (horizontal && vertical) {
            matrix.postScale(-1, -1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


}
