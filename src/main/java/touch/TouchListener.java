/*
 * With a void return, a listener observes each event but cannot consume it.
 */
package touch;

import android.view.MotionEvent;

/**
 * Told of every touch event the island view gets, in the order the listeners were added.
 */
public interface TouchListener {
    void onTouch(MotionEvent event);
}
