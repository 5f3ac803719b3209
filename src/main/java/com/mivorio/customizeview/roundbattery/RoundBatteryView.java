/*
 * Draws a round battery gauge: a background ring, a colored arc whose sweep follows the battery
 * level from the top, a charging bolt on top of the ring, and either a device icon or the level
 * number in the middle. onSizeChanged derives stroke width, radius and center from the width alone
 * and positions both drawables, and onDraw paints from those fields. updateBattery and the setters
 * only store state that the next onDraw reads. The thresholds object, when set, decides both the
 * low-power color cut-off and the level that counts as disconnected.
 */
package com.mivorio.customizeview.roundbattery;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.DensityUtils;

import com.zalrelia.podstool.R;

import battery.BatteryDisplay;
import battery.BatteryThresholds;

@RemoteViews.RemoteView
public class RoundBatteryView extends View implements BatteryDisplay {

    public Context context;
    public Paint circlePaint;
    /**
     * strokeWidth, radius and center hold placeholder sizes until onSizeChanged replaces them, and
     * boundsReady records that this has happened.
     */
    public float strokeWidth = 0;
    public float radius = 10;
    public float center = 10;
    public RectF arcBounds = null;
    public boolean boundsReady = false;
    public Drawable lightingDrawable;
    public Drawable deviceDrawable;
    /**
     * Starts at -1, which equals the default disconnect level, so with no thresholds and no
     * updateBattery call only the background ring is drawn.
     */
    public int batteryLevel = -1;
    public boolean charging = true;
    public BatteryThresholds thresholds;
    /**
     * Selects what onDraw puts inside the ring: the device drawable or the level number.
     */
    public @DisplayMode int displayMode = DisplayMode.MODE_ICON;
    public boolean darkMode;
    public Paint textPaint;

    public RoundBatteryView(Context context) {
        super(context);
        init(context);
    }

    public RoundBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoundBatteryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        circlePaint = getCirclePaint();

        lightingDrawable = ContextCompat.getDrawable(getContext(), R.drawable.battery_lighting);

