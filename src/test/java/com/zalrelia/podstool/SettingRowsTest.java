/*
 * Exercises rows of the pop-up settings list that PopupSettingsListProvider builds inside a bare
 * host activity, and the pro-function introduction page those rows can open. The tests change
 * flags on the shared SettingsStore instance, and relock restores the locked and vibration flags
 * after each one. Row clicks use the RecyclerView's laid-out children, which exist only once the
 * main looper has run layout. The last test inspects live thread stacks to see that
 * OnOffHeadsetView's animation threads start with the page and end after it is destroyed.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.personal.pay.view.profunctionintroduce.ProFuncIntroduceActivity;
import com.zalrelia.podstool.view.customview.profuncintroduce.OnOffHeadsetView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.profunction.ProFuncItemFactory;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.settings.list.PopupSettingsListProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

    @After
    public void relock() {
        // SettingsStore.getInstance is shared across tests, so a flag left set here would change
        // what the next test sees.
        SettingsStore.getInstance().setLocked(false);
        SettingsStore.getInstance().setVibrationOn(false);
    }

    /** The pop-up settings rows in a plain host screen, as the personalise panel shows them. */
    static PopupSettingsListProvider popupRows() {
        // popupRows stays package-visible so other test classes can build the same rows; the
        // provider exposes its activity and recyclerView fields for clicks and intent checks.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        return new PopupSettingsListProvider(host, list);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out. Before that, findViewByPosition returns null
        // and performClick throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void proRowWithoutTheUnlockOpensTheProPageAndWithItChangesTheSetting() {
        SettingsStore store = SettingsStore.getInstance();
        store.setVibrationOn(false);
        store.setLocked(false);
        PopupSettingsListProvider rows = popupRows();
        Activity host = rows.activity;
        RecyclerView list = rows.recyclerView;

        // With setLocked(false), row 2 does not change its setting. Instead it starts
        // ProFuncIntroduceActivity for result with request code 17.
        clickRow(list, 2);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ProFuncIntroduceActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(17, started.requestCode);
        // Neither the spatial flag nor exclude-from-recents changes on that click.
        assertFalse(store.supportsSpatial());
        assertFalse(AppSettings.getInstance().isExcludeFromRecents());
        // the page it opens shows the hide-from-recents part
        ProFuncIntroduceActivity page = Robolectric.buildActivity(ProFuncIntroduceActivity.class, started.intent).setup().get();
        assertEquals(host.getString(R.string.exclude_from_recent), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_exclude_from_recents).getVisibility());

        // After setLocked(true), the same row changes the setting directly and starts no activity.
        store.setLocked(true);
        clickRow(list, 2);
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        // The value is read back through PopupSettingsTest.restartStore rather than from the live
        // instance.
        assertTrue(PopupSettingsTest.restartStore().supportsSpatial());
    }

    /**
     * True while any live thread has a stack frame in OnOffHeadsetView or one of its nested or
     * anonymous classes, because names such as Outer$1 also start with the outer class name.
     */
    private static boolean headsetThreadsRun() {
        return Thread.getAllStackTraces().values().stream().anyMatch(trace -> Arrays.stream(trace)
                .anyMatch(frame -> frame.getClassName().startsWith(OnOffHeadsetView.class.getName())));
    }

    @Test
    public void theSoundRowShowsTheStoredSoundSetting() {
        SettingsStore.getInstance().setSoundOn(false);
        // Item 3 of buildItems is the sound row, and its checked state mirrors the stored sound
        // flag.
        assertFalse(popupRows().buildItems().get(3).isChecked());
    }

    @Test
    public void headsetProPageAnimatesUntilItCloses() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ProFuncItemFactory.create(host, 0), passed under "proFunction", gives the page whose
        // headsetView is shown and animated.
        Intent intent = new Intent(host, ProFuncIntroduceActivity.class).putExtra("proFunction", ProFuncItemFactory.create(host, 0));
        ActivityController<ProFuncIntroduceActivity> page = Robolectric.buildActivity(ProFuncIntroduceActivity.class, intent).setup();
        assertTrue(page.get().headsetView.isShown());
        assertTrue(headsetThreadsRun());

        // Runs the page through pause, stop and destroy. After that the animation threads must end
        // on their own.
        page.pause().stop().destroy();
        // Polls up to 50 times at 100 ms, about five seconds, because the threads stop
        // asynchronously after destroy.
        for (int i = 0; i < 50 && headsetThreadsRun(); i++) {
            Thread.sleep(100);
        }
        assertFalse(headsetThreadsRun());
    }
}
