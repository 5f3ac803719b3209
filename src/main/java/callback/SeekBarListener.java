/*
 * Lets the owner supply the label for each value and hear each change of value.
 */
package callback;

/**
 * What a FengSeekBar shows for a value and whom it tells when the value changes.
 */
public interface SeekBarListener {
    String formatText(int value);

    void onValueChanged(int value);
}
