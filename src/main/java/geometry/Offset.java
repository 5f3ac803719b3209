/*
 * An immutable pair of integer coordinates with public final fields.
 */
package geometry;

/**
 * A position in pixels.
 */
public class Offset {
    public final int x;
    public final int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
