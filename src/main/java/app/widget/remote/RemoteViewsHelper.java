/*
 * Lets one binding routine fill both a placed widget and an in-app preview. Each setter checks
 * views first: with RemoteViews it records the change for the widget host, otherwise it finds the
 * view under root and changes it directly, so root must be non-null whenever views is null. The id
 * must name a view of the expected kind in either layout.
 */
package app.widget.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zalrelia.podstool.R;

import app.headset.HeadsetInfo;
import app.settings.SettingsStore;
import app.widget.graphics.BatteryBitmaps;

/**
 * Sets a widget view either through the RemoteViews of a placed widget or, when views is null, on
 * the view under root (the settings previews).
 */
public final class RemoteViewsHelper {
    private RemoteViewsHelper() {}

    public static void setVisibility(RemoteViews views, View root, int id, int visibility) {
        if (views != null) {
            // RemoteViews only records the change; it takes effect once these views are handed to
            // AppWidgetManager.
            views.setViewVisibility(id, visibility);
        } else {
            root.findViewById(id).setVisibility(visibility);
        }
    }

    public static void setText(RemoteViews views, View root, int id, String text) {
        if (views != null) {
            views.setTextViewText(id, text);
        } else {
            ((TextView) root.findViewById(id)).setText(text);
        }
    }

    public static void setImageResource(RemoteViews views, View root, int id, int drawableRes) {
        if (views != null) {
            views.setImageViewResource(id, drawableRes);
        } else {
            ((ImageView) root.findViewById(id)).setImageResource(drawableRes);
        }
    }

    public static void setImageBitmap(RemoteViews views, View root, int id, Bitmap bitmap) {
        if (views != null) {
            views.setImageViewBitmap(id, bitmap);
        } else {
            ((ImageView) root.findViewById(id)).setImageBitmap(bitmap);
        }
    }

    /** Tints the image with the colour's RGB and gives it the colour's alpha. */
    public static void applyImageStyle(RemoteViews views, View root, int id, int color) {
        // The filter gets a fully opaque colour and the alpha goes through setImageAlpha:
        // 0x80FFFFFF gives filter 0xFFFFFFFF and alpha 128.
        int opaque = color | 0xFF000000;
        if (views != null) {
            // setInt calls the named ImageView method on the widget side, so these names must be
            // methods RemoteViews is allowed to call.
            views.setInt(id, "setColorFilter", opaque);
            views.setInt(id, "setImageAlpha", Color.alpha(color));
        } else {
            ImageView image = root.findViewById(id);
            image.setColorFilter(opaque);
            image.setImageAlpha(Color.alpha(color));
        }
    }

    /** The stored widget font colour. */
    public static void applyTextStyle(RemoteViews views, View root, int id) {
        // Read on every call, so a new colour shows the next time the widget is bound.
        int color = SettingsStore.getInstance().getWidgetFontColor();
        if (views != null) {
            views.setTextColor(id, color);
        } else {
            ((TextView) root.findViewById(id)).setTextColor(color);
        }
    }

    /** A divider takes the colour as its background. */
    public static void applySplitStyle(RemoteViews views, View root, int id, int color) {
        if (views != null) {
            // Goes through setInt by method name, like the image style.
            views.setInt(id, "setBackgroundColor", color);
        } else {
            root.findViewById(id).setBackgroundColor(color);
        }
    }

    /**
     * One battery item: its picture, its title, the level as text and as a bar. An unknown level
     * shows the ungadget text and hides the bar.
     */
    public static void bindBatteryItem(Context context, RemoteViews views, View root, int imageId, int drawableRes,
                                       int titleId, String title, int percentTextId, int percentImageId,
                                       int value, boolean charging) {
        setImageResource(views, root, imageId, drawableRes);
        setText(views, root, titleId, title);
        // HeadsetInfo.NO_BATTERY marks an unknown level; any other value, 45 for example, shows
        // "45%" and a bar drawn for it.
        if (value != HeadsetInfo.NO_BATTERY) {
            setText(views, root, percentTextId, value + "%");
            setImageBitmap(views, root, percentImageId, BatteryBitmaps.createBatteryBar(context, value, charging));
            setVisibility(views, root, percentImageId, View.VISIBLE);
        } else {
            setText(views, root, percentTextId, context.getString(R.string.ungadget));
            // INVISIBLE rather than GONE keeps the bar's space, so the row layout does not shift
            // when the level becomes known.
            setVisibility(views, root, percentImageId, View.INVISIBLE);
        }
    }
}
