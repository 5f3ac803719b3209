/*
 * Draws a headset image, a knob bitmap sliding sideways between two limits, and small bitmap
 * particles that fly out from the view centre along generated trajectories while fading in and
 * out. The constructor builds the bitmaps and onSizeChanged positions them. startThreads then
 * launches three loops that share volatile flags: the state loop moves the knob and toggles ready,
 * the timer loop emits a particle every 600 to 999 ms while ready is true, and the redraw loop
 * invalidates every 20 ms. Particle creation and cancelling go through the handler, and stop
 * clears the flags so each loop ends after its current sleep.
 */
package com.zalrelia.podstool.view.customview.profuncintroduce;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.zalrelia.podstool.R;

import app.util.DensityUtils;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import anim.PathAnimator;
import anim.PathUpdateListener;
import anim.Trajectory;

public class OnOffHeadsetView extends IntroduceView{
    private final String tag = OnOffHeadsetView.class.getSimpleName();
    private Context hostContext;
    private Paint paint;

    //背景耳机
    private BackgroundImage backgroundImage;
    //虚拟杆子
    private Knob knob;
    //控制粒子运动的轨迹
    private Trajectory trajectory;

    //粒子容器
    private List<Particle> particles;

    //状态
    private final int stateRise = 1, stateHold = 2;
    //三个线程执行体，动画线程、定时线程、重绘线程
    private Thread stateThread, timerThread, redrawThread;
    //state线程是否执行
    private volatile boolean running = false, redrawing = false, randomRunning = false, ready = false;
    //当前状态
    private int state = 0;
    //杆子的位置,是否往外
    private boolean outward = false, firstRun = true;

