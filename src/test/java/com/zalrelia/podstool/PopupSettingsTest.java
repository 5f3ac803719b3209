/*
 * Checks that the pop-up style and behaviour screens store each choice, and that HeadsetController
 * and the pop-up obey them after a reload. restartStore clears the SettingsStore singleton by
 * reflection and reloads it from AppSettings, so a value held only in memory fails. drag and
 * clickRow drive the screens through their own listeners and the main looper. popupOpensOnConnect
 * reports whether a connection on the lock screen in landscape started SplashActivity.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.main.MainActivity;
import com.zalrelia.podstool.view.setting.popupsetting.PopupSettingActivity;
import com.zalrelia.podstool.view.setting.popupsetting.PopupStyleActivity;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;
import com.zalrelia.podstool.view.splash.SplashActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.battery.BatteryOffsets;
import app.headset.HeadsetInfo;
import app.settings.HeadsetController;
import app.settings.AppSettings;
import app.settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class PopupSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Drops the settings held in memory and reads them back from AppSettings, as a new process does. */
    static SettingsStore restartStore() {
        try {
            // Depends on the static field being named "instance". If it is renamed, this throws
            // and the test fails with an AssertionError.
            Field instance = SettingsStore.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // getInstance builds a fresh store once the field is null. load then fills it from
        // AppSettings.
        SettingsStore.getInstance().load();
        return SettingsStore.getInstance();
    }

    /** Drags a seek bar to the given progress through the listener the screen attached. */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Wrapping setProgress in the start and stop calls gives the listener the whole touch
        // sequence, so a screen that acts only when tracking stops still sees the change.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void popupStyleMovesItsWindowByBatteryOffsetsAndStoresEachChoice() {
        SettingsStore store = SettingsStore.getInstance();
        store.setPopupWidth(0);
        store.setPopupOffset(0);
        store.setPopupStyle(0);
        AppSettings.getInstance().setNameAlignment(0);
        PopupStyleActivity style = Robolectric.buildActivity(PopupStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams window = style.getWindow().getAttributes();
        // The base is taken after the looper idles, so offsets are measured against the laid-out
        // window.
        int baseWidth = window.width, baseY = window.y;

        drag(style.findViewById(R.id.bottom_seekBar), 12);
        drag(style.findViewById(R.id.top_seekBar), 30);
        drag(style.findViewById(R.id.predict_radius), 7);
        ((LinearLayout) style.findViewById(R.id.style_gravity_container)).getChildAt(0).performClick();
        ((LinearLayout) style.findViewById(R.id.view_gravity_container)).getChildAt(0).performClick();

        assertEquals(baseWidth + BatteryOffsets.getWidthOffset(style, 12), window.width);
        assertEquals(baseY + BatteryOffsets.getTopOffset(style, 30), window.y);
        // The mask keeps only the horizontal part, because the TextView's gravity may also carry
        // vertical bits.
        assertEquals(Gravity.LEFT, ((TextView) style.findViewById(R.id.predict_volume)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Reading back after a restart proves each choice was saved, not just held in memory.
        store = restartStore();
        assertEquals(12, store.getPopupWidth());
        assertEquals(30, store.getPopupOffset());
        assertEquals(1, store.getPopupStyle());
        assertEquals(7, AppSettings.getInstance().getPopupCornerRadius());
        assertEquals(1, AppSettings.getInstance().getNameAlignment());
    }

    private static void clickRow(RecyclerView list, int position) {
        // Advancing the clock by 100 ms runs queued and briefly delayed work, so the row exists
        // before findViewByPosition looks it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Restarts the store, then connects the headset on the lock screen in landscape: did the pop-up open? */
    private boolean popupOpensOnConnect() {
        // The controller must act on saved values, so the store is reloaded before every attempt.
        restartStore();
        // Clears earlier starts, so a SplashActivity launched by a previous attempt is not
        // counted.
        shadowOf(app).clearNextStartedActivities();
        // Every attempt starts from the same bound state, so an earlier connection cannot change
        // the outcome.
        HeadsetController.getInstance().setBound(false);
        // Landscape holds only during onConnected. Portrait is restored so later screens are not
        // affected.
        RuntimeEnvironment.setQualifiers("+land");
        HeadsetController.getInstance().onConnected(app, null, true);
        RuntimeEnvironment.setQualifiers("+port");
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null && SplashActivity.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void popupSettingsAreStoredAndTheControllerActsOnThemAfterARestart() {
        SettingsStore store = SettingsStore.getInstance();
        store.setPopupEnabled(false);
        store.setLockScreenPopup(false);
        store.setNightMode(false);
        store.setAutoOffDelay(0);
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        PopupSettingActivity screen = Robolectric.buildActivity(PopupSettingActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        clickRow(list, 0);
        assertEquals(4, list.getAdapter().getItemCount());
        clickRow(list, 2);
        clickRow(list, 3);
        assertTrue(popupOpensOnConnect());
        // each switch alone keeps the pop-up away on the lock screen in landscape
        for (int row : new int[]{3, 2, 0}) {
            clickRow(list, row);
            assertFalse("row " + row, popupOpensOnConnect());
            clickRow(list, row);
        }
        assertTrue(popupOpensOnConnect());

        clickRow(list, 1);
        // The delay row starts the selection list for a result under REQUEST_SELECT.
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PopupSettingActivity.REQUEST_SELECT, select.requestCode);
        SelectListActivity choice = Robolectric.buildActivity(SelectListActivity.class, select.intent).setup().get();
        // The option whose view id is 10 is the one that later reads "10 seconds".
        choice.findViewById(10).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Built on its own, the choice screen does not route its result back, so its code and data
        // are handed to the settings screen by hand.
        shadowOf(screen).receiveResult(select.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView delay = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_desp);
        assertEquals("10 seconds", delay.getText().toString());

        // the pop-up closes itself after the chosen delay
        restartStore();
        ServiceController<PodsService> service = Robolectric.buildService(PodsService.class).create();
        // Binding to PodsService returns the created service's binder, so MainActivity connects to
        // a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PodsService.class),
                service.get().onBind(null));
        MainActivity popup = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HeadsetInfo info = new HeadsetInfo();
        info.setLeftBattery(80);
        HeadsetController.getInstance().onHeadsetConnected(app, info);
        // Nine seconds is short of the chosen delay, and the pop-up must still be open. One more
        // second reaches ten, and it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(popup.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(popup.isFinishing());
        service.destroy();
    }
}