        deviceDrawable = ContextCompat.getDrawable(getContext(), R.drawable.battery_device);
    }

    /**
     * Levels strictly above the low threshold use the normal color. With the default threshold of
     * 20, level 21 is normal and level 20 is low.
     */
    private int getBatteryColor(){

        if (batteryLevel > getLowPower()) {
            return getResources().getColor(R.color.battery_normal);
        }
        return getResources().getColor(R.color.battery_low);
    }
    /**
     * Stroke style makes drawCircle and drawArc paint rings rather than discs, and the round cap
     * rounds both ends of the progress arc.
     */
    private Paint getCirclePaint(){

        Paint paint = new Paint();

        // 设置画笔的样式
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeCap(Paint.Cap.ROUND);

        return paint;
    }
    /**
     * Without thresholds the disconnect level is -1, matching the initial batteryLevel.
     */
    private int getDisconnectBattery(){

        if (thresholds == null) {
            return -1;
        }
        return thresholds.getDisconnectLevel();
    }
    /**
     * Without thresholds the low-power cut-off is 20.
     */
    private int getLowPower() {
        if (thresholds == null) {
            return 20;
        }
        return thresholds.getLowPowerLevel();
    }

    /**
     * The 10sp size is converted to pixels, and center alignment makes the x passed to drawText
     * the middle of the text.
     */
    private Paint getTextPaint(){
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtils.spToPx(getContext(),10f));
        paint.setTextAlign(Paint.Align.CENTER);

        return paint;
    }

    // Fits the drawable into the inner circle while keeping its aspect ratio
    public final Rect computeIconBounds(int width,int height){
        // Used as a half-size, because the rect spans center ± this value. Example: width 100
        // gives radius 35 and iconHalfSize 21, so the long side is 42 px. A 40×20 drawable becomes
        // 42×20.
        final int iconHalfSize = (int) (radius / 1.6f);
        int deviceWidth;
        int deviceHeight;
        // The longer side gets the full half-size and the shorter side is scaled by the aspect
        // ratio. A square drawable takes the else branch and uses the full half-size on both
        // sides.
        if(width > height){
            deviceHeight = (int) ((iconHalfSize) * ((float)height / (float) width));
            deviceWidth = iconHalfSize;
        }else {
            deviceWidth = (int) (iconHalfSize * ((float)width / (float) height));
            deviceHeight = iconHalfSize;
        }
        return new Rect((int) (center - deviceWidth), (int) (center - deviceHeight), (int) (center + deviceWidth), (int) (center + deviceHeight));

    }
    public final void drawProgressArc(Canvas canvas){
        // arcBounds is null until the first onSizeChanged, so nothing is drawn before the view has
        // a size.
        if (arcBounds == null) {
            return;
        }
        circlePaint.setColor(getBatteryColor());
        // Level 50 gives a 180 degree sweep and level 100 a full circle. Starting at -90 puts the
        // arc's start at 12 o'clock, and a positive sweep runs clockwise.
        float sweepAngle = (float) batteryLevel / 100 * 360;
        // 画圆弧
        canvas.drawArc(arcBounds,  -90, sweepAngle, false, circlePaint);
    }
    /**
     * The text paint is created lazily on first use, and its color is refreshed on each call so it
     * follows the low-power threshold.
     */
    public final void drawPercentText(Canvas canvas){
        if (textPaint == null) {
            textPaint = getTextPaint();
        }
        textPaint.setColor(getBatteryColor());

        Rect textBounds = new Rect();
        String text = batteryLevel + "";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Font ascent is negative, so abs gives its height. With ascent -10 and descent 3, the
        // offset is 13/2 - 3 = 3, which moves the baseline 3 px below the view's center.
        int ascent = Math.abs(fontMetrics.ascent);
        int descent = fontMetrics.descent;
        // Baseline offset that centers the text vertically
        int centerOffset = (ascent + descent) / 2 - descent;
        // 画文字
        canvas.drawText(text, getWidth() / 2, getHeight() / 2 + centerOffset, textPaint);
    }
    /**
     * Shares circlePaint with the arc, so this color is set here and then replaced by
     * drawProgressArc later in the same draw.
     */
    public final void drawBackgroundCircle(Canvas canvas){

        circlePaint.setColor(getResources().getColor(R.color.battery_background));

        canvas.drawCircle(center, center, radius, circlePaint);
    }
    /**
     * Draws wherever updateDeviceBounds last placed the drawable.
     */
    public final void drawDeviceIcon(Canvas canvas){

        deviceDrawable.draw(canvas);
    }
    /**
     * The bolt is drawn only while charging is true.
     */
    public final void drawLightingIcon(Canvas canvas){
        if (charging) {
            lightingDrawable.draw(canvas);
        }
    }

    /**
     * Only stores the values. The gauge shows them on the next onDraw.
     */
    @Override
    public void updateBattery(int level, boolean charging) {
        this.batteryLevel = level;
        this.charging = charging;

    }

    /**
     * Has no boundsReady guard, so before sizing it places the icon from the placeholder radius 10
     * and center 10. onSizeChanged recomputes it with real sizes.
     */
    public final void updateDeviceBounds(){
        Rect bounds = computeIconBounds(deviceDrawable.getIntrinsicWidth(),deviceDrawable.getIntrinsicHeight());
        deviceDrawable.setBounds(bounds);
    }
    public final void updateLightingBounds(){
        // Before the first onSizeChanged, strokeWidth is 0 and radius and center are placeholders,
        // so positioning waits until the view is sized.
        if (!boundsReady) {
            return;
        }
        // With width 100, strokeWidth is 10 and the half-size is 12. The bolt is centered on the
        // ring's top point (50, 15), giving the rect 38,3 to 62,27.
        final int lightingHalfSize = (int) (strokeWidth * 1.2f);
        lightingDrawable.setBounds(new Rect((int) (center - lightingHalfSize), (int) (center - radius - lightingHalfSize), (int) (center + lightingHalfSize), (int) (center - radius + lightingHalfSize)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画底色的圆
        drawBackgroundCircle(canvas);

        // A disconnected device shows only the empty ring, with no arc, bolt or center content.
        if (batteryLevel == getDisconnectBattery()) {

            return;
        }

        // The arc follows the background ring so it covers that ring's stroke, and the center
        // content comes last.
        drawProgressArc(canvas);

        drawLightingIcon(canvas);

        // Mode values other than the two constants draw nothing in the center.
        switch (displayMode){

            case DisplayMode.MODE_ICON: {
                drawDeviceIcon(canvas);
                break;
            }
            case DisplayMode.MODE_TEXT: {
                drawPercentText(canvas);
                break;

            }
        }

    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for width 100: stroke 10, radius 35 and center 50. The ring's outer edge sits 40
        // px from the center, and the bolt reaches up to y = 3, so both stay inside the view.
        this.strokeWidth = w / 10f;
        circlePaint.setStrokeWidth(strokeWidth);
        this.radius = w *0.35f;
        // Only the width is used, so the circle sits at (w/2, w/2) and assumes a view at least as
        // tall as it is wide. w / 2 is integer division before it is widened to float.
        this.center = w / 2;
        arcBounds = new RectF(center - radius, center - radius, center + radius, center + radius);
        boundsReady = true;
        // boundsReady must be true before this call, or updateLightingBounds returns without
        // placing the bolt.
        updateLightingBounds();
        updateDeviceBounds();
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;

    }

    @Override
    public void setDeviceDrawableId(int id){

        // The new drawable is positioned at once from the current radius and center.
        this.deviceDrawable = ContextCompat.getDrawable(getContext(),id);

        updateDeviceBounds();
    }

    public void setThresholds(BatteryThresholds thresholds) {
        this.thresholds = thresholds;

    }

    @Override
    public void setLightingDrawableId(int id){

        // If this runs before the view is sized, the bounds are skipped and set in onSizeChanged.
        this.lightingDrawable = ContextCompat.getDrawable(getContext(),id);

        updateLightingBounds();
    }

    public void setMode(@DisplayMode int mode) {
        this.displayMode = mode;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayMode{
        int MODE_ICON = 0;
        int MODE_TEXT = 1;
    }
}
