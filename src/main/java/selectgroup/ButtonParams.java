/*
 * Holds one choice's fixed flag and text, plus a listener that can be set later. The background
 * and text-colour getters return fixed resources; they are public and not final, so a subclass can
 * override them to restyle a choice.
 */
package selectgroup;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.customview.button.singleselectbutton.SingleSelectButton;

/**
 * One choice of a SingleSelectGroup: its flag, its text, what a click on it does, and the
 * backgrounds and text colours of its states.
 */
public class ButtonParams {
    public interface OnSelectListener {
        void onSelected(SingleSelectButton button);
    }

    private final int flag;
    private final String text;
    /**
     * Optional: SingleSelectGroup skips the call when this is null.
     */
    private OnSelectListener listener;

    public ButtonParams(int flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public int getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }

    public OnSelectListener getListener() {
        return listener;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns drawable resource ids for the button to resolve, not drawables.
     */
    public int getSelectedBgRes() {
        return R.drawable.shape_selected;
    }

    public int getNormalBgRes() {
        return R.drawable.shape_unselected;
    }

    public int getDisabledSelectedBgRes() {
        return R.drawable.shape_selected_disable;
    }

    public int getDisabledBgRes() {
        return R.drawable.shape_unselected_disable;
    }

    /**
     * These return colour resource ids, not colour values.
     */
    public int getTextColorSelected() {
        return R.color.white;
    }

    public int getTextColorNormal() {
        return R.color.text_main;
    }
}
