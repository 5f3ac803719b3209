/*
 * Builds the toolbar in code as one horizontal row: a back text, a title that fills the remaining
 * width, and an image button. Screens set the title and the two click listeners. The right button
 * stays hidden until setRightVisibility makes it visible, and it shows nothing until setRightImage
 * gives it an image.
 */
package com.mivorio.baselib.customview.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelia.podstool.R;

import app.util.DensityUtils;

/**
 * A screen's top bar: a back button on the left, the title (id toolbar_title) and an optional
 * image button on the right, hidden until a screen shows it.
 */
public class CustomToolbar extends LinearLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightView;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels for this screen's density. It pads both buttons on every side,
        // so the tap area is larger than the text or image.
        int padding = DensityUtils.dp2px(context, 12);
        leftView = new TextView(context);
        leftView.setText(R.string.toolbar_back);
        leftView.setPadding(padding, padding, padding, padding);
        addView(leftView);
        titleView = new TextView(context);
        // A fixed id lets findViewById(R.id.toolbar_title) reach the title from outside this
        // class.
        titleView.setId(R.id.toolbar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the space left after the two buttons, so its
        // centred text sits between them.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new ImageView(context);
        rightView.setPadding(padding, padding, padding, padding);
        // GONE rather than INVISIBLE: while hidden, the button takes no space and the title
        // stretches to the right edge.
        rightView.setVisibility(GONE);
        addView(rightView);
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setRightImage(int resId) {
        rightView.setImageResource(resId);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
