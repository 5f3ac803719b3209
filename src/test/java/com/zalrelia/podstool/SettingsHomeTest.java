/*
 * Tests the tabbed settings home, Setting2Activity: which panels and rows each page shows, which
 * screen and request code each row click starts, and how results fed back through receiveResult
 * are stored and redrawn. open builds the activity, records its controller in opened so reset can
 * destroy it, and idles the main looper so rows exist before they are looked up by position.
 * SettingsStore, AppSettings, ItemRegistry and AppCompat's default night mode are process-wide. So
 * reset puts back the values the tests assume, and startAlone clears AppCompat's static delegate
 * list before each test.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dynamicisland.view.setting.DISettingActivity;
import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.location.view.FindDeviceActivity;
import com.zalrelia.podstool.personal.login.view.LoginTypeListActivity;
import com.zalrelia.podstool.personal.pay.view.payintro.PayIntroActivity;
import com.zalrelia.podstool.personal.pay.view.profunctionintroduce.ProFuncIntroduceActivity;
import com.zalrelia.podstool.view.grade.view.GradeActivity;
import com.zalrelia.podstool.view.setting.WebViewActivity;
import com.zalrelia.podstool.view.setting.headsettype.TypeSettingActivity;
import com.zalrelia.podstool.view.setting.notificationsetting.NotificationSettingActivity;
import com.zalrelia.podstool.view.setting.popupsetting.PopupSettingActivity;
import com.zalrelia.podstool.view.setting.protocol.ProtocolActivity;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;
import com.zalrelia.podstool.view.setting.setting2.Setting2Activity;
import com.zalrelia.podstool.view.setting.widgetsetting.view.WidgetSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.options.DeviceModelOptions;
import app.settings.AppSettings;
import app.settings.ItemRegistry;
import app.urls.DefaultUrlProvider;
import app.settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsHomeTest {
    /**
     * Controllers for every activity a test opens. reset destroys them so no screen from this test
     * lingers into the next.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * AppCompat keeps every screen it has seen in a static list, which outlives Robolectric's reset
     * between tests; a night mode change would recreate another test's leftover screens too.
     */
    static void forgetEarlierTestsScreens() throws Exception {
        // Reads the private static field by name through reflection. If AppCompat renames it,
        // getDeclaredField throws NoSuchFieldException and every test using this setup fails
        // before it starts.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Before
    public void startAlone() throws Exception {
        // Must run before the first open, which registers that screen's own delegate.
        forgetEarlierTestsScreens();
    }

    @After
    public void reset() {
        // Destroys screens before the stores are reset, so no live screen reacts to the reset
        // values.
        opened.forEach(ActivityController::destroy);
        ItemRegistry.getInstance().clear();
        SettingsStore store = SettingsStore.getInstance();
        store.setLocked(false);
        store.setMode(0);
        store.setSwapLeftRight(false);
        // Puts back the double-click and four-click event ids, 3 and 2, which the click-select
        // test overwrites through results.
        store.setDoubleClickEventId(3);
        store.setFourClickEventId(2);
        AppSettings.getInstance().setThemeMode(0);
        AppSettings.getInstance().setGrToken(null);
        // The theme test leaves MODE_NIGHT_YES set. Without this, later screens would start in
        // night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private Setting2Activity open(Intent intent) {
        // open() passes a null intent, so the screen starts with no extras and lands on page 0.
        ActivityController<Setting2Activity> home = Robolectric.buildActivity(Setting2Activity.class, intent).setup();
        opened.add(home);
        // Runs posted work, such as list layout, so rows can be found by position.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    private Setting2Activity open() {
        return open(null);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only attached children, so a row outside the visible area would be missing. The
        // panels here are short enough to be fully laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView list(Activity home, int id) {
        return home.findViewById(id);
    }

    private static String subtitle(RecyclerView list, int position) {
        // tv_desp is the row's subtitle, which shows the current value of that setting.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_desp)).getText().toString();
    }

    private static ShadowActivity.IntentForResult clickRow(Activity home, RecyclerView list, int position) {
        list.getLayoutManager().findViewByPosition(position).performClick();
        // Idling lets any work the click posted start its activity before the shadow is asked. The
        // result is null if nothing was started for result.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static void assertOpens(Class<?> screen, int requestCode, ShadowActivity.IntentForResult started) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void opensOnTheGeneralTabWithItsPanelsRows() {
        Setting2Activity home = open();
        // Page 0 is the general tab, and the first bottom bar child is selected with it.
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.str_setting_general), home.titleView.getText().toString());
        assertTrue(((ViewGroup) home.bottomBar).getChildAt(0).isSelected());
        assertEquals(List.of(home.getString(R.string.headset_model), home.getString(R.string.find_headset)),
                titles(list(home, R.id.list_headset_card)));
        assertEquals(List.of(home.getString(R.string.pop_window), home.getString(R.string.dynamic_island),
                home.getString(R.string.notification_setting), home.getString(R.string.widget_setting)),
                titles(list(home, R.id.list_notification_card)));
        // the generic model has no tap control, so its interactive section is hidden
        assertEquals(View.GONE, home.findViewById(R.id.eq_card).getVisibility());
    }

    @Test
    public void theRateButtonShowsOnceTheGradeDaysAreReachedAndOpensTheRatePage() {
        AppSettings.getInstance().setGrToken(null);
        // The third toolbar child is the rate button; with a null token it stays GONE.
        assertEquals(View.GONE, ((ViewGroup) open().findViewById(R.id.toolbar)).getChildAt(2).getVisibility());

        // Stores the token as the string shown, which the next open treats as the grade days being
        // reached.
        AppSettings.getInstance().setGrToken("{\"s\":true}");
        Setting2Activity home = open();
        View rate = ((ViewGroup) home.findViewById(R.id.toolbar)).getChildAt(2);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GradeActivity.class.getName(), started.getComponent().getClassName());
        // A default of true means that a missing extra also fails the check, not only a true
        // value.
        assertFalse(started.getBooleanExtra(GradeActivity.KEY_SHOW_NOT_AGAIN, true));
    }

    @Test
    public void headsetInfoLinesShowInThePanelUntilCleared() {
        Setting2Activity home = open();
        assertEquals(View.GONE, home.findViewById(R.id.ll_headset_info).getVisibility());
        // Each addAndSend line joins tv_code with a newline, "debug:1" then "debug:2" giving
        // "debug:1\ndebug:2". The idle delivers them and makes the panel visible.
        ItemRegistry.getInstance().addAndSend("debug:1");
        ItemRegistry.getInstance().addAndSend("debug:2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_headset_info).getVisibility());
        assertEquals("debug:1\ndebug:2", ((TextView) home.findViewById(R.id.tv_code)).getText().toString());

        // Clear hides the panel and empties the registry within the click itself, so no idle is
        // needed before the checks.
        home.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_headset_info).getVisibility());
        assertTrue(ItemRegistry.getInstance().getItems().isEmpty());
    }

    @Test
    public void aTapOnThePersonaliseTabShowsThatPage() {
        Setting2Activity home = open();
        ViewGroup tabs = home.bottomBar;
        // Bottom bar child 1 is the personalise tab; the click moves the pager and moves the
        // selected state off child 0.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(home.getString(R.string.str_setting_personalise), home.titleView.getText().toString());
        assertEquals(home.getString(R.string.theme_mode), titles(list(home, R.id.list_settings_card)).get(0));
    }

    @Test
    public void theModelRowsResultStoresTheModelAndRefreshesThePanels() {
        Setting2Activity home = open();
        RecyclerView general = list(home, R.id.list_headset_card);
        // Row 0 of the headset card is the model row, which opens TypeSettingActivity with request
        // code 5.
        ShadowActivity.IntentForResult started = clickRow(home, general, 0);
        assertOpens(TypeSettingActivity.class, 5, started);

        ActivityController<TypeSettingActivity> types = Robolectric.buildActivity(TypeSettingActivity.class, started.intent).setup();
        opened.add(types);
        ViewGroup rows = types.get().findViewById(R.id.ll_container);
        int pro = 0;
        // Finds the row by its label, not by a fixed index. If no row reads "AirPods Pro",
        // getChildAt returns null once past the end and the loop throws.
        while (!"AirPods Pro".equals(((TextView) rows.getChildAt(pro)).getText().toString())) {
            pro++;
        }
        rows.getChildAt(pro).performClick();
        assertTrue(types.get().isFinishing());
        // The type screen's result is handed to home by hand, since the two activities are built
        // separately here.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(types.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DeviceModelOptions.AIRPODS_PRO, PopupSettingsTest.restartStore().getMode());
        assertEquals("AirPods Pro", subtitle(general, 0));
        // The Pro model has tap control, so eq_card appears and the interactive card lists take
        // off, put on and key function replace.
        assertEquals(View.VISIBLE, home.findViewById(R.id.eq_card).getVisibility());
        assertEquals(List.of(home.getString(R.string.take_off), home.getString(R.string.put_on), home.getString(R.string.key_func_replace)),
                titles(list(home, R.id.list_interactive_card)));
    }

    @Test
    public void theClickSelectsResultsAreStoredUnderTheirOwnSettings() {
        // Locked and mode 1 give an interactive card whose rows 2 and 3 open select lists
        // directly, with request codes 2 and 3.
        SettingsStore.getInstance().setLocked(true);
        SettingsStore.getInstance().setMode(1);
        Setting2Activity home = open();
        RecyclerView interactive = list(home, R.id.list_interactive_card);
        ShadowActivity.IntentForResult doubleClick = clickRow(home, interactive, 2);
        assertOpens(SelectListActivity.class, 2, doubleClick);
        // selectId 4 is stored as the double-click event and shows as voice assistant. selectId 0
        // is stored as the four-click event and shows as do not.
        shadowOf(home).receiveResult(doubleClick.intent, Activity.RESULT_OK, new Intent().putExtra("selectId", 4));
        ShadowActivity.IntentForResult fourClicks = clickRow(home, interactive, 3);
        assertOpens(SelectListActivity.class, 3, fourClicks);
        shadowOf(home).receiveResult(fourClicks.intent, Activity.RESULT_OK, new Intent().putExtra("selectId", 0));
        // One idle after both results redraws the two subtitles.
        shadowOf(Looper.getMainLooper()).idle();

        SettingsStore store = PopupSettingsTest.restartStore();
        assertEquals(4, store.getDoubleClickEventId());
        assertEquals(0, store.getFourClickEventId());
        assertEquals(home.getString(R.string.voice_assistant), subtitle(interactive, 2));
        assertEquals(home.getString(R.string.do_not), subtitle(interactive, 3));
    }

    @Test
    public void aThemeChoiceStoredThroughItsResultRecreatesTheScreenOnPageOne() {
        Setting2Activity home = open();
        // Row 0 of list_settings_card is the theme row, opening a select list with request code
        // 21.
        ShadowActivity.IntentForResult started = clickRow(home, list(home, R.id.list_settings_card), 0);
        assertOpens(SelectListActivity.class, 21, started);

        // selectId 2 stores theme mode 2 and sets MODE_NIGHT_YES. Home then finishes and starts
        // itself again with a new intent.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("selectId", 2));
        assertEquals(2, AppSettings.getInstance().getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(home.isFinishing());
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(Setting2Activity.class.getName(), again.getComponent().getClassName());

        // Opened with that restart intent, the new screen returns to page 1, personalise, instead
        // of page 0, and shows the night choice as the theme subtitle.
        Setting2Activity recreated = open(again);
        assertEquals(1, recreated.viewPager.getCurrentItem());
        assertEquals(recreated.getString(R.string.str_setting_personalise), recreated.titleView.getText().toString());
        assertEquals(recreated.getString(R.string.mode_night_yes), subtitle(list(recreated, R.id.list_settings_card), 0));
    }

    @Test
    public void aSwitchRowsChangeSurvivesARestartOfTheStore() {
        // Mode 5 gives the notification card a fifth row, switch left/right, at position 4.
        SettingsStore.getInstance().setMode(5);
        Setting2Activity home = open();
        RecyclerView display = list(home, R.id.list_notification_card);
        assertEquals(home.getString(R.string.switch_left_right), titles(display).get(4));
        // A switch row changes its setting on the click itself; the returned start is ignored
        // because nothing is launched.
        clickRow(home, display, 4);
        assertTrue(PopupSettingsTest.restartStore().isSwapLeftRight());
    }

    @Test
    public void theDisplayPanelsRowsOpenTheirScreens() {
        // Locked, so each display row opens its screen without the pro page in between.
        SettingsStore.getInstance().setLocked(true);
        Setting2Activity home = open();
        RecyclerView display = list(home, R.id.list_notification_card);
        assertOpens(PopupSettingActivity.class, 16, clickRow(home, display, 0));
        assertOpens(DISettingActivity.class, 23, clickRow(home, display, 1));
        // Notification and widget settings are started without a result, so they are read with
        // getNextStartedActivity and clicked without clickRow.
        display.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        display.getLayoutManager().findViewByPosition(3).performClick();
        assertEquals(WidgetSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theToolsPageRowsOpenTheirPagesAndTheAccountPanelSignsInOrPays() {
        Setting2Activity home = open();
        RecyclerView tools = list(home, R.id.list_podstool_card);
        tools.getLayoutManager().findViewByPosition(0).performClick();
        Intent faq = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ row passes a WebViewData under "web_view_data" whose URL must equal
        // DefaultUrlProvider's FAQ URL for this context.
        assertEquals(DefaultUrlProvider.getInstance().getFaqUrl(home), ((WebViewData) faq.getSerializableExtra("web_view_data")).getUrl());
        list(home, R.id.list_podsinfo_card).getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(ProtocolActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Searched inside headsetFragment's view, because the personalise page also has a
        // list_settings_card, and an activity-wide lookup would return only the first one.
        RecyclerView account = home.headsetFragment.getView().findViewById(R.id.list_settings_card);
        assertEquals(List.of(home.getString(R.string.sign_in), home.getString(R.string.unlock)), titles(account));
        // Sign in opens the login list with code 20, and unlock opens the pay intro with code 19.
        assertOpens(LoginTypeListActivity.class, 20, clickRow(home, account, 0));
        assertOpens(PayIntroActivity.class, 19, clickRow(home, account, 1));
    }

    @Test
    public void aProRowWhileLockedOpensTheProPageWhoseOkOpensThePayScreen() {
        Setting2Activity home = open();
        // After reset the store is unlocked-false, so row 1, find headset, opens the pro page with
        // code 17 instead of the find screen.
        ShadowActivity.IntentForResult started = clickRow(home, list(home, R.id.list_headset_card), 1);
        assertOpens(ProFuncIntroduceActivity.class, 17, started);

        // A RESULT_OK from the pro page makes home start PayIntroActivity for result with code 19.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertOpens(PayIntroActivity.class, 19, shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void theFindHeadsetRowOfAnUnlockedUserOpensTheFindHeadsetScreen() {
        SettingsStore.getInstance().setLocked(true);
        Setting2Activity home = open();
        // When locked, the same row opens FindDeviceActivity with a plain start.
        list(home, R.id.list_headset_card).getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(FindDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
