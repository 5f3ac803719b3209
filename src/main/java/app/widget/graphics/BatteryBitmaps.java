/*
 * Draws widget battery images into new ARGB bitmaps sized in dp, so they scale with screen
 * density. Both images first paint a full track in the TRACK colour, then the level on top of it
 * only when the level is above zero, capped at 100.
 */
package app.widget.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zalrelia.podstool.R;

import app.util.BitmapUtils;
import app.util.DensityUtils;

/**
 * The battery images of the widgets: a ring around a device picture, and a flat bar. A level
 * outside 0..100 (the unknown level) draws an empty ring or bar.
 */
public final class BatteryBitmaps {
    /**
     * Colours as ARGB ints; createBatteryBar picks among the last three by charging state and
     * level.
     */
    private static final int TRACK = 0x33000000;
    private static final int LOW = 0xFFF44336;
    private static final int CHARGING = 0xFF4CAF50;
    private static final int NORMAL = 0xFF2F80ED;

    private BatteryBitmaps() {}

    /**
     * The device picture inside a ring whose arc, drawn with the ring art, covers the level; a
     * charging part gets the charging mark at the bottom right.
     */
    public static Bitmap createBatteryRing(Context context, int value, boolean charging, int deviceDrawable, int ringDrawable) {
        int size = DensityUtils.dp2px(context, 48);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // At density 3 the bitmap is 144 px and the stroke 12 px; insetting the oval by half the
        // stroke, 6 px, keeps the whole stroke inside the bitmap.
        float stroke = size / 12f;
        RectF ring = new RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(TRACK);
        canvas.drawOval(ring, paint);
        if (value > 0) {
            Bitmap art = BitmapUtils.getBitmapFromResourceSized(context, ringDrawable, size, size);
            // The shader paints the ring art, scaled to the bitmap size, so the arc shows the
            // art's own pixels at those positions instead of a flat colour.
            paint.setShader(new BitmapShader(art, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Starts at the top (-90°) and sweeps clockwise 3.6° per percent: 50 gives 180°, and
            // anything above 100 a full circle.
            canvas.drawArc(ring, -90, 3.6f * Math.min(value, 100), false, paint);
        }
        // A quarter of the size on each side: at 144 px the device picture fills 36..108.
        int inset = size / 4;
        draw(context, canvas, deviceDrawable, inset, inset, size - inset, size - inset);
        if (charging) {
            // The mark fills the bottom-right third, 96..144 at 144 px, drawn after and so over
            // the device picture.
            draw(context, canvas, R.drawable.ic_shandian, size * 2 / 3, size * 2 / 3, size, size);
        }
        return bitmap;
    }

    /** A bar filled to the level: green while charging, red at 20 % or less, else blue. */
    public static Bitmap createBatteryBar(Context context, int value, boolean charging) {
        int width = DensityUtils.dp2px(context, 40);
        int height = DensityUtils.dp2px(context, 8);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = height / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(TRACK);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (value > 0) {
            // Charging takes precedence over the low colour; 20 counts as low, 21 does not.
            paint.setColor(charging ? CHARGING : value <= 20 ? LOW : NORMAL);
            // The fill width is proportional: at density 3 the bar is 120 by 24 px, and 30 fills
            // 36 px, with round corners of half the height.
            canvas.drawRoundRect(new RectF(0, 0, width * Math.min(value, 100) / 100f, height), radius, radius, paint);
        }
        return bitmap;
    }

    private static void draw(Context context, Canvas canvas, int drawableRes, int left, int top, int right, int bottom) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // The bounds set here decide where on the canvas, and at what size, the drawable lands.
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
