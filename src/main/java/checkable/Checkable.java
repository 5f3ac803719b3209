/*
 * State contract for a view with a checked state that can be set, toggled or observed.
 */
package checkable;

public interface Checkable {
    void check();

    void uncheck();

    void setCheck(boolean isChecked);

    void setCheckEvent(CheckChangeListener listener);

    void toggle();

    boolean isChecked();
}
