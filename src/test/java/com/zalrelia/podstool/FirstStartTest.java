/*
 * Drives the first-start flow through Robolectric. The splash routes to the welcome screen until
 * the agreement is accepted. The welcome screen asks the agreement screen for a result, and the
 * test hands the answer back itself, because activities built separately here get no results
 * routed between them. The two static helpers run in that order and are reused by other test
 * classes. Both tests depend on the stored agreement flag in AppSettings, which a later splash
 * start reads.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalrelia.podstool.view.agreement.AgreementActivity;
import com.zalrelia.podstool.view.agreement.WelcomeActivity;
import com.zalrelia.podstool.view.main.MainActivity;
import com.zalrelia.podstool.view.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /** Starts the splash and returns the screen it opens. */
    static Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash picks its next screen in work posted to the main looper, so that work is run
        // before the finish and the started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Opens the welcome screen, answers the agreement dialog with the given button. */
    static WelcomeActivity answerAgreement(int buttonId) {
        Intent welcomeIntent = startSplash();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        // The welcome screen must ask for the agreement with a result during its own setup; a
        // plain start would leave this null.
        ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(AgreementActivity.class.getName(), request.intent.getComponent().getClassName());

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, request.intent).setup().get();
        String message = ((TextView) agreement.findViewById(R.id.tv_message)).getText().toString();
        assertTrue(message, message.contains("《PodsTool》"));
        agreement.findViewById(buttonId).performClick();
        assertTrue(agreement.isFinishing());
        // Without this call the welcome screen never sees the answer, and the flag would stay
        // unset.
        shadowOf(welcome).receiveResult(request.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        return welcome;
    }

    @Test
    public void agreeingIsRememberedAndOpensTheMainScreen() {
        WelcomeActivity welcome = answerAgreement(R.id.btn_confirm);
        assertTrue(AppSettings.getInstance().isHasShowAgreement());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A second splash start reads the flag stored above and goes straight to the main screen.
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningShowsTheToastAndLeaves() {
        Activity welcome = answerAgreement(R.id.btn_cancel);
        assertFalse(AppSettings.getInstance().isHasShowAgreement());
        assertEquals(welcome.getString(R.string.tost_app_ext), ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
        // Declining leaves the flag false, so the splash again routes to the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
