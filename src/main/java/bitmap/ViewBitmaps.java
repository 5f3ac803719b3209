/*
 * Renders a view that sits in no layout into a bitmap.
 */
package bitmap;

import android.graphics.Bitmap;
import android.view.View;

import app.util.BitmapUtils;

/**
 * Draws a detached view into a bitmap of the size it asks for.
 */
public class ViewBitmaps {
    public static Bitmap capture(View view) {
        // UNSPECIFIED on both axes lets the view take its natural size. Without this measure pass,
        // the measured width and height would still be zero.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return BitmapUtils.fromView(view, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
