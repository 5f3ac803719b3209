/*
 * isOpen is asked on each bind for the row's status, and onClick runs on a tap.
 */
package app.permission.list;

/**
 * A permission row's live state and its action.
 */
public interface PermissionCallback {
    boolean isOpen();

    void onClick();
}
