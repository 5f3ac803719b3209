/*
 * Per-frame hook; read animation.getAnimatedValue() and cast it to PointF to get the position.
 */
package anim;

import android.animation.ValueAnimator;

/** Called on each frame of a PathAnimator; the animated value is the PointF reached. */
public interface PathUpdateListener {
    void onUpdate(ValueAnimator animation);
}
