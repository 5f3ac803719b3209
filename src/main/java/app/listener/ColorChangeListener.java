/*
 * Receives the picker view and the colour int for every touch-driven change.
 */
package app.listener;

import com.zalrelia.podstool.view.customview.colorpicker.ColorPickerFlatView;

/** Told each colour the picker's touch sets. */
public interface ColorChangeListener {
    void onColorChanged(ColorPickerFlatView view, int color);
}
