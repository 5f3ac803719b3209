/*
 * Robolectric tests of signing in and out and of order sync, run against a LocalAppServer that is
 * started fresh for each test. Sign-in is driven by calling the Google presenter's callback
 * directly with a made-up account, so no real Google sign-in runs; a cancelled sign-in is
 * simulated with CancelledSignInActivity. After each step, the tests wait with await until the
 * server reply has been handled. They then check the server's stored account or order, the local
 * login flag and account, toasts, and that SettingsStore still reports no gesture support.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivorio.loginbase.login.bean.UserAccountDTO;
import com.mivorio.paybase.bean.OrderDTO;
import com.zalrelia.podstool.personal.login.view.LoginTypeListActivity;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.base.warn.WarnData;
import com.zalrelia.podstool.view.setting.accountmanager.AccountManagerActivity;
import com.zalrelia.podstool.view.setting.setting2.Setting2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.account.AccountInfoReader;
import app.account2.MenuAdapter;
import app.api.LocalAppServer;
import app.googleauth.CancelledSignInActivity;
import app.menu.MenuItem;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.support.util.DeviceIdHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced for each test by startServer and stopped by stopServer, so no account or order
     * carries over between tests through it.
     */
    private LocalAppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = LocalAppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the server's reply has been handled. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // A five-second limit: the assertion fails the test with a message instead of letting it
        // hang.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply from the app server", System.currentTimeMillis() < end);
            // Sleeping gives the reply time to arrive, and idling the main looper then runs any
            // callbacks posted to the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs in with the account as Google hands it to LoginPresenter; returns the finished screen. */
    private LoginTypeListActivity signIn(String name) throws Exception {
        LoginTypeListActivity login = Robolectric.buildActivity(LoginTypeListActivity.class).setup().get();
        UserAccountDTO account = new UserAccountDTO(1);
        // Each uid is "uid-" followed by the name, which the server checks read back later.
        account.setUid("uid-" + name);
        account.setName(name);
        // Calls the success callback directly, as if Google had returned this account.
        login.googleLoginPresenter.callback.onSuccess(account);
        // The login screen finishes once the server reply is handled, which marks the end of
        // sign-in.
        await(login::isFinishing);
        return login;
    }

    @Test
    public void signInRowEndsCancelledAndStaysSignedOut() {
        LoginTypeListActivity login = Robolectric.buildActivity(LoginTypeListActivity.class).setup().get();
        ((RecyclerView) login.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // 20 is the request code the login screen uses for the sign-in activity.
        assertEquals(20, request.requestCode);
        Activity signIn = Robolectric.buildActivity(CancelledSignInActivity.class, request.intent).setup().get();
        // The cancelling sign-in screen finishes during setup, so its result is ready to hand
        // back.
        assertTrue(signIn.isFinishing());

        // Delivers the sign-in screen's result to the login screen by hand.
        shadowOf(login).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertEquals(login.getString(R.string.sign_in_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.getInstance().isLoginFlag());
        // After a cancel, no account may reach the server for this device.
        assertNull(server.account(DeviceIdHelper.getDeviceId(app)));
    }

    @Test
    public void aRowReboundToAnItemWithoutActionDoesNothingOnTap() {
        LoginTypeListActivity login = Robolectric.buildActivity(LoginTypeListActivity.class).setup().get();
        RecyclerView list = login.findViewById(R.id.rv_list);
        MenuAdapter adapter = (MenuAdapter) list.getAdapter();
        // A menu item with a null action stands for a row with no handler.
        adapter.setItems(Collections.singletonList(new MenuItem("Soon", R.drawable.icon_google, null)));
        adapter.notifyDataSetChanged();
        // Idling lets the RecyclerView rebind the row before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        // Null means the click started no activity for a result.
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void signingInSavesTheAccountOnTheServerAndStaysLocked() throws Exception {
        LoginTypeListActivity login = signIn("Ada");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // The server keys the stored account by this device's id.
        assertEquals("uid-Ada", server.account(DeviceIdHelper.getDeviceId(app)).get("uid").getAsString());
        assertEquals("Ada", AccountInfoReader.loadUserAccount(app).getName());
        // Signing in alone must not turn on gesture support.
        assertFalse(SettingsStore.getInstance().supportsGestures());
    }

    @Test
    public void anUnlockedSignInIsRelockedWhenTheServerHasNoPaidOrder() throws Exception {
        // With this set before sign-in, the server's lack of a paid order must leave gestures
        // unsupported and start the warning screen.
        SettingsStore.getInstance().setLocked(true);
        LoginTypeListActivity login = signIn("Bo");
        assertFalse(SettingsStore.getInstance().supportsGestures());
        Intent warning = shadowOf(login).getNextStartedActivity();
        assertEquals(WarnActivity.class.getName(), warning.getComponent().getClassName());
        // The warning carries the missing-order text in its WarnData extra.
        assertEquals(login.getString(R.string.order_miss), ((WarnData) warning.getSerializableExtra(WarnActivity.KEY_DATA)).getContent());
    }

    @Test
    public void accountPageShowsTheAccountAndTheSettingsHomeSignsOutAndRelocks() throws Exception {
        signIn("Cy");
        SettingsStore.getInstance().setLocked(true);
        ActivityController<Setting2Activity> controller = Robolectric.buildActivity(Setting2Activity.class).setup();
        Setting2Activity home = controller.get();
        // Lets the settings fragment build its card list before the first row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView panel = home.headsetFragment.getView().findViewById(R.id.list_settings_card);
        panel.getLayoutManager().findViewByPosition(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // 22 is the request code the settings home uses for the account page.
        assertEquals(22, request.requestCode);
        Intent opened = request.intent;
        // The page is built from the very intent the home started, so its result can be handed
        // back against that intent.
        AccountManagerActivity page = Robolectric.buildActivity(AccountManagerActivity.class, opened).setup().get();
        assertEquals("Cy", ((TextView) page.findViewById(R.id.tv_login_name)).getText().toString());

        page.findViewById(R.id.btn_exit).performClick();
        assertTrue(page.isFinishing());
        // After the home receives the exit result, the server's account for this device must
        // disappear, which the await below waits for.
        shadowOf(home).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        await(() -> server.account(DeviceIdHelper.getDeviceId(app)) == null);
        assertFalse(AppSettings.getInstance().isLoginFlag());
        assertFalse(SettingsStore.getInstance().supportsGestures());
        // Idle again so the panel rebinds its first row after sign-out.
        shadowOf(Looper.getMainLooper()).idle();
        // The first row now offers sign-in instead of showing the account.
        assertEquals(home.getString(R.string.sign_in), ((TextView) panel.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        controller.destroy();
    }

    @Test
    public void orderSyncSendsTheStoredOrderAndNothingUnlocks() throws Exception {
        // Type 3 must come back as the server's type field.
        OrderDTO order = new OrderDTO(3);
        order.setOrderNo("GPA.3301");
        order.setOutTradeNo("T-17");
        order.setMoney(8f);
        AppSettings.getInstance().setOrder(order);
        // Both sync flags start false, so the awaits below can see this screen set them.
        AppSettings.getInstance().setPclFlag(false);
        AppSettings.getInstance().setHspsFlag(false);
        // the settings home sends the order on each resume
        ActivityController<Setting2Activity> home = Robolectric.buildActivity(Setting2Activity.class).setup();
        // PclFlag turning true marks that the first send has been handled.
        await(() -> AppSettings.getInstance().isPclFlag());
        JsonObject received = server.order("GPA.3301");
        assertEquals(3, received.get("type").getAsInt());
        assertEquals("T-17", received.get("outTradeNo").getAsString());
        assertEquals(8f, received.get("money").getAsFloat(), 0f);
        // Only the channel's leading "1," is fixed; the rest is not checked.
        assertTrue(received.get("channel").getAsString().startsWith("1,"));
        assertEquals(DeviceIdHelper.getDeviceId(app), received.getAsJsonObject("device").get("id").getAsString());

        // A second resume sends the order again. HspsFlag turning true marks that reply, and the
        // server then records the order with kind "unclosed".
        home.pause().resume();
        await(() -> AppSettings.getInstance().isHspsFlag());
        assertEquals("unclosed", server.order("GPA.3301").get("kind").getAsString());
        home.destroy();
        // Syncing the order must not have turned on gesture support.
        assertFalse(SettingsStore.getInstance().supportsGestures());
    }
}
