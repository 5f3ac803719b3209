/*
 * Drives the selection list screen from both ends. A caller activity launches it through
 * SelectListActivity.start, and the captured intent is replayed into a real activity. The test
 * checks the radio rows and preselection, then clicks a row and reads the chosen id back as the
 * activity result. A second test binds SelectListAdapter rows directly to check that a reused row
 * holder drops a checked state left over from an earlier bind.
 */
package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrelia.podstool.view.setting.selectlist.SelectItem;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import app.options.DurationOptions;
import app.selectlist.SelectListAdapter;

@RunWith(RobolectricTestRunner.class)
public class SelectListTest {

    @Test
    public void aPickedDelayComesBackAsTheResult() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectListActivity.start(caller, DurationOptions.getInstance().getItems(caller), "Delay", 5, 2);
        // start only asks the caller to launch the screen for a result; the test takes the intent
        // from the caller's shadow and builds the activity itself.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, intent).setup().get();
        assertEquals("Delay", ((TextView) list.findViewById(R.id.tv_data)).getText().toString());
        RadioGroup group = list.findViewById(R.id.rg_radio_group);
        // The delay options give six rows.
        assertEquals(6, group.getChildCount());
        // Each radio button's view id is its option id. So 5, passed to start, is the checked id,
        // findViewById(10) finds the 10-second row, and id 0 is the never-close row.
        assertEquals(5, group.getCheckedRadioButtonId());
        RadioButton ten = group.findViewById(10);
        assertEquals("10 seconds", ten.getText().toString());
        assertEquals(list.getString(R.string.never_close), ((RadioButton) group.findViewById(0)).getText().toString());

        ten.performClick();
        // Finishing and setting the result wait on the main looper, so 300 ms of looper time is
        // run before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(10, shadowOf(list).getResultIntent().getIntExtra("selectId", -1));
    }

    @Test
    public void aRowReboundFromTheSelectedItemIsNoLongerChecked() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is built with selected id 1, so the row bound at position 0 (item id 1)
        // starts checked.
        SelectListAdapter adapter = new SelectListAdapter(host, 1);
        adapter.setItems(Arrays.asList(new SelectItem(1, "One"), new SelectItem(2, "Two")));
        SelectListAdapter.ItemViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.radioButton.isChecked());
        // Rebinding the same holder to position 1 (item id 2) must clear the check, or recycled
        // rows would show two selections.
        adapter.onBindViewHolder(row, 1);
        assertFalse(row.radioButton.isChecked());
    }
}
