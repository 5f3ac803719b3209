/*
 * Caps how many queued tasks run at once on top of a wrapped dispatcher. Each submitted block goes
 * into a shared LockFreeQueue, and at most parallelism Worker objects are handed to the wrapped
 * dispatcher; each one drains the queue until it is empty. The runningWorkers counter is the
 * shared state. A slot is claimed only in tryStartWorker, under lock, and a worker gives its slot
 * back inside takeNextTask under the same lock, so the count stays within parallelism. Delay calls
 * go to the wrapped dispatcher when it implements K9.b0_2, and otherwise to the object from
 * K9.Y_2.a().
 */
package app.dispatch.limited;

import K9.F0_2;
import K9.m0_2;
import K9.z0_2;

import S8.P0_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import r9.s0_2;

@s0_2("SMAP\nLimitedDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LimitedDispatcher.kt\nkotlinx/coroutines/internal/LimitedDispatcher\n+ 2 Synchronized.common.kt\nkotlinx/coroutines/internal/Synchronized_commonKt\n+ 3 Synchronized.kt\nkotlinx/coroutines/internal/SynchronizedKt\n*L\n1#1,130:1\n62#1,8:131\n62#1,8:139\n24#2,4:147\n24#2,4:152\n16#3:151\n16#3:156\n*S KotlinDebug\n*F\n+ 1 LimitedDispatcher.kt\nkotlinx/coroutines/internal/LimitedDispatcher\n*L\n44#1:131,8\n51#1:139,8\n75#1:147,4\n88#1:152,4\n75#1:151\n88#1:156\n*E\n")
public final class LimitedDispatcher extends K9.M_2 implements K9.b0_2 {
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");

    @ua.l_2
    public final K9.M_2 dispatcher;
    public final int parallelism;
    // Field name is looked up by RUNNING_WORKERS_UPDATER.
    private volatile int runningWorkers$volatile;
    public final K9.b0_2 delay;

    @ua.l_2
    public final LockFreeQueue<Runnable> queue;

    @ua.l_2
    public final Object lock;

    public LimitedDispatcher(@ua.l_2 K9.M_2 dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        K9.b0_2 dispatcherDelay;
        if (dispatcher instanceof K9.b0_2) {
            dispatcherDelay = (K9.b0_2) dispatcher;
        } else {
            dispatcherDelay = null;
        }

        this.delay = dispatcherDelay == null ? K9.Y_2.a() : dispatcherDelay;
        this.queue = new LockFreeQueue<>(false);
        this.lock = new Object();
    }

