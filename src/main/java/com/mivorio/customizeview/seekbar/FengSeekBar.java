/*
 * A labeled slider built from a SeekBar, minus and plus icons, a value label and a title, whose
 * value runs from minValue to maxValue. The SeekBar holds an offset progress from 0 to maxValue -
 * minValue, and every path converts with value = progress + minValue. Progress changes from the
 * user, the icons or setVal all pass through onProgressChanged, which formats the label through
 * the listener and reports the value to it. Call setMin and setMax before setting a value, because
 * they change how progress maps to values.
 */
package com.mivorio.customizeview.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.SeekBarListener;

import com.zalrelia.podstool.R;

public class FengSeekBar extends ConstraintLayout{

    public final String tag = FengSeekBar.class.getSimpleName();
    public TextView valueText;
    public SeekBar seekBar;
    public SeekBarListener listener;
    /**
     * The field defaults are 0 and 5, but XML attributes default to 0 and 100. Without attributes,
     * the SeekBar's own max is left as the layout defines it until setMax or setMin is called.
     */
    public int minValue = 0;
    public int maxValue = 5;

    public FengSeekBar(@NonNull Context context) {
        super(context);
        initViews(null);
    }

    public FengSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public FengSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public FengSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.feng_seek_bar, this, true);
        ImageView decreaseIcon = view.findViewById(R.id.decrease_icon);
        ImageView increaseIcon = view.findViewById(R.id.increase_icon);
        seekBar = view.findViewById(R.id.seek_bar);
        valueText = view.findViewById(R.id.value_text);

        decreaseIcon.setOnClickListener((v -> decrease(v)));
        increaseIcon.setOnClickListener(v -> increase(v));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts offset progress back to a value. With min 10, progress 5 is shown and
                // reported as 15.
                setText(progress + minValue);
                notifyProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Without attributes, no title, tint or range is applied.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FengSeekBar);
        String title = typedArray.getString(R.styleable.FengSeekBar_title);
        int color = typedArray.getColor(R.styleable.FengSeekBar_color, 0xFFFFBDB9);
        minValue = typedArray.getInteger(R.styleable.FengSeekBar_min,0);
        maxValue = typedArray.getInteger(R.styleable.FengSeekBar_max,100);

        typedArray.recycle();
        TextView titleText = view.findViewById(R.id.tv_title);
        titleText.setText(title);
        // With min 10 and max 20, the SeekBar runs from 0 to 10.
        seekBar.setMax(maxValue - minValue);
        tintSeekBar(seekBar, color);
    }

    private void decrease(View view){


        // Progress 0 is the minimum value, so the decrement is skipped and only logged.
        if (seekBar.getProgress() <= 0) {
            Log.d(tag, "已到最小值");
            return;
        }
        // Works in value units: applyValue subtracts minValue again, so progress drops by exactly
        // one.
        applyValue(seekBar.getProgress() + minValue - 1);
    }

    private void increase(View view){

        // Progress equal to the range width is the maximum value.
        if (seekBar.getProgress() >= (maxValue - minValue)) {
            Log.d(tag, "已到最大值");
            return;
        }
        applyValue(seekBar.getProgress() + minValue + 1);

    }

    /**
     * The label is formatted only by the listener. With no listener set, it keeps its previous
     * text.
     */
    private void setText(int val){
        if (listener == null) {
            return;
        }
        this.valueText.setText(listener.formatText(val));

    }

    /**
     * The listener is stored first, so the initial value's label and change notification go to it.
     */
    public void setListener(SeekBarListener listener,int val) {
        this.listener = listener;
        setVal(val);
    }

    /**
     * The label is set directly because setProgress triggers onProgressChanged only when progress
     * actually changes, so setting the current value would otherwise leave the label stale.
     */
    public final void applyValue(int val) {
        setText(val);
        seekBar.setProgress(val - minValue);
    }
    public final void notifyProgress(){

        if (listener == null) {
            return;
        }
       // Reports the value, not the raw progress.
       listener.onValueChanged(seekBar.getProgress() + minValue);
    };

    /**
     * Expects the progress drawable to be a LayerDrawable with at least three layers and tints the
     * one at index 2. SRC fills that layer entirely with the color.
     */
    public void tintSeekBar(SeekBar seekBar, int color) {
        // 获取进度条的样式
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        // 获取指计条样式
        Drawable progressDrawable = layerDrawable.getDrawable(2);
        // 设置指计条样式颜色
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
        // 获取滑块样式
        Drawable thumb = seekBar.getThumb();
        // SRC_ATOP colors the thumb only where it is already opaque, keeping its shape.
        thumb.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // 刷新SeekBar以应用更改
        seekBar.invalidate();
    }

    /**
     * Only the range width changes, and the progress is kept. With min 0 and progress 5, calling
     * setMin(10) makes the shown value 15 on the next change, without any notification now.
     */
    public void setMax(int val) {

        this.maxValue = val;

        seekBar.setMax(maxValue - minValue);
    }

    public void setMin(int val){
        this.minValue = val;

        seekBar.setMax(maxValue - minValue);
    }

    /**
     * Values below minValue are ignored. Values above maxValue go through, and the SeekBar clamps
     * the progress to its max.
     */
    public void setVal(int val) {

        if (val < minValue) {
            Log.d(tag, "pVal < min");
            return;
        }
        applyValue(val);
    }
}
