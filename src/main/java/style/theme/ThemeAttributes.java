package style.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import i.O_2;
import i.Q_2;
import i.f_2;
import i.h0_2;

import p.d_2;

/**
 * Helper class for reading theme and style attributes from a View's AttributeSet.
 */
public class ThemeAttributes {

    /**
     * Order matters: the resolvers read index 0 as the android theme and index 1 as the fallback
     * theme.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme, i4.a_2.c_2.lj
    };
    public static final int[] styleAttrs = {
            i4.a_2.c_2.Wc
    };

    /**
     * Gets the theme resource id set on the View by the 'theme' attribute, or else by the
     * second theme attribute.
     *
     * @return The theme resource id set on the View, otherwise 0.
     */
    @h0_2
    public static int resolveThemeResId(@O_2 Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int theme = a.getResourceId(0, 0);
        int materialThemeOverlay = a.getResourceId(1, 0);
        // The TypedArray must not be used after recycling, so its values are copied into locals
        // first.
        a.recycle();
        // android:theme wins; the second attribute is used only when the first is unset (0).
        return theme != 0 ? theme : materialThemeOverlay;
    }

    /**
     * Gets the style resource id from the View's attributes, if any.
     *
     * @return The style resource id set on the View, otherwise 0.
     */
    @h0_2
    public static int resolveStyleResId(
            @O_2 Context context, @Q_2 AttributeSet attributeSet,
            @f_2 int defStyleAttr,
            @h0_2 int defStyleRes) {
        TypedArray a =
                context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int style = a.getResourceId(0, 0);
        a.recycle();
        return style;
    }

    /**
     * Generates a themed context, as specified by the style attribute of the custom view.
     *
     * @return A context themed by the specified style, otherwise the original context.
     */
    @O_2
    public static Context createThemedContext(
            @O_2 Context context,
            @Q_2 AttributeSet attributeSet,
            @f_2 int defStyleAttr,
            @h0_2 int defStyleRes) {
        int styleId = resolveStyleResId(context, attributeSet, defStyleAttr, defStyleRes);
        // Don't apply style if it's already the most recently applied theme or style.
        boolean isAlreadyThemedContext =
                context instanceof d_2
                        && ((d_2) context).c() == styleId;
        // Style 0 means there is nothing to apply, so the caller's context is returned unchanged.
        if (styleId == 0 || isAlreadyThemedContext) {
            return context;
        }
        Context themedContext = new d_2(context, styleId);

        // If there is a theme specified, apply it, otherwise the style from above will win.
        int themeId = resolveThemeResId(context, attributeSet);
        if (themeId != 0) {
            // force=true lets the theme override values the style already set.
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
