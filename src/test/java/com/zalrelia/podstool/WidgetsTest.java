/*
 * Checks, under Robolectric, that five home-screen battery widgets show what the app learns about
 * a headset. placeWidgets places one widget per provider and keeps its view. Levels then reach the
 * app in one of two ways: through the running service from an advertised proximity frame, or
 * through feed, which calls HeadsetController directly. shownTexts walks a view tree and collects
 * the texts of visible TextViews, and shows tests them for a substring. Each test sets
 * SettingsStore's locked flag before placing widgets; with true the levels and the phone battery
 * appear, with false the unlock message replaces them.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.widget.provider.WidgetProvider1;
import com.zalrelia.podstool.view.widget.provider.WidgetProvider2;
import com.zalrelia.podstool.view.widget.provider.WidgetProvider3;
import com.zalrelia.podstool.view.widget.provider.WidgetProvider4;
import com.zalrelia.podstool.view.widget.provider.WidgetProvider5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import app.settings.HeadsetController;
import app.settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Parallel to LAYOUTS: entry i of each describes one widget, and placeWidgets returns views in
     * this order, so the tests' indexes 0, 3 and 4 mean WidgetProvider1, WidgetProvider4 and
     * WidgetProvider5.
     */
    static final List<Class<? extends AppWidgetProvider>> PROVIDERS = List.of(WidgetProvider1.class,
            WidgetProvider2.class, WidgetProvider3.class, WidgetProvider4.class, WidgetProvider5.class);
    /**
     * Must have at least as many entries as PROVIDERS, or placeWidgets fails with
     * ArrayIndexOutOfBoundsException.
     */
    static final int[] LAYOUTS = {R.layout.widget_battery_1, R.layout.widget_battery_2,
            R.layout.widget_battery_3, R.layout.widget_battery_4, R.layout.widget_battery_5};

    /** Places one widget of each provider and returns their views. */
    static List<View> placeWidgets() {
        // Every call creates new widgets, so calling placeWidgets twice in one test leaves ten
        // placed widgets.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        List<View> views = new ArrayList<>();
        for (int i = 0; i < PROVIDERS.size(); i++) {
            views.add(widgets.getViewFor(widgets.createWidget(PROVIDERS.get(i), LAYOUTS[i])));
        }
        return views;
    }

    /** Feeds the controller a headset with the given levels, as the service does. */
    static void feed(int left, int right, int box) {
        // Goes straight to the controller, skipping the service and any advertisement, so no
        // ServiceController has to be started or destroyed.
        HeadsetController.getInstance().onHeadsetConnected(RuntimeEnvironment.getApplication(), NotificationTest.info(left, right, box));
        // Runs what was posted to the main looper, so widget updates are done before the caller
        // reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees in the widget. */
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view hides its whole subtree: its children are not visited even if they
        // are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order, so texts come out depth first in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static boolean shows(View widget, String part) {
        // Matches substrings, so "50%" is found in a text such as "Case 50%", and a part "0%"
        // would also match "90%".
        return shownTexts(widget).stream().anyMatch(t -> t.contains(part));
    }

    @Test
    public void anAdvertisementAndThePhoneBatteryReachEveryPlacedWidget() {
        // Set first, so the widgets placed below and the service read it; the other test sets
        // false, so each test sets its own value.
        SettingsStore.getInstance().setLocked(true);
        Application app = RuntimeEnvironment.getApplication();
        List<View> widgets = placeWidgets();
        // Started before the advertisement so the service is there to receive it; it is destroyed
        // at the end of the test.
        ServiceController<PodsService> service = DetectionTest.runningService();

        // Proximity frame: left 9 and right 7 (x10 %), case 5, right and case charging.
        DetectionTest.advertise(DetectionTest.connect("AirPods Pro"), 0x004C, DetectionTest.frame(0x79, 0x65));
        // Level 42 on scale 100 is the phone's battery, expected later as "42%". Being sticky, the
        // intent is kept and also reaches receivers registered after it was sent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Runs the work that the advertisement and the broadcast queued on the main looper before
        // any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        for (View widget : widgets) {
            // Used as the assertion's message, so a failure prints what that widget actually
            // shows.
            String texts = shownTexts(widget).toString();
            // The frame's levels 9, 7 and 5, times ten, appear as 90%, 70% and 50%; each may sit
            // in any visible TextView of the widget.
            assertTrue(texts, shows(widget, "90%") && shows(widget, "70%") && shows(widget, "50%"));
        }
        assertEquals("42%", ((TextView) widgets.get(3).findViewById(R.id.tvLeftTitle)).getText().toString());
        // The first widget labels its middle slot with the box string rather than with a level.
        assertEquals(app.getString(R.string.box), ((TextView) widgets.get(0).findViewById(R.id.tvMiddleTitleCenter)).getText().toString());
        assertEquals("42%", ((TextView) widgets.get(4).findViewById(R.id.tvLeftTitle)).getText().toString());
        // Addressed to the app: an implicit broadcast would not reach the manifest providers.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The list is in send order; if nothing was broadcast, sent.size() - 1 is -1 and get
        // throws.
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
        // Skipped when an assertion above fails, since no finally wraps it.
        service.destroy();
    }

    @Test
    public void withoutTheUnlockTheWidgetsShowTheProMessage() {
        SettingsStore.getInstance().setLocked(false);
        List<View> widgets = placeWidgets();
        // Levels that, if shown, would include "80%".
        feed(80, 70, 50);
        String message = RuntimeEnvironment.getApplication().getString(R.string.unlock_desp);
        for (View widget : widgets) {
            String texts = shownTexts(widget).toString();
            // Every widget must show the unlock message and must not show the left level, 80%.
            assertTrue(texts, shows(widget, message) && !shows(widget, "80%"));
        }
    }
}
