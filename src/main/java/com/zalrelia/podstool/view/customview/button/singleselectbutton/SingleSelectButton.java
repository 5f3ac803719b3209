/*
 * A button that tracks its own selected state and repaints itself from stored text colors and
 * background resources when that state changes. setParams, or setBackgrounds and setTextColors,
 * load the styling, and toggle, deselect or refresh apply it. enable and disable switch between
 * the normal and disabled backgrounds. The flag and the ButtonParams object are only stored and
 * handed back through getters.
 */
package com.zalrelia.podstool.view.customview.button.singleselectbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import selectgroup.ButtonParams;

public class SingleSelectButton extends AppCompatButton {
    public int flag;
    public ButtonParams params;
    /**
     * Separate from View's own selected state; only this field drives the colors and backgrounds
     * chosen here.
     */
    public boolean selected = false;
    /**
     * Stays false until setBackgrounds runs, so updateBackground leaves the view's background
     * untouched before then.
     */
    public boolean hasBackgroundStyle = false;
    /**
     * Defaults are literal ARGB colors; setTextColors replaces both with colors resolved from
     * resource ids.
     */
    public int textColorSelected = Color.WHITE;
    public int textColorNormal = Color.GREEN;
    public int selectedBgRes;
    public int normalBgRes;
    public int disabledSelectedBgRes;
    public int disabledBgRes;
    public Context context;

    public SingleSelectButton(Context context) {
        super(context);
        init(context);
    }

    public SingleSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void disable() {
        setEnabled(false);
        // Unlike updateBackground this does not check hasBackgroundStyle, so the disabled
        // resources are applied whatever they hold.
        if (selected) {
            setBackgroundResource(disabledSelectedBgRes);
        } else {
            setBackgroundResource(disabledBgRes);
        }
    }

    public void enable() {
        // The background is restored from the selected state before the view is enabled again.
        updateBackground();
        setEnabled(true);
    }

    public boolean isToggled() {
        return selected;
    }

    public void refresh() {
        updateBackground();
        updateTextColor();
    }

    public final void updateBackground() {
        if (hasBackgroundStyle) {
            if (selected) {
                setBackgroundResource(selectedBgRes);
            } else {
                setBackgroundResource(normalBgRes);
            }
        }
    }

    public final void updateTextColor() {
        if (selected) {
            setTextColor(textColorSelected);
        } else {
            setTextColor(textColorNormal);
        }
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void deselect() {
        selected = false;
        refresh();
    }

    public void setBackgrounds(int selectedBgRes, int normalBgRes, int disabledSelectedBgRes, int disabledBgRes) {
        this.selectedBgRes = selectedBgRes;
        this.normalBgRes = normalBgRes;
        this.disabledSelectedBgRes = disabledSelectedBgRes;
        this.disabledBgRes = disabledBgRes;
        hasBackgroundStyle = true;
    }

    /**
     * Both arguments are color resource ids, not color values; they are resolved once here, and
     * the text only changes on the next refresh.
     */
    public void setTextColors(int textColorSelected, int textColorNormal) {
        this.textColorSelected = context.getResources().getColor(textColorSelected);
        this.textColorNormal = context.getResources().getColor(textColorNormal);
    }

    /**
     * Copies every style value from params but does not call refresh, so the new look appears on
     * the next toggle, deselect or refresh.
     */
    public void setParams(ButtonParams params) {
        setText(params.getText());
        setFlag(params.getFlag());
        setBackgrounds(params.getSelectedBgRes(), params.getNormalBgRes(), params.getDisabledSelectedBgRes(), params.getDisabledBgRes());
        setTextColors(params.getTextColorSelected(), params.getTextColorNormal());
        this.params = params;
    }

    public ButtonParams getParams() {
        return params;
    }

    public void toggle() {
        selected = !selected;
        refresh();
    }
}
