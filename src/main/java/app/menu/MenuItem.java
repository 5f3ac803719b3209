/*
 * Immutable row model for a menu list: the title, a drawable resource id for the icon and the
 * click listener are fixed at construction and only read back.
 */
package app.menu;

import android.view.View;

/**
 * One row of a menu list: its title, its icon and what a click on it does.
 */
public class MenuItem {
    private final CharSequence title;
    private final int iconRes;
    private final View.OnClickListener clickListener;

    public MenuItem(CharSequence title, int iconRes, View.OnClickListener clickListener) {
        this.title = title;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
