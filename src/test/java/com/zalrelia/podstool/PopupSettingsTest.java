package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrelia.podstool.view.setting.popupsetting.PopupStyleActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.battery.BatteryOffsets;
import app.settings.AppSettings;
import app.settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class PopupSettingsTest {

    /** Drops the settings held in memory and reads them back from AppSettings, as a new process does. */
    static SettingsStore restartStore() {
        try {
            Field instance = SettingsStore.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SettingsStore.getInstance().load();
        return SettingsStore.getInstance();
    }

    /** Drags a seek bar to the given progress through the listener the screen attached. */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void popupStyleMovesItsWindowByBatteryOffsetsAndStoresEachChoice() {
        SettingsStore store = SettingsStore.getInstance();
        store.setIdleTime(0);
        store.setThreshold(0);
        store.setLimit(0);
        AppSettings.getInstance().setHnpiValue(0);
        PopupStyleActivity style = Robolectric.buildActivity(PopupStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams window = style.getWindow().getAttributes();
        int baseWidth = window.width, baseY = window.y;

        drag(style.findViewById(R.id.bottom_seekBar), 12);
        drag(style.findViewById(R.id.top_seekBar), 30);
        drag(style.findViewById(R.id.predict_radius), 7);
        ((LinearLayout) style.findViewById(R.id.style_gravity_container)).getChildAt(0).performClick();
        ((LinearLayout) style.findViewById(R.id.view_gravity_container)).getChildAt(0).performClick();

        assertEquals(baseWidth + BatteryOffsets.getBottomOffset(style, 12), window.width);
        assertEquals(baseY + BatteryOffsets.getTopOffset(style, 30), window.y);
        assertEquals(Gravity.LEFT, ((TextView) style.findViewById(R.id.predict_volume)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        store = restartStore();
        assertEquals(12, store.getIdleTime());
        assertEquals(30, store.getThreshold());
        assertEquals(1, store.getLimit());
        assertEquals(7, AppSettings.getInstance().getPwrValue());
        assertEquals(1, AppSettings.getInstance().getHnpiValue());
    }
}
