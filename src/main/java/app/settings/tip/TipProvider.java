/*
 * Lets a row compute its tip at bind time instead of storing a fixed one.
 */
package app.settings.tip;

import app.settings.item.ListItem;
import app.settings.item.SettingTip;

/**
 * Gives the tip a setting row shows when the row has no tip of its own; null for none.
 */
public interface TipProvider {
    SettingTip getTip(ListItem item);
}
