/*
 * Notified through separate calls when a Checkable becomes checked and when it becomes unchecked.
 */
package checkable;

public interface CheckChangeListener {
    void onChecked();

    void onUnchecked();
}
