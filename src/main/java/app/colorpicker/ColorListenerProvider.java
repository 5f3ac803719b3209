/*
 * Implemented by the host of ColorListFragment to supply the listener that receives colour
 * choices.
 */
package app.colorpicker;

public interface ColorListenerProvider {
    OnColorSelectedListener getColorListener();
}