    @Override
    @F0_2
    public void k2(@ua.l_2 b9.j_2 context, @ua.l_2 Runnable block) {
        // The block is queued before the slot check. A worker about to give up its slot in
        // takeNextTask then sees a non-empty queue and keeps running, so the block cannot be left
        // with no worker to run it.
        this.queue.addLast(block);
        // The unlocked read is only a quick exit; tryStartWorker repeats the test under lock. If
        // the slot is won but other workers have already drained the queue, takeNextTask releases
        // that slot and returns null, so nothing is dispatched.
        if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism && this.tryStartWorker()) {
            Runnable nextTask = this.takeNextTask();
            if (nextTask != null) {
                // The Worker starts with whatever task comes first, not necessarily this block.
                // With parallelism 2 and two busy workers, a third call only queues its block, and
                // those workers pick it up.
                LimitedDispatcher.Worker worker = new LimitedDispatcher.Worker(nextTask);
                this.dispatcher.k2(this, worker);
            }
        }
    }

    @Override
    public void j2(@ua.l_2 b9.j_2 context, @ua.l_2 Runnable block) {
        // Same steps as k2; the only difference is that the Worker is passed to j2 on the wrapped
        // dispatcher.
        this.queue.addLast(block);
        if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism && this.tryStartWorker()) {
            Runnable nextTask = this.takeNextTask();
            if (nextTask != null) {
                LimitedDispatcher.Worker worker = new LimitedDispatcher.Worker(nextTask);
                this.dispatcher.j2(this, worker);
            }
        }
    }

    @Override
    @z0_2
    @ua.l_2
    public K9.M_2 m2(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // Asking for a limit at least as high as the current one returns this dispatcher
        // unchanged, since a looser cap on top would add nothing. With parallelism 4, m2(8)
        // returns this, while m2(2) goes to super.m2.
        return parallelism >= this.parallelism ? this : super.m2(parallelism);
    }

    /**
     * Same flow as k2 and j2, except that the caller decides how the Worker is started.
     * startWorker receives it only when a slot was won and a task was found.
     */
    public final void dispatchInternal(Runnable block, q9.l_2<? super LimitedDispatcher.Worker, P0_2> startWorker) {
        this.queue.addLast(block);
        if (RUNNING_WORKERS_UPDATER.get(this) >= this.parallelism) {
            return;
        }
        if (!this.tryStartWorker()) {
            return;
        }
        Runnable nextTask = this.takeNextTask();
        if (nextTask == null) {
            return;
        }
        startWorker.z(new LimitedDispatcher.Worker(nextTask));
    }

    // Gives up the worker slot when the queue is empty, and takes it back if a task arrived meanwhile.
    public final Runnable takeNextTask() {
        Runnable task;
        do {
            // While tasks remain, this loop takes no lock. Trace with a count of 2: the count
            // drops to 1; if the queue is empty, null is returned with the slot freed; if not, the
            // count goes back to 2 and the loop retries.
            task = this.queue.removeFirst();
            if (task != null) {
                return task;
            }

            synchronized (this.lock) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (this.queue.getSize() == 0) {
                    return null;
                }

                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        } while (true);
    }

    public final boolean tryStartWorker() {
        Object lock = this.lock;
        boolean started;
        synchronized (lock) {
            boolean result;
            // The test and the increment happen together under lock, so two callers cannot both
            // take the last slot. With parallelism 1, the second caller finds 1 >= 1 and gets
            // false.
            if (RUNNING_WORKERS_UPDATER.get(this) >= this.parallelism) {
                result = false;
            } else {
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
                result = true;
            }

            started = result;
        }

        return started;
    }

    @Override
    @S8.l_2(level = S8.n_2.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    @ua.m_2
    public Object m0(long timeMillis, @ua.l_2 b9.f_2<? super P0_2> continuation) {
        // This and the next two methods pass their arguments unchanged to delay, which is fixed in
        // the constructor.
        return this.delay.m0(timeMillis, continuation);
    }

    @Override
    public void W1(long timeMillis, @ua.l_2 K9.p_2<? super P0_2> block) {
        this.delay.W1(timeMillis, block);
    }

    @Override
    @ua.l_2
    public m0_2 K1(long timeMillis, @ua.l_2 Runnable block, @ua.l_2 b9.j_2 context) {
        return this.delay.K1(timeMillis, block, context);
    }

    public static final K9.M_2 getDispatcher(LimitedDispatcher limitedDispatcher) {
        return limitedDispatcher.dispatcher;
    }

    public static final Runnable getNextTask(LimitedDispatcher limitedDispatcher) {
        return limitedDispatcher.takeNextTask();
    }

    public final int getRunningWorkers() {
        // Reads the field directly rather than through the updater; because the field is volatile,
        // each read sees the latest write.
        return this.runningWorkers$volatile;
    }

    public final void setRunningWorkers(int value) {
        this.runningWorkers$volatile = value;
    }

    public static final AtomicIntegerFieldUpdater getRunningWorkersUpdater() {
        return RUNNING_WORKERS_UPDATER;
    }

    public final class Worker implements Runnable {
        @ua.l_2
        public Runnable currentTask;

        public Worker(Runnable currentTask) {
            super();
            this.currentTask = currentTask;
        }

        @Override
        public void run() {
            // Counts only the tasks taken during this run. A Worker that is re-submitted below
            // starts again from 0 in its next run.
            int fairnessCounter = 0;

            while (true) {
                try {
                    this.currentTask.run();
                } catch (Throwable throwable) {
                    // The throwable is handed to K9.O_2.b and the loop goes on. If it escaped
                    // instead, run would exit before calling takeNextTask, and this worker's slot
                    // would never be released.
                    K9.O_2.b(b9.l_2.c, throwable);
                }

                Runnable nextTask = LimitedDispatcher.getNextTask(LimitedDispatcher.this);
                // A null result means takeNextTask has already released this worker's slot, so the
                // worker just ends.
                if (nextTask == null) {
                    return;
                }

                this.currentTask = nextTask;
                ++fairnessCounter;
                // After 16 tasks, hand the thread back to the underlying dispatcher if it asks for dispatching.
                if (fairnessCounter >= 16 && LimitedDispatcher.getDispatcher(LimitedDispatcher.this).l2(LimitedDispatcher.this)) {
                    // The counter reaches 16 when the 16th task after the first is taken. If l2
                    // returns true, that task stays in currentTask and the worker is re-submitted
                    // still holding its slot, so the count does not change and the task runs on
                    // the worker's next run. If l2 returns false, the check repeats for every
                    // later task.
                    LimitedDispatcher.getDispatcher(LimitedDispatcher.this).j2(LimitedDispatcher.this, this);
                    return;
                }
            }
        }
    }
}
