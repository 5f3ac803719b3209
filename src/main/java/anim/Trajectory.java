/*
 * Builds a two-point path from a start point to a random point at the given distance.
 */
package anim;

import android.graphics.Point;

import java.util.Random;

/** A particle's path: a straight line of the given length from the start, in a random direction. */
public class Trajectory {
    private final Random random = new Random();

    public Point[] generate(Point start, int length) {
        // The angle is uniform over [0, 2π), and the offsets truncate toward zero, so length 100
        // at angle π/2 ends at (start.x, start.y + 100).
        double angle = random.nextDouble() * 2 * Math.PI;
        Point end = new Point(start.x + (int) (Math.cos(angle) * length),
                start.y + (int) (Math.sin(angle) * length));
        return new Point[]{start, end};
    }
}
