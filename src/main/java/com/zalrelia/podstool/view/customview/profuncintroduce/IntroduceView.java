/*
 * Abstract base that only passes the four standard View constructors through; subclasses draw the
 * illustration and implement stop.
 */
package com.zalrelia.podstool.view.customview.profuncintroduce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An animated illustration on the pro features page; stop ends its work when the page closes. */
public abstract class IntroduceView extends View {
    public IntroduceView(Context context) {
        super(context);
    }

    public IntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IntroduceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Has no default body, so every concrete subclass must define how its own animation is halted.
     */
    public abstract void stop();
}
