/*
 * Shows a dialog listing popup setting rows built by SettingItemBuilder into a ColorListAdapter.
 * Results from screens opened by those rows come back through onActivityResult. REQUEST_STYLE
 * rebuilds every row. REQUEST_SELECT reads the "selectId" extra, stores it as the auto-off delay,
 * and refreshes the subtitle of the row at index 1.
 */
package com.zalrelia.podstool.view.setting.popupsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.DialogActivity;

import app.options.DurationOptions;
import app.settings.SettingsStore;
import app.util.DialogWindows;
import androidx.annotation.Nullable;
import app.settings.item.ColorListAdapter;
import app.settings.item.ListItem;
import setting.menu.SettingItemBuilder;

import java.util.List;

public class PopupSettingActivity extends DialogActivity implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult: 1 reloads all rows, 2 carries a chosen delay.
     */
    public static final int REQUEST_SELECT = 2 ,REQUEST_STYLE = 1;

    public RecyclerView recyclerView;
    public ColorListAdapter adapter;

    private void initViews() {
        DialogWindows.setDialogSize(this,false,false);
        setContainer(findViewById(R.id.dialog_container));

        TextView mDone = findViewById(R.id.done);
        mDone.setOnClickListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is created before loadItems because the builder receives it along with the
        // context.
        adapter = new ColorListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadItems();
    }

    private void initialize(){
        initViews();
    }

    public final void loadItems() {
        SettingItemBuilder itemBuilder = new SettingItemBuilder();
        // Each call builds a fresh row list, replaces the adapter's items, and attaches the
        // adapter again.
        List<ListItem> items = itemBuilder.buildSettingItems(this,adapter);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    public final void applySelection(int which) {
        SettingsStore.getInstance().setAutoOffDelay(which);
        List<ListItem> items = adapter.getItems();
        // Index 1 is treated as the delay row. With fewer than two rows the delay is still stored,
        // but no row is refreshed.
        if (items != null && items.size() >= 2) {
            ListItem listItem = items.get(1);
            listItem.setSubtitle(DurationOptions.getInstance().getLabel(this,which));
            adapter.notifyItemChanged(1);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_STYLE) loadItems();
            else if(requestCode == REQUEST_SELECT){
                // A missing intent stores nothing; an intent without the extra stores 0.
                if(data == null)return;
                int which = data.getIntExtra("selectId",0);
                applySelection(which);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.done){
            closeDialog();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_setting);

        initialize();
    }

    @Override public void onPause() {super.onPause();}
}
