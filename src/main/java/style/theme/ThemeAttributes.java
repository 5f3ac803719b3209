package style.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Helper class for reading theme and style attributes from a View's AttributeSet.
 */
public class ThemeAttributes {

    /**
     * Order matters: the resolvers read index 0 as the android theme and index 1 as the fallback
     * theme.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme, com.google.android.material.R.attr.theme
    };
    public static final int[] styleAttrs = {
            com.google.android.material.R.attr.materialThemeOverlay
    };

    /**
     * Gets the theme resource id set on the View by the 'theme' attribute, or else by the
     * second theme attribute.
     *
     * @return The theme resource id set on the View, otherwise 0.
     */
    @StyleRes
    public static int resolveThemeResId(@NonNull Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int theme = a.getResourceId(0, 0);
        int materialTheme = a.getResourceId(1, 0);
        // The TypedArray must not be used after recycling, so its values are copied into locals
        // first.
        a.recycle();
        // android:theme wins; the second attribute is used only when the first is unset (0).
        return theme != 0 ? theme : materialTheme;
    }

    /**
     * Gets the style resource id from the View's attributes, if any.
     *
     * @return The style resource id set on the View, otherwise 0.
     */
    @StyleRes
    public static int resolveStyleResId(
            @NonNull Context context, @Nullable AttributeSet attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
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
    @NonNull
    public static Context createThemedContext(
            @NonNull Context context,
            @Nullable AttributeSet attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        int styleId = resolveStyleResId(context, attributeSet, defStyleAttr, defStyleRes);
        // Don't apply style if it's already the most recently applied theme or style.
        boolean isAlreadyThemedContext =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == styleId;
        // Style 0 means there is nothing to apply, so the caller's context is returned unchanged.
        if (styleId == 0 || isAlreadyThemedContext) {
            return context;
        }
        Context themedContext = new ContextThemeWrapper(context, styleId);

        // If there is a theme specified, apply it, otherwise the style from above will win.
        int themeId = resolveThemeResId(context, attributeSet);
        if (themeId != 0) {
            // force=true lets the theme override values the style already set.
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
