/*
 * Receives the ColorItem built by the colour row the user clicked.
 */
package app.colorpicker;

import app.model.ColorItem;

public interface OnColorSelectedListener {
    void onColorSelected(ColorItem colorItem);
}
