/*
 * Animates a point along a path by handing PointF copies of the points to one reused ValueAnimator
 * as keyframes. The linear interpolator and a per-axis evaluator make each leg a straight line at
 * constant speed. Register listeners first, then call setPath to start a run; cancel stops the
 * current run.
 */
package anim;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

/**
 * Moves a PointF along a path of points at an even pace. setPath starts the run; the listeners
 * get each frame.
 */
public class PathAnimator {
    private final ValueAnimator animator = new ValueAnimator();

    public PathAnimator(Context context) {
        animator.setInterpolator(new LinearInterpolator());
    }

    public void setPath(Point[] path, long durationMs) {
        PointF[] values = new PointF[path.length];
        for (int i = 0; i < path.length; i++) {
            values[i] = new PointF(path[i]);
        }
        // Blends each axis separately: fraction 0.25 from (0,0) to (100,40) gives (25,10).
        TypeEvaluator<PointF> evaluator = (fraction, start, end) -> new PointF(
                start.x + fraction * (end.x - start.x), start.y + fraction * (end.y - start.y));
        animator.setObjectValues((Object[]) values);
        animator.setEvaluator(evaluator);
        animator.setDuration(durationMs);
        animator.start();
    }

    public void addUpdateListener(PathUpdateListener listener) {
        // Each call adds one more listener and this class never removes any, so earlier listeners
        // keep receiving frames across later setPath runs.
        animator.addUpdateListener(listener::onUpdate);
    }

    public void cancel() {
        animator.cancel();
    }
}
