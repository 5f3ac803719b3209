/*
 * Completion listener that lets another thread block on a CountDownLatch until a task ends and
 * then read its value.
 */
package app.location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class LocationLatchListener implements h4.e_2 {

    public final AtomicReference result;
    public final CountDownLatch latch;

    public LocationLatchListener(AtomicReference result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void onComplete(h4.k_2 task) {
        // task.r() is stored only when task.v() is true; otherwise result keeps its earlier value.
        if (task.v()) {
            result.set(task.r());
        }
        // The latch is counted down in every case, so a waiter is released after a failure as
        // well.
        latch.countDown();
    }

}
