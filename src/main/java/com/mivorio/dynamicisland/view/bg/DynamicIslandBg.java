/*
 * A custom view that paints one anti-aliased black rounded rectangle from pixel params. Before the
 * first setParams it draws nothing.
 */
package com.mivorio.dynamicisland.view.bg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivorio.dynamicisland.bean.DIParams;

/**
 * The island's black body: a rounded rectangle at the place, size and corner radius of the
 * params it was last given (in pixels), drawn across the whole island view.
 */
public class DynamicIslandBg extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    /**
     * Null until setParams is called. setParams does not invalidate, so a new shape appears on the
     * next draw the caller triggers.
     */
    private DIParams params;

    public DynamicIslandBg(Context context) {
        this(context, null);
    }

    public DynamicIslandBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setParams(DIParams params) {
        this.params = params;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (params == null) {
            return;
        }
        // Params hold left, top, width and height, but the rect needs right and bottom. For
        // example, x 100 with width 200 gives right 300.
        rect.set(params.getX(), params.getY(), params.getX() + params.getWidth(), params.getY() + params.getHeight());
        // The same radius on both axes gives circular corners. A radius of half the height turns
        // the short ends into semicircles.
        canvas.drawRoundRect(rect, params.getCornerRadius(), params.getCornerRadius(), paint);
    }
}
