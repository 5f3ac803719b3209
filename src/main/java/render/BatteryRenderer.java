/*
 * Keeps a position and a size that are set beforehand, and draws from them on demand: a rounded
 * outline, a small cap to its right, and an optional fill whose width scales with the level. One
 * Paint is reused, with its style and colour set again for each part.
 */
package render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import geometry.Offset;

/**
 * Draws a battery glyph: an outline with a cap, filled to the level, green while charging. On a
 * dark background it is drawn white, else dark grey.
 */
public class BatteryRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Offset position = new Offset(0, 0);
    /**
     * Zero until setSize is called, which makes every part zero-sized.
     */
    private int size;

    public BatteryRenderer(Context context) {
    }

    public void setPosition(Offset position) {
        this.position = position;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * @param level 0-100; below 0 (unknown) draws the empty outline
     * @param charging fills green
     * @param dark draws for a dark background
     * @param showFill draws the fill at all
     */
    public void draw(Canvas canvas, int level, boolean charging, boolean dark, boolean showFill) {
        int colour = dark ? Color.WHITE : Color.DKGRAY;
        float stroke = size / 16f;
        float height = size / 2f;
        // With size 32: stroke 2 and height 16, so the body spans x+2 to x+28.8 and y+2 to y+16.
        RectF body = new RectF(position.x + stroke, position.y + stroke, position.x + size * 0.9f, position.y + height);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(colour);
        canvas.drawRoundRect(body, stroke, stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        // The cap runs from the body's right edge to x+size and covers the middle half of the
        // body's height: y+6 to y+12 for size 32.
        canvas.drawRect(body.right, body.top + height / 4, position.x + size, body.bottom - height / 4, paint);
        // Level 0 draws no fill, the same as a negative level.
        if (showFill && level > 0) {
            paint.setColor(charging ? Color.rgb(0x34, 0xC7, 0x59) : colour);
            float inner = stroke * 1.5f;
            // Levels above 100 are capped at 100. For size 32 at level 50: inner is 3, so the fill
            // is (26.8 - 6) * 0.5 = 10.4 pixels wide.
            float width = (body.width() - 2 * inner) * Math.min(level, 100) / 100f;
            canvas.drawRect(body.left + inner, body.top + inner, body.left + inner + width, body.bottom - inner, paint);
        }
    }
}
