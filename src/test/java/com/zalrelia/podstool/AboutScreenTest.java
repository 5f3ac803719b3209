/*
 * Robolectric tests of the about screen: its version label, the two links that open
 * WebViewActivity with a WebViewData extra, and a hidden debug mode. Six taps on the version label
 * show a debug line and turn on ANC support. The line then shows debug text posted on the
 * EventBus, and destroying the screen turns ANC support off again.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.view.setting.WebViewActivity;
import com.zalrelia.podstool.view.setting.protocol.ProtocolActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    /**
     * Clicks a link, checks that the next started activity is WebViewActivity, and returns the
     * page data from its web_view_data extra. Each call consumes one started intent, so the links
     * are checked in turn.
     */
    private static WebViewData openLink(ProtocolActivity about, int linkId) {
        about.findViewById(linkId).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return (WebViewData) page.getSerializableExtra("web_view_data");
    }

    @Test
    public void linksOpenTheAgreementAndPrivacyPages() {
        ProtocolActivity about = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        WebViewData agreement = openLink(about, R.id.tv_user_info);
        assertEquals(about.getString(R.string.user_agreement), agreement.getTitle());
        assertEquals("https://www.earbud-tools.example/PodsBattery/simple/user_service_agreement.html", agreement.getUrl());

        WebViewData privacy = openLink(about, R.id.tv_privacy);
        assertEquals(about.getString(R.string.privacy), privacy.getTitle());
        // The privacy page comes from a bundled asset, while the agreement is a web page.
        assertEquals("file:///android_asset/html/agreement_google_en.html", privacy.getUrl());
    }

    @Test
    public void sixVersionTapsShowTheDebugLineUntilTheScreenCloses() {
        ActivityController<ProtocolActivity> controller = Robolectric.buildActivity(ProtocolActivity.class).setup();
        ProtocolActivity about = controller.get();
        TextView debug = about.findViewById(R.id.bottom_text);
        // Taps 1 to 5, one short of the six that switch on debug mode.
        for (int tap = 1; tap < 6; tap++) {
            about.findViewById(R.id.tv_version).performClick();
        }
        assertEquals(View.GONE, debug.getVisibility());
        // ANC support must still be off after five taps.
        assertFalse(SettingsStore.getInstance().supportsAnc());

        about.findViewById(R.id.tv_version).performClick();
        assertEquals(View.VISIBLE, debug.getVisibility());
        assertTrue(SettingsStore.getInstance().supportsAnc());
        EventBus.getDefault().post("debug: left 80");
        // The later post has no debug prefix and must leave the line as the first message set it.
        EventBus.getDefault().post("other");
        assertEquals("debug: left 80", debug.getText().toString());

        // Destroying the screen must reset ANC support, so debug mode lasts only as long as this
        // screen is open.
        controller.destroy();
        assertFalse(SettingsStore.getInstance().supportsAnc());
    }
}
