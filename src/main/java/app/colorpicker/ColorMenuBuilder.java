/*
 * Builds the rows of the colour settings list. One row, created with type argument 1, stores its
 * checked state as the hide-when-disconnected setting. Five rows, created with type argument 2,
 * each build a ColorItem on click from a fixed number, the row title and the colour currently
 * stored in AppSettings or SettingsStore. They pass that item to the single shared listener. The
 * colours are read at click time, not at build time, so a click always reports the latest stored
 * value. The numbers are 0 background, 1 font, 2 preview, 3 divider and 4 title background.
 */
package app.colorpicker;

import android.content.Context;

import com.zalrelia.podstool.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.item.ListItem;
import app.model.ColorItem;

import app.settings.AppSettings;
import app.settings.SettingsStore;

public class ColorMenuBuilder {

    /**
     * Shared by every row's click handler through notifyListener. It stays null until buildItems
     * or setListener assigns it.
     */
    public OnColorSelectedListener listener;

    public ColorMenuBuilder() {

    }

    /**
     * The preview row sends ColorItem number 2, with the colour read from AppSettings on each
     * click.
     */
    public final ListItem createPreviewColorItem(Context context) {
        String title = context.getString(R.string.last_history);
        return new ListItem(title, null, 2, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // The colour is read here rather than when the row is built, so changes saved
                // after the list was shown are still reported.
                ColorItem colorItem = new ColorItem(2, title, AppSettings.getInstance().getWidgetPreviewColor());
                notifyListener(colorItem);
            }
        };
    }

    public final ListItem createBackgroundColorItem(Context context) {
        String title = context.getString(R.string.user_defined_backup_color);
        return new ListItem(title, null, 2, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // Number 0 identifies the background colour, read from SettingsStore when the row
                // is clicked.
                ColorItem colorItem = new ColorItem(0, title, SettingsStore.getInstance().getWidgetBackgroundColor());
                notifyListener(colorItem);
            }
        };
    }

    public final ListItem createFontColorItem(Context context) {
        String title = context.getString(R.string.user_defined_custom_color);
        return new ListItem(title, null, 2, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // Number 1 identifies the font colour, read from SettingsStore when the row is
                // clicked.
                ColorItem colorItem = new ColorItem(1, title, SettingsStore.getInstance().getWidgetFontColor());
                notifyListener(colorItem);
            }
        };
    }

    public final ListItem createDividerColorItem(Context context) {
        String title = context.getString(R.string.default_preset_color);
        return new ListItem(title, null, 2, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // Number 3 identifies the divider colour, read from AppSettings when the row is
                // clicked.
                ColorItem colorItem = new ColorItem(3, title, AppSettings.getInstance().getWidgetDividerColor());
                notifyListener(colorItem);
            }
        };
    }

    public final ListItem createHideWhenDisconnectedItem(Context context) {
        String title = context.getString(R.string.widget_only_from_wifi);
        ListItem item = new ListItem(title, null, 1, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // Saves whatever checked state the row holds when it is clicked. This row never
                // calls the listener.
                SettingsStore.getInstance().setHideWidgetWhenDisconnected(listItem.isChecked());
            }
        };
        // The initial checked state comes from the stored setting, so the row opens matching what
        // was saved.
        item.setChecked(SettingsStore.getInstance().isHideWidgetWhenDisconnected());
        return item;
    }

    public final ListItem createTitleBackgroundColorItem(Context context) {
        String title = context.getString(R.string.frequently_used);
        ListItem item = new ListItem(title, null, 2, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // Number 4 identifies the title background colour, read from AppSettings when the
                // row is clicked.
                ColorItem colorItem = new ColorItem(4, title, AppSettings.getInstance().getWidgetTitleBackgroundColor());
                notifyListener(colorItem);
            }
        };
        // This row is the only one that buildItems marks.
        item.setMarked(true);
        return item;
    }

    /**
     * The add order is the display order, toggle first and preview colour last. Each call
     * replaces the listener, so items from earlier calls also report to the newest one.
     */
    public List<ListItem> buildItems(Context context, OnColorSelectedListener listener) {
        this.listener = listener;
        List<ListItem> items = new ArrayList<>();
        items.add(createHideWhenDisconnectedItem(context));
        items.add(createBackgroundColorItem(context));
        items.add(createFontColorItem(context));
        items.add(createDividerColorItem(context));
        items.add(createTitleBackgroundColorItem(context));
        items.add(createPreviewColorItem(context));
        return items;
    }

    /**
     * Every colour row funnels through here. If no listener has been set, the call throws
     * NullPointerException.
     */
    public final void notifyListener(ColorItem item) {
        listener.onColorSelected(item);
    }

    /**
     * Also redirects rows that were already built, because their handlers read the field at click
     * time.
     */
    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
