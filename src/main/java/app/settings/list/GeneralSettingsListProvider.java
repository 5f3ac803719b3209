/*
 * Builds the general section of settings: the headset model row, a low-latency switch when
 * Bluetooth batch scanning is supported, and the find-headset row. The model row opens the type
 * screen for a result and has a help button that opens the FAQ page. The switch saves its state
 * and then notifies the stored ServiceStateListener.
 */
package app.settings.list;

import app.settings.item.ListItem;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.options.DeviceModelOptions;
import app.urls.DefaultUrlProvider;
import app.settings.SettingsStore;
import app.support.util.DeviceNames;
import app.home.listener.ServiceStateListener;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.bean.SetTextBean;
import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.location.view.FindDeviceActivity;
import com.zalrelia.podstool.view.setting.SetTextActivity;
import com.zalrelia.podstool.view.setting.WebViewActivity;
import com.zalrelia.podstool.view.setting.headsettype.TypeSettingActivity;

import java.util.ArrayList;
import java.util.List;

import app.profunction.ProFuncItemFactory;

public class GeneralSettingsListProvider extends SettingListProvider {

    public Fragment fragment;

    public ServiceStateListener callback;

    /**
     * fragment and callback are set before initList, so they exist when rows are built and
     * clicked.
     */
    public GeneralSettingsListProvider(Activity activity, RecyclerView recyclerView, Fragment fragment, ServiceStateListener callback) {
        super(activity, recyclerView);
        this.fragment = fragment;
        this.callback = callback;
        initList();
    }

    @Override
    public List<ListItem> buildItems() {
        SettingsStore settings = SettingsStore.getInstance();
        Resources resources = activity.getResources();
        List<ListItem> items = new ArrayList<>();
        //耳机类型
        items.add(createTypeItem(resources, settings));
        // The low-latency toggle appears only when the phone's Bluetooth batches scan results,
        // which the low-latency scan needs; otherwise the list holds two rows.
        if (DeviceNames.isBatchScanSupported(BluetoothAdapter.getDefaultAdapter())) {
            items.add(createToggleItem(resources, settings));
        }
        items.add(createDeviceItem(resources));
        return items;
    }

    public final ListItem createHeadsetNameItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.headset_name);
        ListItem nameItem = new ListItem(title, "哈哈哈", 2, false) {
            @Override
            public void onItemClick(ListItem item) {
                // The click goes through the static openNameEditor, which calls openSetTextEditor
                // on this provider.
                openNameEditor(GeneralSettingsListProvider.this);
            }
        };
        return nameItem;
    }

    public static void openNameEditor(GeneralSettingsListProvider provider) {
        provider.openSetTextEditor();
    }

    public final void openSetTextEditor() {
        Intent setTextIntent = new Intent(activity, SetTextActivity.class);
        String editText = activity.getResources().getString(R.string.set_headset_name);
        String other = activity.getResources().getString(R.string.input_headset_name);
        // The editor receives a SetTextBean under the set_text_init key, holding the title text, a
        // fixed initial value and the input prompt text. Request code 10 marks its return.
        setTextIntent.putExtra("set_text_init", new SetTextBean(editText, "haha", other));
        launchIntentForResult(setTextIntent, 10);
    }

    public final ListItem createDeviceItem(Resources resources) {
        String title = resources.getString(R.string.find_headset);
        ListItem deviceItem = new ListItem(title, null, 2, true) {
            @Override
            public void onItemClick(ListItem item) {
                openActivity(FindDeviceActivity.class);
            }

        };
        // The secondary action opens pro intro page 6; a normal click opens the find-device screen
        // without a result.
        deviceItem.setOnClickAction(this::openProFunctionIntroPage);
        return deviceItem;
    }

    public final ListItem createTypeItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.headset_model);
        // The subtitle shows the stored mode's label at build time, so it changes only after
        // refresh rebuilds the rows.
        int modeCode = settings.getMode();
        String subtitle = DeviceModelOptions.getInstance().getLabel(activity, modeCode);
        ListItem typeItem = new ListItem(title, subtitle,
                2, false) {
            @Override
            public void onItemClick(ListItem item) {
                Intent intent = new Intent(activity, TypeSettingActivity.class);
                // Request code 5 marks the return from the type screen. This row sets no slide
                // transition, unlike the base class helpers.
                activity.startActivityForResult(intent, 5);
            }
        };
        // The help button opens the FAQ web page through onHelpClicked.
        typeItem.setHelpClickListener(this::onHelpClicked);
        return typeItem;
    }

    public final ListItem createToggleItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.low_latency);
        String summary = resources.getString(R.string.desp_low_latency);
        ListItem toggleItem = new ListItem(title, summary,
                1, false) {

            @Override
            public void onItemClick(ListItem item) {
                // The setting is saved before onStateChanged fires, so the listener is told only
                // after the store holds the new value. callback must be non-null by then, as it is
                // used without a check.
                settings.setLowLatency(item.isChecked());
                getCallback(GeneralSettingsListProvider.this).onStateChanged();
            }

        };
        toggleItem.setChecked(settings.isLowLatency());
        return toggleItem;
    }

    public void openWebHelp() {
        // Appends #cat-2 to the FAQ URL, so the page opens at that anchor.
        WebViewActivity.start(activity, new WebViewData(activity.getString(R.string.FAQ),
                DefaultUrlProvider.getInstance().getFaqUrl(activity) + "#cat-2"));
    }

    public final void openProFunctionIntroPage() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 6));
    }


    public final void onHelpClicked(View view) {
        openWebHelp();
    }

    /**
     * Static accessor used by the toggle row's anonymous class to reach callback.
     */
    public static ServiceStateListener getCallback(GeneralSettingsListProvider provider) {
        return provider.callback;
    }

}
