/*
 * Always measures to a 24 dp square, whatever the parent allows, and fills that square with a
 * white anti-aliased circle.
 */
package com.zalrelia.podstool.view.customview.notificationicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.util.DensityUtils;

/**
 * A 24 dp round glyph, drawn into a bitmap to serve as a notification icon.
 */
public class NotificationIcon extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NotificationIcon(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs; for example, 24 dp is 72 px at 3x density.
        int size = DensityUtils.dp2px(getContext(), 24);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the width, so the circle touches all four edges of the square.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
    }
}
