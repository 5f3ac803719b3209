/*
 * Gives subclasses a slide-in when setContainer is called and a slide-out when closeDialog is
 * called.
 */
package com.zalrelia.podstool.view.base;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;

/**
 * A settings dialog shown as a screen: its container slides up when set and down when closed.
 */
public class DialogActivity extends AppCompatActivity {
    private View container;

    public void setContainer(View container) {
        this.container = container;
        container.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_in));
    }

    public void closeDialog() {
        finish();
        // Called right after finish so the slide-down replaces the default exit animation; the 0
        // gives the screen underneath no enter animation.
        overridePendingTransition(0, R.anim.slide_down_out);
    }
}
