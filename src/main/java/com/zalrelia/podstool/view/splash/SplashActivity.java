/*
 * Launch screen that shows its layout, then on the launch view's first posted run moves on and
 * finishes itself. Until the agreement has been shown it opens the welcome screen; after that it
 * opens the main screen with a different enter animation.
 */
package com.zalrelia.podstool.view.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.battery.MainIntents;
import app.settings.AppSettings;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.agreement.WelcomeActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void navigateNext() {
        if (!AppSettings.getInstance().isHasShowAgreement()) {
            startActivity(new Intent(this, WelcomeActivity.class));
            overridePendingTransition(R.anim.dialog_enter_anim, R.anim.scale_exit_anim);
            // Finishing here keeps the splash out of the back stack, and the return stops the main
            // screen from also being started.
            finish();
            return;
        }
        startActivity(MainIntents.createMainIntent(this));
        overridePendingTransition(R.anim.splash_enter_anim, R.anim.scale_exit_anim);
        finish();
    }

    private void scheduleNavigation() {
        // Posting to the launch view delays navigation until that view's message queue runs, which
        // is after setContentView in onCreate.
        findViewById(R.id.launch_event_view).post(this::runNavigation);
    }

    public final void runNavigation() {
        navigateNext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        scheduleNavigation();
    }

}
