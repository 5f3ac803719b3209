/*
 * Wraps the get and set operations of an AtomicInteger as static methods, so callers can read or
 * write the value through plain functions.
 */
package app.dispatch.limited;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntHelpers {

    public static final int getValue(@ua.l_2 AtomicInteger atomicInteger) {
        return atomicInteger.get();
    }

    public static final void setValue(@ua.l_2 AtomicInteger atomicInteger, int value) {
        atomicInteger.set(value);
    }
}
