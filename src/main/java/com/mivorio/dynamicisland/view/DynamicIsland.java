/*
 * Hosts an island made of a background view and a container that holds one swappable content view,
 * and drives both from DIParams. setContent stores the content, but only attachContent (reached
 * through refresh or showState) places it in the container, at child index 1. applyParams,
 * applyLayout, updateLayout and showState push sizes, positions, paddings and background
 * parameters. animateTransition plays a scale-and-slide from an IslandState's start params toward
 * its end params. Touch events go to each registered listener before normal handling.
 */
package com.mivorio.dynamicisland.view;

import touch.TouchListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrelia.podstool.R;

import com.mivorio.dynamicisland.bean.DIParams;
import com.mivorio.dynamicisland.view.bg.DynamicIslandBg;
import com.mivorio.dynamicisland.view.content.DIBaseContent;

import params.ContentParams;

import app.log.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import state.IslandState;

public class DynamicIsland extends ConstraintLayout {

    public final String tag = DynamicIsland.class.getSimpleName();
    public ConstraintLayout contentContainer;
    public DIBaseContent content;
    public List<TouchListener> listeners;
    public DynamicIslandBg background;
    public Context context;
    public final int mode = 1;

    public DynamicIsland(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DynamicIsland(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DynamicIsland(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DynamicIsland(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    /**
     * Inflates the island layout into this view and looks up the background and container by id.
     * Every constructor calls it, so these fields are set before any other method runs.
     */
    private void initViews(Context context) {
        this.context = context;
        var rootView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_island, this, true);
        background = rootView.findViewById(R.id.island_bg);
        contentContainer = rootView.findViewById(R.id.island_container);
        listeners = new ArrayList<>();
    }

    /**
     * Applies the left, right and bottom padding to the content and keeps the top at 0. It does
     * nothing when no content is set.
     */
    private void setPadding(DIParams mParams) {
        if (null != content) {
            content.setPadding(mParams.getPaddingLeft(), 0, mParams.getPaddingRight(), mParams.getPaddingBottom());
            content.invalidate();
        }
    }

    public void addListener(TouchListener listener) {
        listeners.add(listener);
    }

    /**
     * Animates the container from the start params to its current layout. Scale runs from the
     * start/end size ratio back to 1 around the center, so the translation only corrects for where
     * the two centers differ. Example: start x 100 with width 100, end x 50 with width 200 gives
     * scaleX 0.5 and fromX 100 - 50 - 50 = 0, since both centers sit at 150.
     */
    public final void animateTransition(IslandState current) {
        var end = current.getEndParams();
        var start = current.getStartParams();
        // 计算缩放
        var scaleX = (float) start.getWidth() / end.getWidth();
        var scaleY = (float) start.getHeight() / end.getHeight();
        var animSet = new AnimationSet(true);

        var scaleAnimation = new ScaleAnimation(scaleX, 1f, scaleY, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        var fromX = start.getX() - (end.getWidth() - start.getWidth()) / 2.0f - end.getX();
        var fromY = start.getY() - (end.getHeight() - start.getHeight()) / 2.0f - end.getY();
        Logger.log("fromXDelta:" + fromX + ", fromYDelta:" + fromY);
        var transAnim = new TranslateAnimation(fromX, 0f, fromY, 0f);
        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(transAnim);
        // Both animations share a 10000 ms duration, and fillAfter keeps the final frame once the
        // animation ends.
        animSet.setDuration(10000);
        animSet.setFillAfter(true);
        contentContainer.startAnimation(animSet);
    }

    /**
     * Hands the params to the background and pins both the background and the container at 0,0.
     * The container matches the parent's width and wraps its height, and content paddings follow
     * the params.
     */
    public void applyParams(DIParams mParams) {
        background.setParams(mParams);
        background.setX(0);
        background.setY(0);
        background.invalidate();
        setPadding(mParams);
        var params = contentContainer.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentContainer.setLayoutParams(params);
        contentContainer.setX(0);
        contentContainer.setY(0);
        contentContainer.invalidate();
    }


    /**
     * Resets the content's constraint params and detaches it. An exception thrown by removeView is
     * caught and dropped.
     */
    public void removeContent() {
        if (null != contentContainer && null != content) {
            var params = content.getLayoutParams();
            if (params instanceof LayoutParams p) {
                p.reset();
            }
            Logger.log("removeView(content)");
            try {
                contentContainer.removeView(content);
            } catch (Exception e) {

            }
        }
    }

    public void refresh(DIParams params) {
        attachContent();
        setPadding(params);

    }

    /**
     * Treats child 0 of the container as fixed and index 1 as the content slot. Whatever occupies
     * that slot is removed first, so repeated calls do not stack views; the slot is left empty
     * when content is null. Otherwise the current content is added there, pinned to the
     * container's bottom, left and right.
     */
    public void attachContent() {
        if (contentContainer.getChildCount() > 1) {
            contentContainer.removeViewAt(1);
        }
        if (null == content) {
            return;
        }
        var contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLp.bottomToBottom = R.id.island_container;
        contentLp.leftToLeft = R.id.island_container;
        contentLp.rightToRight = R.id.island_container;
        content.setLayoutParams(contentLp);
        contentContainer.addView(content, 1);
    }

    /**
     * Jumps straight to the target's end params without animation: it reattaches the content, pads
     * it and redraws the background.
     */
    public final void showState(IslandState target) {
        var endParams = target.getEndParams();
        attachContent();
        setPadding(endParams);
        background.setParams(endParams);
        background.invalidate();
    }

    /**
     * Sizes and positions the given view from params, then gives the same params to the background
     * so the two stay in step. Redraws are posted rather than done immediately.
     */
    public final void applyLayout(View view, DIParams params) {
        var lp = view.getLayoutParams();
        lp.height = params.getHeight();
        lp.width = params.getWidth();
        view.setLayoutParams(lp);
        view.setX(params.getX());
        view.setY(params.getY());
        view.postInvalidate();
        background.setParams(params);
        background.postInvalidate();
    }

    /**
     * Alpha affects only the content view, not the container or the background, so content can
     * fade while the island resizes.
     */
    public void updateLayout(DIParams layout, float alpha) {
        applyLayout(contentContainer, layout);
        if (null != content) {
            content.setAlpha(alpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (var listener : listeners) {
            listener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Detaches the previous content and stores the new one at full opacity. The new content is not
     * added to the container until attachContent runs.
     */
    public void setContent(DIBaseContent content) {
        contentContainer.removeView(this.content);
        this.content = content;
        content.setAlpha(1);
    }

    /**
     * Does nothing when no content is set.
     */
    public void setContentParams(ContentParams params) {
        if (null == content) {
            return;
        }
        content.setParams(params);
    }
}
