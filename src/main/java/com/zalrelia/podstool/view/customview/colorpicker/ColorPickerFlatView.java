/*
 * An HSV color picker built from an inflated layout: a vertical hue slider, a saturation/value
 * plate and an optional vertical alpha slider, each with an indicator placed through layout
 * margins. The current color lives in the hsv array plus settingAlpha. Touch listeners write to
 * them, and the layout methods turn them back into indicator positions. Indicator placement needs
 * measured sizes, so layoutAll runs once after the first global layout and again from
 * setInitColor. Each touch updates the preview swatch and passes the combined ARGB value to the
 * ColorChangeListener.
 */
package com.zalrelia.podstool.view.customview.colorpicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrelia.podstool.R;

import androidx.annotation.Nullable;

import app.listener.ColorChangeListener;

/**
 * 自定义颜色选择器
 */
public class ColorPickerFlatView extends ConstraintLayout {
    public static final String CLASS_NAME = "com.zalrelia.podstool.view.customview.colorpicker.ColorPickerFlatView";

    /**
     * Hue in degrees from 0 up to below 360, then saturation and value from 0 to 1, the layout
     * Color.colorToHSV and Color.HSVToColor use.
     */
    public float[] hsv = new float[3];
    public boolean alphaEnabled;
    public boolean previewEnabled;
    /**
     * Alpha from 0 to 255, combined into getColor; it stays 0 until setInitColor or the alpha
     * slider sets it, so before then getColor returns a fully transparent color.
     */
    public int settingAlpha;

    // 颜色切换监听器
    public ColorChangeListener colorChangeListener;
    // 色调滑动条
    public View hueSlider;
    // 透明度滑动条
    public ImageView alphaSlider;
    // 颜色区域
    public ColorPlateView colorPlate;

    public ImageView satValIndicator;
    public ImageView hueIndicator;
    public ImageView alphaIndicator;
    public View previewColorView;

    public View initialColorView;
    public View alphaGradientView;
    public ViewGroup contentContainer;


    public ColorPickerFlatView(Context context) {
        super(context);
        init(context, null);
        // No inflater calls onFinishInflate for a view built in code.
        onFinishInflate();
    }

