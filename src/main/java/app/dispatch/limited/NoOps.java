/*
 * Holds one static method, noop, which has an empty body.
 */
package app.dispatch.limited;

public final class NoOps {
    public static void noop() { }
}
