package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.options.DurationOptions;

@RunWith(RobolectricTestRunner.class)
public class SelectListTest {

    @Test
    public void aPickedDelayComesBackAsTheResult() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectListActivity.start(caller, DurationOptions.getInstance().getItems(caller), "Delay", 5, 2);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, intent).setup().get();
        assertEquals("Delay", ((TextView) list.findViewById(R.id.tv_data)).getText().toString());
        RadioGroup group = list.findViewById(R.id.rg_radio_group);
        assertEquals(6, group.getChildCount());
        assertEquals(5, group.getCheckedRadioButtonId());
        RadioButton ten = group.findViewById(10);
        assertEquals("10 seconds", ten.getText().toString());
        assertEquals(list.getString(R.string.never_close), ((RadioButton) group.findViewById(0)).getText().toString());

        ten.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(10, shadowOf(list).getResultIntent().getIntExtra("selectId", -1));
    }
}
