/*
 * Single-method contract for objects that recompute state in onResume.
 */
package app.floatwindow;

public interface Resumable {

    void onResume();

}