    /**
     * 三个线程，分别执行：
     * 1.状态动画
     * 2.画布刷新
     * 3.随机发射粒子
     */
    private Handler handler =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler runs these on the looper of the thread that built the view,
            // so the particle list is changed there and not on the worker threads. Message 1 emits
            // one particle centred in the view, and message 2 cancels every live particle.
            switch (msg.what) {
                case 1:
                    addParticle(new Point(getWidth() / 2, getHeight() / 2));
                    break;
                case 2:
                    stopParticles();
                    break;
            }
        }
    };

    //随机发射线程：杆子处于ready状态时，每隔600-1000毫秒发射一个粒子
    private Runnable randomRunnable = new Runnable() {
        @Override
        public void run() {
            randomRunning = true;
            Random random = new Random();
            while (randomRunning) {
                try {
                    // nextInt(400) gives 0 to 399, so the gap between checks is 600 to 999 ms; a
                    // particle is emitted only if the knob is resting inward when the sleep ends.
                    Thread.sleep(random.nextInt(400) + 600);
                    if (ready) {
                        sendWhat(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //画布刷新线程
    private Runnable redrawRunnable = new Runnable() {
        @Override
        public void run() {
            redrawing = true;
            while (redrawing) {
                try {
                    // postInvalidate is used because this loop runs off the UI thread; with a 20
                    // ms sleep it asks for about 50 redraws per second until stop clears
                    // redrawing.
                    postInvalidate();
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 状态线程：
     * 0 杆子在内侧，可发射粒子；1 杆子向外移动；2 杆子停在外侧；3 杆子向内移动
     */
    private Runnable stateRunnable = new Runnable() {
        @Override
        public void run() {
            running = true;
            // The outer loop restarts only when state 0 breaks out, which resets riseSteps for the
            // next outward move; every other state stays in the inner loop, whose only exit is
            // running turning false.
            while (true) {
                int riseSteps = 0;
                while (true) {
                    if (!running) {
                        return;
                    }
                    try {
                        // State 0 turns emission on and pins the knob at minX. It then waits 3000
                        // ms the first time and 6000 ms later, and starts the outward move.
                        if (state == 0) {
                            ready = true;
                            knob.currentX = knob.minX;
                            postInvalidate();
                            pauseBeforeCycle();
                            state = state + 1;
                            break;
                        } else if (state == stateRise) {
                            //向外移动一段时间后，停止所有粒子
                            if (++riseSteps > 5) {
                                // From the sixth 30 ms step onward, about 150 ms into the move,
                                // this re-sends the cancel message on every step, so a particle
                                // emitted after the first cancel is still stopped while the knob
                                // moves out.
                                sendWhat(2);
                            }
                            ready = false;
                            // The knob moves 3 px per 30 ms step. For w = 1080 the travel of w / 6
                            // = 180 px takes 60 steps, about 1.8 s, and any overshoot is clamped
                            // to maxX.
                            knob.currentX = knob.currentX + 3;
                            if (knob.currentX >= knob.maxX) {
                                knob.currentX = knob.maxX;
                                state = state + 1;
                            }
                            postInvalidate();
                            Thread.sleep(30);
                        } else if (state == stateHold) {
                            ready = false;
                            knob.currentX = knob.maxX;
                            postInvalidate();
                            // After the hold pause the knob starts moving back. State 3 mirrors
                            // state 1 with the same 3 px steps but sends no cancel message, and it
                            // returns to state 0 once clamped at minX.
                            pauseBeforeCycle();
                            state = 3;
                        } else if (state == 3) {
                            ready = false;
                            knob.currentX = knob.currentX - 3;
                            if (knob.currentX <= knob.minX) {
                                knob.currentX = knob.minX;
                                state = 0;
                            }
                            postInvalidate();
                            Thread.sleep(30);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public OnOffHeadsetView(Context context) {
        super(context);
        init(context);
    }

    public OnOffHeadsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OnOffHeadsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OnOffHeadsetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 停止所有工作线程
     */
    @Override
    public void stop(){
        Logger.log("-- stop --");
        // Only flags are cleared and no thread is interrupted, so each loop returns after its
        // current sleep, which for the state loop can last up to 6000 ms.
        running = false;
        redrawing =false;
        randomRunning = false;
    }

    private Bitmap loadScaledBitmap(Context hostContext,int rscId,int heightDp){
        Bitmap tmpBitmap = BitmapFactory.decodeResource(hostContext.getResources(), rscId);
        int height = DensityUtils.dp2px(hostContext, heightDp);
        // Keeps the aspect ratio: a 200 by 100 source with a target height of 180 px becomes 360
        // by 180.
        int width = (int) (((float)tmpBitmap.getWidth()/(float)tmpBitmap.getHeight()) * height);
        return Bitmap.createScaledBitmap(tmpBitmap, width, height, true);
    }

    private void init(Context hostContext) {
        Logger.log("-- init --");
        this.hostContext = hostContext;

        //创建画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        //创建背景耳机
        backgroundImage = new BackgroundImage();
        //创建一杆子
        knob = new Knob();

        trajectory = new Trajectory();
        particles = new ArrayList<>();
    }

    public void startThreads(boolean outward){
        // Starting outward puts the state loop in the hold state with emission off; onSizeChanged
        // also reads outward to place the knob at maxX.
        if(outward){
            this.outward = true;
            state = stateHold;
            ready = false;
        }
        //状态执行线程
        stateThread = new Thread(stateRunnable);
        stateThread.start();
        //画布刷新线程
        redrawThread = new Thread(redrawRunnable);
        redrawThread.start();
        //随机发射线程
        timerThread = new Thread(randomRunnable);
        timerThread.start();
    }

    private void addParticle(Point startPos){
        //创建新的粒子对象
        Particle p = new Particle();
        //把粒子对象加入容器中
        particles.add(p);
        // The start point is moved up and left by half the particle bitmap so that the particle's
        // centre, not its corner, sits on the requested point. If generating or starting the path
        // throws, the particle is taken back out of the list.
        try {
            //轨迹的起点
            startPos = new Point(startPos.x - p.bitmap.getWidth()/2,startPos.y - p.bitmap.getHeight()/2);
            //生成粒子的轨迹路径
            Point[] trace = trajectory.generate(startPos,Particle.PATH_LENGTH);

            //用轨迹路径，控制粒子按轨迹运动
            p.flyAlong(trace, Particle.DURATION_MS);
        }catch (Exception e){
            e.printStackTrace();
            //若出现异常，就将粒子从容器中移除
            particles.remove(p);
        }
    }

    private void sendWhat(int what){
        handler.sendEmptyMessage(what);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //往画布上绘制背景
        canvas.drawBitmap(backgroundImage.bitmap, backgroundImage.left, backgroundImage.top, paint);

        //往画布上绘制杆子
        Matrix matrix = new Matrix();
        matrix.postRotate(30f);//这只是应用旋转的效果，实际图形的最终坐标，还是由matrix.postTranslate决定
        // Rotation is applied about the origin first, and the translation then puts the rotated
        // bitmap's origin at (currentX, posY); swapping the two calls would also swing the
        // translation around the origin.
        matrix.postTranslate(knob.currentX, knob.posY);
        canvas.drawBitmap(knob.bitmap, matrix, paint);

        //往画布上绘制与移动粒子轨迹有关的图形
        for(int i = particles.size() - 1; i >= 0; i--){

            // Walking the list from the end lets finished particles be removed during the loop
            // without skipping the next one.
            Particle p = particles.get(i);
            // A particle has no position until its animator sends the first update, so before then
            // it is neither drawn nor removed.
            if(p.position != null) {
                if (!p.finished) {
                    canvas.drawBitmap(p.bitmap, p.position.x, p.position.y, p.paint);
                } else {
                    particles.remove(p);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //背景图片的位置
        backgroundImage.left = w / 2 - backgroundImage.bitmap.getWidth() / 2;
        backgroundImage.top = h / 2 - backgroundImage.bitmap.getHeight() / 2;
        //虚拟摇杆所能伸缩的范围
        knob.minX  = backgroundImage.left + backgroundImage.bitmap.getWidth() / 2;
        knob.maxX = knob.minX + w / 6;
        knob.posY = h / 2 - h/ 15;
        //设置虚拟摇杆的坐标
        if(outward)
            knob.currentX = knob.maxX;
        else
            knob.currentX = knob.minX;
    }

    private void stopParticles(){
        for(Particle p : particles){
            p.cancel();
        }
    }

    private void pauseBeforeCycle() throws InterruptedException {
        // Only the first pause in the view's life is 3000 ms, whichever state takes it; every
        // later pause at either end of the knob's travel is 6000 ms.
        if(!firstRun)
            Thread.sleep(6000);
        else {
            firstRun = false;
            Thread.sleep(3000);
        }
    }

    private class Knob{
        Bitmap bitmap;
        int minX;
        int maxX;
        int currentX;
        int posY;
        Knob(){
            bitmap = loadScaledBitmap(hostContext,R.drawable.q_avod_on,60);
        }
    }

    private class BackgroundImage{
        Bitmap bitmap;
        int left;
        int top;
        BackgroundImage(){
            bitmap = loadScaledBitmap(hostContext,R.drawable.figure0,70);
        }
    }

    private class Particle{
        /**
         * 粒子显示的时间区间，如 0 - 1200 毫秒时逐渐显示，1800 - 3000时间区间逐渐消失
         */
        static final long FRAME_DELAY_MS = 20;
        static final long DURATION_MS = 3000;
        static final int PATH_LENGTH = 200;
        /**
         * Alpha is piecewise linear over playTime: it rises from 0 to 255 between 0 and 1200 ms,
         * holds at 255 until 1800 ms, then falls to 0 at 3000 ms.
         */
        int fadeInEnd = 1200;
        int fadeOutStart = 1800;
        /**
         * 显示、消失的斜率
          */
        float fadeInSlope = (float) 255 / fadeInEnd;
        /**
         * The denominator is negative (1800 - 3000 = -1200), so the slope is -0.2125. With the
         * intercept of 637.5 below, alpha is 255 at 1800 ms, 127 at 2400 ms and 0 at 3000 ms.
         */
        float fadeOutSlope = (float) 255 / (fadeOutStart-DURATION_MS);
        /**
         * 在Y轴上的截距
         */
        float fadeOutOffset = ( -255 * 3000f) / (fadeOutStart-DURATION_MS);

        volatile PointF position;
        boolean finished = false;
        Bitmap bitmap;
        PathAnimator animator = new PathAnimator(hostContext);
        Paint paint;
        volatile long playTime;

        Particle(){
            bitmap = loadScaledBitmap(hostContext,R.drawable.snowflake,20);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setAlpha(0);
        }

        /**
         * 让粒子沿指定路径移动
         * @param path 路径
         * @param durationMS，粒子时间，动画执行总时间 毫秒
         */
        void flyAlong(Point[] path, long durationMS){
            animator.setPath(path,durationMS);
            animator.addUpdateListener(new PathUpdateListener(){
                @Override
                public void onUpdate(ValueAnimator animation) {
                    // Each animator frame stores the interpolated point and the elapsed time;
                    // onDraw reads position and the paint's alpha on its next pass.
                    position = (PointF) animation.getAnimatedValue();
                    playTime = animation.getCurrentPlayTime();
                    /*
                     * 在0毫秒到1200毫秒时间区间段，透明度逐渐加深
                     */
                    if(playTime < fadeInEnd) {
                        // For example, at 600 ms alpha is 0.2125 × 600 = 127.
                        paint.setAlpha((int) (fadeInSlope * playTime));
                    }
                    /*
                     * 在1200毫秒到1800毫秒保持不透明，1800毫秒到3000毫秒时间段，透明度逐渐降低，到3000毫秒时结束
                     */
                    else if(playTime < fadeOutStart){
                        paint.setAlpha(255);
                    }else if (playTime < DURATION_MS) {
                        paint.setAlpha((int) (fadeOutSlope *playTime + fadeOutOffset));
                    }else if(playTime >= DURATION_MS){
                        // finished is set only by an update at or past DURATION_MS, or by cancel,
                        // and onDraw then drops the particle from the list.
                        finished = true;
                        paint.setAlpha(0);

                    }
                }
            });
        }

        /**
         * 取消时设置为透明
         */
        void cancel(){
            // Besides stopping the animator, this sets alpha to 0 and sets finished, so the
            // particle is invisible and is removed on the next draw even if its animator sends no
            // further update.
            animator.cancel();
            paint.setAlpha(0);
            finished = true;
        }
    }
}