    public ColorPickerFlatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorPickerFlatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context ctx, AttributeSet attrs) {
        // With a null attrs, as from the Context-only constructor, both flags take their true
        // defaults.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ColorPickerFlatViewAttrs);
        this.alphaEnabled = ta.getBoolean(R.styleable.ColorPickerFlatView_show_alpha, true);
        this.previewEnabled = ta.getBoolean(R.styleable.ColorPickerFlatView_show_preview, true);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The picker's children are added here inside the constructor, so onFinishInflate can find
        // them by id.
        inflater.inflate(R.layout.view_color_picker, this, true);

        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        hueSlider = findViewById(R.id.hueSlider);
        colorPlate = findViewById(R.id.colorPlate);
        hueIndicator = findViewById(R.id.hueIndicator);
        initialColorView = findViewById(R.id.initialColor);
        previewColorView = findViewById(R.id.previewColor);
        satValIndicator = findViewById(R.id.satValIndicator);
        contentContainer = findViewById(R.id.contentPanel);
        alphaGradientView = findViewById(R.id.alphaGradientView);
        alphaIndicator = findViewById(R.id.alphaIndicator);
        alphaSlider = findViewById(R.id.alphaSlider);

        // With alpha off, its slider, gradient and indicator are hidden, and setupTouchListeners
        // gives the slider no touch listener.
        alphaSlider.setVisibility(alphaEnabled ? VISIBLE : GONE);
        alphaGradientView.setVisibility(alphaEnabled ? VISIBLE : GONE);
        alphaIndicator.setVisibility(alphaEnabled ? VISIBLE : GONE);

        if (!previewEnabled) {
            View previewColorLabel = findViewById(R.id.previewLabel);
            previewColorLabel.setVisibility(GONE);
        }
        // Gives the plate the current hue; before setInitColor the hsv array is all zeros, which
        // is hue 0.
        colorPlate.setHue(getColorHue());
        setupTouchListeners();

        // Measured sizes are still zero at this point, so indicator placement waits for the first
        // global layout.
        runLayoutOnce(this);
    }

    public final void runLayoutOnce(final View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                layoutAll();
                // Removing the listener after one call matters: left in place it would run on
                // every later layout pass, including those triggered by layoutAll's own
                // setLayoutParams calls, and reset the indicators each time.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void setupTouchListeners() {
        hueSlider.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and up all update the color and return true to keep receiving the
                // gesture; other actions such as cancel are not handled.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                    float y = event.getY();
                    if (y < 0.f)
                        y = 0.f;

                    // Clamps y into the range from 0 up to just below the height, so the hue below
                    // never drops to 0 from the bottom edge.
                    if (y > hueSlider.getMeasuredHeight())
                        y = hueSlider.getMeasuredHeight() - 0.001f;
                    // The top of the slider is 360 and the bottom approaches 0; with a height of
                    // 360 px, y = 90 gives hue 270, and y = 0 gives 360, which the next check
                    // wraps to 0 so hue stays below 360.
                    float hue = 360.f - 360.f / hueSlider.getMeasuredHeight() * y;
                    if (hue == 360.f)
                        hue = 0.f;
                    setColorHue(hue);
                    colorPlate.setHue(hue);
                    layoutHueIndicator();
                    setNewPreviewColor(getColor());
                    if (colorChangeListener != null)
                        colorChangeListener.onColorChanged(ColorPickerFlatView.this, getColor());
                    // The alpha gradient's top color follows the new hue.
                    updateGradient();
                    return true;
                }
                return false;
            }
        });
        if (alphaEnabled) {
            alphaSlider.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                        float y = event.getY();

                        if (y < 0)
                            y = 0;

                        if (y > alphaSlider.getMeasuredHeight())
                            y = alphaSlider.getMeasuredHeight() - 0.001f;
                        // The top is fully opaque and the bottom nearly transparent; with a height
                        // of 255 px, y = 100 gives 155 after rounding.
                        float alpha = 255.f - 255.f / alphaSlider.getMeasuredHeight() * y;
                        int a = Math.round(alpha);
                        setSettingAlpha(a);
                        layoutAlphaIndicator();
                        // Keeps the current RGB and puts the new alpha in the top byte, which
                        // equals getColor now that settingAlpha is updated.
                        int c = getColor() & 0x00ffffff;
                        c |= a << 24;
                        setNewPreviewColor(c);
                        if (colorChangeListener != null)
                            colorChangeListener.onColorChanged(ColorPickerFlatView.this, getColor());
                        return true;
                    }
                    return false;
                }
            });

        }

        colorPlate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x < 0.f)
                        x = 0.f;
                    // Unlike the sliders, x and y may reach the full width and height, so
                    // saturation can reach exactly 1 and value exactly 0.
                    if (x > colorPlate.getMeasuredWidth())
                        x = colorPlate.getMeasuredWidth();

                    if (y < 0.f)
                        y = 0.f;
                    if (y > colorPlate.getMeasuredHeight())
                        y = colorPlate.getMeasuredHeight();

                    // Saturation grows from left to right and value falls from top to bottom; on a
                    // 200 by 100 plate, x = 50 and y = 25 give saturation 0.25 and value 0.75.
                    setColorSat(1.f / colorPlate.getMeasuredWidth() * x);
                    setColorVal(1.f - 1.f / colorPlate.getMeasuredHeight() * y);
                    layoutSatValIndicator();
                    setNewPreviewColor(getColor());
                    if (colorChangeListener != null)
                        colorChangeListener.onColorChanged(ColorPickerFlatView.this, getColor());
                    return true;
                }
                return false;
            }
        });
    }

    public final void layoutAlphaIndicator() {
        // Inverse of the alpha touch mapping: alpha 255 puts y at 0 and alpha 0 at the slider's
        // full height.
        float y = alphaSlider.getMeasuredHeight() - (getSettingAlpha() * alphaSlider.getMeasuredHeight() / 255.f);

        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) alphaIndicator.getLayoutParams();
        // The indicator starts a third of its width left of the slider, and its vertical centre
        // sits on y; the container's padding is subtracted from both margins.
        p.leftMargin = (int) (alphaSlider.getLeft() - Math.floor(alphaIndicator.getMeasuredWidth() / 3) - contentContainer.getPaddingLeft());
        p.topMargin = (int) (alphaSlider.getTop() + y - Math.floor(alphaIndicator.getMeasuredHeight() / 2) - contentContainer.getPaddingTop());
        alphaIndicator.setLayoutParams(p);
    }

    public final void layoutHueIndicator() {
        // Inverse of the hue touch mapping; hue 0 would land at the bottom, so it is moved to the
        // top, where a touch also yields 0 after wrapping. With a height of 360, hue 270 gives y =
        // 90.
        float y = hueSlider.getMeasuredHeight() - (getColorHue() * hueSlider.getMeasuredHeight() / 360.f);
        if (y == hueSlider.getMeasuredHeight())
            y = 0.f;
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) hueIndicator.getLayoutParams();
        p.leftMargin = (int) (hueSlider.getLeft() - Math.floor(hueIndicator.getMeasuredWidth() / 3) - contentContainer.getPaddingLeft());
        p.topMargin = (int) (hueSlider.getTop() + y - Math.floor(hueIndicator.getMeasuredHeight() / 2) - contentContainer.getPaddingTop());
        hueIndicator.setLayoutParams(p);
    }

    public final void layoutSatValIndicator() {
        // Inverse of the plate touch mapping; subtracting half the indicator's size centres it on
        // the chosen point.
        float x = getColorSat() * colorPlate.getMeasuredWidth();
        float y = (1.f - getColorVal()) * colorPlate.getMeasuredHeight();
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) satValIndicator.getLayoutParams();
        p.leftMargin = (int) (colorPlate.getLeft() + x - Math.floor(satValIndicator.getMeasuredWidth() / 2) - contentContainer.getPaddingLeft());
        p.topMargin = (int) (colorPlate.getTop() + y - Math.floor(satValIndicator.getMeasuredHeight() / 2) - contentContainer.getPaddingTop());
        satValIndicator.setLayoutParams(p);
    }

    public final void layoutAll() {
        layoutHueIndicator();
        layoutSatValIndicator();
        // The alpha indicator and gradient are only laid out when alpha is enabled, matching the
        // views hidden in onFinishInflate.
        if (alphaEnabled) {
            layoutAlphaIndicator();
            updateGradient();
        }
    }

    public final void updateGradient() {
        // HSVToColor yields an opaque color, so the gradient fades from the full current color at
        // the top to transparent at the bottom, as on the slider, where the top is alpha 255.
        int topColor = Color.HSVToColor(hsv);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, Color.TRANSPARENT});
        alphaGradientView.setBackgroundDrawable(gradient);
    }

    private int getColor() {
        // Alpha comes from settingAlpha because hsv holds no alpha.
        return (settingAlpha << 24) | (Color.HSVToColor(hsv) & 0x00ffffff);
    }

    public void setInitColor(int c) {
        // With alpha disabled the incoming alpha is ignored and the color is made fully opaque.
        int alpha = 0;
        if (!alphaEnabled)
            alpha = 0xff;
        else
            alpha = Color.alpha(c);

        c = (alpha << 24) | (0x00ffffff & c);

        Color.colorToHSV(c, hsv);
        settingAlpha = Color.alpha(c);
        // The initial swatch keeps this color while the preview changes with later touches.
        initialColorView.setBackgroundColor(c);
        setNewPreviewColor(c);
        colorPlate.setHue(getColorHue());
        // If this runs before the first layout, the positions are computed from zero sizes until
        // the pending one-shot listener lays them out again from the stored values.
        layoutAll();
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    private void setNewPreviewColor(int color) {
        // With preview off, onFinishInflate hides only the label; the swatch itself is just no
        // longer updated.
        if (previewEnabled) {
            previewColorView.setBackgroundColor(color);
        }
    }

    private float getColorHue() {
        return hsv[0];
    }

    private float getColorSat() {
        return hsv[1];
    }

    private float getColorVal() {
        return hsv[2];
    }

    private void setColorHue(float hue) {
        hsv[0] = hue;
    }

    private void setColorSat(float sat) {
        hsv[1] = sat;
    }

    private void setColorVal(float val) {
        hsv[2] = val;
    }

    private void setSettingAlpha(int alpha) {
        settingAlpha = alpha;
    }

    private int getSettingAlpha() {
        return settingAlpha;
    }
}
