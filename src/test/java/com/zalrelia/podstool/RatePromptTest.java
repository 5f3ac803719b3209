/*
 * Tests when the rating prompt becomes due and how its buttons stop it. DailyGradeTracker keeps
 * its state as a GradeBean in JSON form in AppSettings' grade token. nextDay rewrites the token's
 * pd field so the next check counts as a new day. openPrompt starts GradeActivity with the
 * show_not_again extra.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.zalrelia.podstool.view.grade.bean.GradeBean;
import com.zalrelia.podstool.view.grade.view.GradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.grade.DailyGradeTracker;
import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /** Moves the stored last-counted day away from today, as if the next day had come. */
    private static void nextDay() {
        Gson gson = new Gson();
        // The token must already hold a GradeBean, written by an earlier tracker call or by the
        // test itself.
        GradeBean grade = gson.fromJson(AppSettings.getInstance().getGrToken(), GradeBean.class);
        grade.setPd("0000");
        AppSettings.getInstance().setGrToken(gson.toJson(grade));
    }

    /** Opens the prompt as the settings home does, or with its "never ask again" box. */
    private static GradeActivity openPrompt(boolean showNotAgain) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeActivity.class).putExtra("show_not_again", showNotAgain);
        return Robolectric.buildActivity(GradeActivity.class, intent).setup().get();
    }

    @Test
    public void theSixthDayWithoutTheUnlockReachesTheCount() {
        DailyGradeTracker tracker = new DailyGradeTracker();
        for (int day = 1; day < 6; day++) {
            assertFalse("day " + day, tracker.isGradeReady());
            assertFalse("same day " + day, tracker.isGradeReady());
            nextDay();
        }
        assertTrue(tracker.isGradeReady());
        nextDay();
        assertTrue(tracker.shouldShowGrade());
        assertFalse("asked once a day", tracker.shouldShowGrade());
    }

    @Test
    public void ratingOpensTheStorePageAndStopsThePrompt() {
        // This token starts from a stored day other than today, so the prompt counts as due.
        AppSettings.getInstance().setGrToken("{\"s\":true,\"pd\":\"0000\"}");
        GradeActivity prompt = openPrompt(false);
        // Without the extra, the never-ask-again box stays hidden.
        assertEquals(View.GONE, prompt.findViewById(R.id.cb_not_warn_again).getVisibility());
        // Rating opens the store page for this package, finishes the prompt and stops it for good.
        prompt.findViewById(R.id.btn_confirm).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + prompt.getPackageName(), store.getDataString());
        assertTrue(prompt.isFinishing());
        assertFalse(new DailyGradeTracker().shouldShowGrade());
    }

    @Test
    public void onlyNeverAskAgainStopsTheRefusedPrompt() {
        AppSettings.getInstance().setGrToken("{\"s\":true,\"pd\":\"0000\"}");
        // A plain cancel leaves the prompt due. Only cancelling with the box checked, on a later
        // day, stops it.
        openPrompt(false).findViewById(R.id.btn_cancel).performClick();
        assertTrue(new DailyGradeTracker().shouldShowGrade());
        nextDay();
        GradeActivity prompt = openPrompt(true);
        ((CheckBox) prompt.findViewById(R.id.cb_not_warn_again)).setChecked(true);
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertFalse(new DailyGradeTracker().shouldShowGrade());
    }
}
