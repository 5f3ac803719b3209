/*
 * Gives settings screens one way to close, finishActivity, so that the exit transition always
 * follows finish.
 */
package com.zalrelia.podstool.view.setting.base;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelia.podstool.R;

/**
 * A settings screen that slides in from the right and out to the right.
 */
public class BaseActivity extends AppCompatActivity {
    /** Set when the theme was changed from this screen. */
    protected boolean themeChanged;

    public void finishActivity() {
        // finish must come first, because handlePause plays the transition only once isFinishing
        // is true.
        finish();
        handlePause();
    }

    /** While the screen is finishing, plays the slide-out transition. */
    public void handlePause() {
        if (isFinishing()) {
            // The screen below gets fake_anim while this one slides out.
            overridePendingTransition(R.anim.fake_anim, R.anim.slide_right_out);
        }
    }
}
