/*
 * Holds one setting row's display state and click behaviour; ColorListAdapter reads the getters on
 * every bind and calls onItemClick. Subclasses, such as the anonymous ones in the list providers,
 * supply onItemClick. Title, type and the pro flag are fixed at construction; the rest can change
 * later but shows only after the adapter redraws.
 */
package app.settings.item;

import android.view.View;

import app.settings.SettingsStore;
import app.settings.tip.TipProvider;

/**
 * One setting row: type 1 is a switch, type 2 opens something. A pro row's click goes to its
 * onClickAction instead while the user has no unlock (see ColorListAdapter).
 */
public abstract class ListItem {
    private final String title;
    private String subtitle;
    private final int type;
    private final boolean pro;
    /**
     * Used by switch rows; the adapter flips it before onItemClick.
     */
    private boolean checked;
    /**
     * Rows show a divider unless turned off, as the panels do for their last row.
     */
    private boolean showDivider = true;
    private boolean highlighted;
    private boolean marked;
    private String iconUrl;
    private SettingTip tip;
    private TipProvider tipProvider;
    private View.OnClickListener helpClickListener;
    /**
     * Runs in place of onItemClick only while the row is locked; when it is null a locked click
     * does nothing.
     */
    private Runnable onClickAction;

    public ListItem(String title, String subtitle, int type, boolean pro) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.pro = pro;
    }

    /** The row was clicked; a switch row is already toggled. */
    public abstract void onItemClick(ListItem item);

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public boolean isPro() {
        return pro;
    }

    /**
     * A pro row while the user has no unlock: it shows the pro badge and tip, and its click goes
     * to onClickAction.
     */
    public boolean isLocked() {
        // Reads the store on each call rather than caching, so a row counts as unlocked as soon as
        // the store reports the unlock and the adapter rebinds.
        return pro && !SettingsStore.getInstance().supportsGestures();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** The row's own tip, else the one its provider gives. */
    public SettingTip getTip() {
        // The provider is asked on every call, so the tip follows the current lock state; a null
        // from it means no tip, as DefaultTipProvider gives for an unlocked row.
        return tip != null || tipProvider == null ? tip : tipProvider.getTip(this);
    }

    public void setTip(SettingTip tip) {
        this.tip = tip;
    }

    public void setTipProvider(TipProvider tipProvider) {
        this.tipProvider = tipProvider;
    }

    public View.OnClickListener getHelpClickListener() {
        return helpClickListener;
    }

    public void setHelpClickListener(View.OnClickListener helpClickListener) {
        this.helpClickListener = helpClickListener;
    }

    public Runnable getOnClickAction() {
        return onClickAction;
    }

    public void setOnClickAction(Runnable onClickAction) {
        this.onClickAction = onClickAction;
    }
}
