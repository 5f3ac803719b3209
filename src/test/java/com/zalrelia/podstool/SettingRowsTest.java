package com.zalrelia.podstool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.settings.SettingsStore;
import app.settings.item.ColorListAdapter;
import app.settings.item.ListItem;

@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void relock() {
        SettingsStore.getInstance().setLocked(false);
    }

    /** Shows one pro switch row in a list and clicks it. */
    private ListItem clickProRow() {
        ListItem row = new ListItem("pro switch", null, 1, true) {
            @Override
            public void onItemClick(ListItem item) {
                calls.add("click " + item.isChecked());
            }
        };
        row.setOnClickAction(() -> calls.add("pro page"));
        List<ListItem> rows = new ArrayList<>();
        rows.add(row);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ColorListAdapter adapter = new ColorListAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(rows);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        return row;
    }

    @Test
    public void proRowWithoutUnlockOpensTheProPageInsteadOfActing() {
        SettingsStore.getInstance().setLocked(false);
        ListItem row = clickProRow();
        assertEquals("[pro page]", calls.toString());
        assertFalse(row.isChecked());
    }

    @Test
    public void proRowWithUnlockTogglesAndActs() {
        SettingsStore.getInstance().setLocked(true);
        ListItem row = clickProRow();
        assertEquals("[click true]", calls.toString());
        assertTrue(row.isChecked());
    }
}
