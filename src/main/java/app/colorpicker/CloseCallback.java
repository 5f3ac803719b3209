/*
 * Single-method callback that the colour picker invokes when it is closed.
 */
package app.colorpicker;

/** The picker's close button was clicked. */
public interface CloseCallback {
    void onClose();
}
