/*
 * Sets the divider's left and right margins, each to gap plus extraGap; with gap 8 and extraGap 4,
 * both become 12. The divider's parent must use margin layout params, or the cast fails.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Spaces a button's icon and text around the divider between them: the divider gets the default
 * gap plus the button's own icon-to-text distance on each side.
 */
public class IconLayoutHelper {
    public static void arrange(ImageView icon, TextView text, View divider, int gap, int extraGap) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        params.leftMargin = gap + extraGap;
        params.rightMargin = gap + extraGap;
        divider.setLayoutParams(params);
    }
}
