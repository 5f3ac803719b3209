/*
 * Holds a tip that ColorListAdapter draws as text with the drawable at its start; neither value
 * can change after construction.
 */
package app.settings.item;

/**
 * A short note shown under a setting row: its text and the drawable beside it.
 */
public class SettingTip {
    private final String text;
    private final int drawableRes;

    public SettingTip(String text, int drawableRes) {
        this.text = text;
        this.drawableRes = drawableRes;
    }

    public String getText() {
        return text;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
