/*
 * A platform Switch with two additions: a thumb colour for the checked state, and a flag that
 * stops it from reacting to touches.
 */
package com.mivorio.customizeview.button.slidebutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

/**
 * An on/off switch whose thumb takes the given colour when on. With interactive off it ignores
 * taps, so the row around it handles them.
 */
public class SlideButton extends Switch {
    public interface OnCheckedListener {
        void onChecked(boolean checked);
    }

    private boolean interactive = true;

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not interactive, this returns false before Switch sees the event, so a tap neither
        // toggles the switch nor is consumed. Calls to setChecked from code still work.
        return interactive && super.onTouchEvent(event);
    }

    public void setCircleCheckedColor(int color) {
        // Two-state list. The checked state gets the given colour, and the empty set matches every
        // other state and gives light grey. Order matters because the first matching state set
        // wins.
        setThumbTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{color, Color.LTGRAY}));
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        // This replaces any earlier OnCheckedChangeListener. The listener hears changes from taps
        // and from setChecked alike.
        setOnCheckedChangeListener((button, checked) -> listener.onChecked(checked));
    }
}
