/*
 * Drives the pay screen and its payment methods and checks that no path changes the locked state.
 * tapPayMethod opens PayIntroActivity and clicks a row in its method list. webPayBridge follows
 * the started intent into the web pay page, checks the URL it loaded and returns the object
 * registered as "JsInterface". Tests call that object's callbacks as the page script would.
 * assertStillLockedAtClose is the shared ending: gestures stay unsupported and the screen closes
 * with RESULT_CANCELED.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.pay.paypal.view.PayPalHybridActivity;
import com.mivorio.pay.webmoney.WebMoneyHybridActivity;
import com.zalrelia.podstool.personal.pay.view.payintro.PayIntroActivity;
import com.zalrelia.podstool.personal.pay.view.profunctionintroduce.ProFuncIntroduceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.OrderLoader;
import app.settings.AppConstants;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.settings.list.PopupSettingsListProvider;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Set only by tapPayMethod. The pro-row test never sets it, so the After method skips destroy
     * there.
     */
    private ActivityController<PayIntroActivity> payScreen;
    private PayIntroActivity pay;

    @After
    public void closePayScreen() {
        if (payScreen != null) payScreen.destroy();
    }

    /** Opens the pay screen locked and taps the pay method in the given row. */
    private void tapPayMethod(int row) {
        SettingsStore.getInstance().setLocked(false);
        payScreen = Robolectric.buildActivity(PayIntroActivity.class).setup();
        pay = payScreen.get();
        RecyclerView methods = pay.findViewById(R.id.rv_pay_method_list);
        // Rows are laid out only once queued main-looper work runs. Before that,
        // findViewByPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        methods.getLayoutManager().findViewByPosition(row).performClick();
        // Lets work posted by the click, such as a dialog or a started activity, run before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a web pay method, starts the page it opens and hands back the page's script bridge. */
    private Object webPayBridge(int row, Class<? extends Activity> page, String url) {
        tapPayMethod(row);
        Intent started = shadowOf(pay).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        // Built from the very intent the pay screen started, so the page gets the same extras and
        // loads the URL checked next.
        WebView webView = Robolectric.buildActivity(page, started).setup().get().findViewById(R.id.result_wv);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Returned as Object; each caller casts it to its page's bridge type. It is null if
        // nothing was registered under that name.
        return shadowOf(webView).getJavascriptInterface("JsInterface");
    }

    private void assertStillLockedAtClose() {
        assertFalse(SettingsStore.getInstance().supportsGestures());
        // Finishing without a result having been set must leave RESULT_CANCELED for the caller.
        pay.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }

    @Test
    public void proRowOpensTheProPageWhosePayButtonAsksToPay() {
        SettingsStore.getInstance().setLocked(false);
        PopupSettingsListProvider rows = SettingRowsTest.popupRows();
        Activity host = rows.activity;
        shadowOf(Looper.getMainLooper()).idle();
        rows.recyclerView.getLayoutManager().findViewByPosition(2).performClick();

        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        ProFuncIntroduceActivity page = Robolectric.buildActivity(ProFuncIntroduceActivity.class, started).setup().get();
        page.findViewById(R.id.btn_complete).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void googlePlayWithoutPlayReportsItAndLeavesTheAppUnpaid() {
        tapPayMethod(0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(pay.getString(R.string.google_shop_not_ready), message.getText().toString());
        assertNull(OrderLoader.loadOrder(pay));
        assertStillLockedAtClose();
    }

    @Test
    public void payPalCancelFromItsPageToastsAndLeavesTheAppLocked() {
        ((PayPalHybridActivity.PayPalJsBridge) webPayBridge(1, PayPalHybridActivity.class,
                AppConstants.PaymentUrls.paypalUrl)).onCancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertNull(OrderLoader.loadOrder(pay));
        assertStillLockedAtClose();
    }

    @Test
    public void webMoneySuccessStoresTheOrderForTheSyncButLeavesTheAppLocked() {
        WebMoneyHybridActivity.WebMoneyJsBridge bridge = (WebMoneyHybridActivity.WebMoneyJsBridge) webPayBridge(2,
                WebMoneyHybridActivity.class, AppConstants.PaymentUrls.WebMoneyUrls.webMoneyPayUrl);
        bridge.onPayInfo("W-1", "8.0");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.getInstance().isHspsFlag());
        assertTrue(AppSettings.getInstance().isPclFlag());

        bridge.onSuccess("T-42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, OrderLoader.loadOrder(pay).getType());
        assertTrue(AppSettings.getInstance().getOrder().contains("\"orderNo\":\"T-42\""));
        assertTrue(AppSettings.getInstance().getOrder().contains("\"outTradeNo\":\"W-1\""));
        assertFalse(AppSettings.getInstance().isPclFlag());
        assertStillLockedAtClose();
    }
}
