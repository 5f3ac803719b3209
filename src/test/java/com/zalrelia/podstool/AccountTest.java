package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mivorio.paybase.bean.OrderDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.api.LocalAppServer;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.support.util.DeviceIdHelper;
import personal.info.PersonalInfoLoader;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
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
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply from the app server", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void orderSyncSendsTheStoredOrderAndNothingUnlocks() throws Exception {
        OrderDTO order = new OrderDTO(3);
        order.setOrderNo("GPA.3301");
        order.setOutTradeNo("T-17");
        order.setMoney(8f);
        AppSettings.getInstance().setOrder(order);
        AppSettings.getInstance().setPclFlag(false);
        AppSettings.getInstance().setHspsFlag(false);
        boolean[] synced = {false};
        PersonalInfoLoader loader = new PersonalInfoLoader(app);
        loader.setListener(() -> synced[0] = true);

        loader.sendSyncOrder(app);
        await(() -> AppSettings.getInstance().isPclFlag());
        JsonObject received = server.order("GPA.3301");
        assertEquals(3, received.get("type").getAsInt());
        assertEquals("T-17", received.get("outTradeNo").getAsString());
        assertEquals(8f, received.get("money").getAsFloat(), 0f);
        assertTrue(received.get("channel").getAsString().startsWith("1,"));
        assertEquals(DeviceIdHelper.getDeviceId(app), received.getAsJsonObject("device").get("id").getAsString());
        assertFalse(synced[0]);

        loader.sendUnclosedLoop(app);
        await(() -> AppSettings.getInstance().isHspsFlag());
        assertEquals("unclosed", server.order("GPA.3301").get("kind").getAsString());
        assertFalse(SettingsStore.getInstance().supportsGestures());
    }
}
