/*
 * Extends Future with an execute method taking a Runnable and an Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture<V> extends Future<V> {

    void execute(Runnable runnable, Executor executor);

}
