/*
 * Draws the saturation/value square for one hue by multiplying a horizontal gradient from white to
 * the pure hue with a vertical gradient from white to black. setHue stores the hue and invalidates
 * the view, and each draw rebuilds the horizontal gradient from it.
 */
package com.zalrelia.podstool.view.customview.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.util.ToastUtils;

/**
 * 颜色区域视图
 */
public class ColorPlateView extends View {
    public static final String CLASS_NAME = "com.zalrelia.podstool.view.customview.colorpicker.ColorPlateView";
    /**
     * Only the hue is ever changed; saturation and value stay 1, so HSVToColor gives the fully
     * saturated, fully bright hue color.
     */
    public final float[] hsv = new float[]{1f, 1f, 1f};
    public Paint paint;
    public LinearGradient valueGradient;

    public ColorPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            paint = new Paint();
            // The vertical white-to-black gradient does not depend on hue, so it is built once,
            // from the height measured at the first draw.
            valueGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }

        int hueColor = Color.HSVToColor(hsv);
        LinearGradient saturationGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, hueColor, Shader.TileMode.CLAMP);

        // Multiplying gives white at the top-left, the pure hue at the top-right and black along
        // the bottom. Width therefore maps to saturation and height to value, as the picker's
        // touch handling expects.
        ComposeShader valueGradientShader = new ComposeShader(valueGradient, saturationGradient, PorterDuff.Mode.MULTIPLY);
        paint.setShader(valueGradientShader);
        try {
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("Error");
        }
    }

    /**
     * 设置色调
     */
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
}
