/*
 * Counts ticks on a background thread that sleeps interval milliseconds between steps. It forwards
 * each tick and the final finish to the listener through a Handler, so callbacks run on the thread
 * that built the timer. setListener must be called before start, because the worker returns at
 * once when no listener is set.
 */
package app.support.util;

import android.os.Handler;
import android.os.Message;

import app.log.Logger;

/**
 * 倒计时定时器
 */
public class CountdownTimer {

    public final int MSG_TICK = 1;
    public final int MSG_FINISH = 2;
    public long interval;
    public final int maxCount;
    public volatile int count = 0;
    public volatile boolean finished = false;
    public TimerListener listener;
    public Thread thread;
    public Handler handler;

    public interface TimerListener {
        void onTick(int index);

        void onFinish(int maxCount);
    }

    public CountdownTimer(long intervalTime, int maxCount) {
        this.interval = intervalTime;
        this.maxCount = maxCount;
        // The Handler takes the Looper of the constructing thread, so the timer must be created on
        // a thread that has one. The listener reads count when each message is handled, not when
        // it was posted.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_TICK:
                        if (listener != null) {
                            listener.onTick(count);
                        }
                        break;
                    case MSG_FINISH:
                        if (listener != null) {
                            listener.onFinish(count);
                        }
                        break;
                }
            }
        };
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            // 使用线程
            while (!finished) {
                try {
                    // An interrupt is caught and the loop goes on; only the finished flag ends it.
                    Thread.sleep(interval);
                    onTickStep();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public final void reset() {
        count = 0;
        finished = false;
        Logger.log("onClearTimer");
    }

    /**
     * With maxCount 3, steps one and two post ticks for counts 1 and 2. Step three sets finished
     * and posts finish with count 3, and then the loop exits. A negative maxCount posts finish
     * without setting finished, so finish repeats every interval until stop.
     */
    public final void onTickStep() {
        if (maxCount < 0) {
            handler.sendEmptyMessage(MSG_FINISH);
            return;
        }
        count++;
        if (count < maxCount) {
            handler.sendEmptyMessage(MSG_TICK);
        } else {
            if (!finished) {
                finished = true;
                handler.sendEmptyMessage(MSG_FINISH);
            }
            count = maxCount;
        }
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        reset();
        thread = new Thread(runnable);
        thread.start();
    }

    public void stop() {
        finished = true;
    }
}
