/*
 * Mutable row model filled by chained setters that return the item itself. The open flag is only a
 * fallback: PermissionAdapter reads it just when no callback is set, and such a row does nothing
 * on tap. The icon is a drawable resource id, 0 until set.
 */
package app.permission.list;

/**
 * One row of a permission list: icon, title, description, whether it is granted and what a tap
 * does.
 */
public class PermissionItem {
    private String title;
    private int type;
    private String description;
    private boolean open;
    private int icon;
    /**
     * Null unless set; while null, the stored open flag decides the row's status.
     */
    private PermissionCallback callback;

    public PermissionItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public PermissionItem setType(int type) {
        this.type = type;
        return this;
    }

    public PermissionItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public PermissionItem setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public PermissionItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public PermissionItem setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isOpen() {
        return open;
    }

    public int getIcon() {
        return icon;
    }

    public PermissionCallback getCallback() {
        return callback;
    }
}
