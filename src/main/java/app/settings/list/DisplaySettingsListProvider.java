/*
 * Builds the display section of settings: popup, dynamic island, notification and widget rows in
 * that order, plus a left-right swap switch only when the device model options report lacksMode.
 * Summaries for the popup and island rows combine an on/off state with a permission check, and
 * they stay fixed until refresh rebuilds them. Most rows open another screen, some for a result
 * with their own request codes.
 */
package app.settings.list;

import app.notification.IslandPermissionChecker;
import app.notification.NotificationUtils;

import app.settings.item.ListItem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import app.island.IslandSettings;
import app.options.DeviceModelOptions;
import app.settings.SettingsStore;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.notificationsetting.NotificationSettingActivity;
import com.zalrelia.podstool.view.setting.popupsetting.PopupSettingActivity;
import com.zalrelia.podstool.view.setting.widgetsetting.view.WidgetSettingActivity;
import com.mivorio.dynamicisland.view.setting.DISettingActivity;

import java.util.ArrayList;
import java.util.List;

import app.home.listener.ServiceStateListener;

import app.profunction.ProFuncItemFactory;

public class DisplaySettingsListProvider extends SettingListProvider {

    /**
     * Assigned in the constructor before initList, which builds the rows right away.
     */
    public ServiceStateListener callback;

    public DisplaySettingsListProvider(Activity activity, RecyclerView recyclerView, ServiceStateListener callback) {
        super(activity, recyclerView);
        this.callback = callback;
        initList();
    }

    @Override
    public List<ListItem> buildItems() {
        SettingsStore settings = SettingsStore.getInstance();
        Resources resources = activity.getResources();
        List<ListItem> items = new ArrayList<>();

        items.add(createPopupItem(resources, settings));
        items.add(createDynamicIslandItem(resources));
        items.add(createNotificationItem(resources, settings));
        items.add(createWidgetItem(resources, settings));
        // When lacksMode is false, the swap row is left out and the stored swap flag is cleared,
        // so no swap value stays stored while its switch is hidden.
        boolean lacksMode = DeviceModelOptions.getInstance().lacksMode();
        if (lacksMode) {
            items.add(createSwitchItem(resources, settings));
        } else {
            settings.setSwapLeftRight(false);
        }
        return items;
    }

    public final ListItem createDynamicIslandItem(Resources resources) {
        String title = resources.getString(R.string.dynamic_island);
        boolean isOpen = IslandSettings.getInstance().isOpen();
        String summary;
        if (isOpen) {
            // There are three outcomes. Island on with permission shows has_open. Island on
            // without permission shows has_close followed by the lack-of-permission text. Island
            // off shows has_close alone.
            summary = IslandPermissionChecker.isGranted(activity) ?
                    resources.getString(R.string.has_open) :
                    resources.getString(R.string.has_close) + resources.getString(R.string.lack_of_permission);
        } else {
            summary = resources.getString(R.string.has_close);
        }

        ListItem dynamicIslandItem = new ListItem(title, summary,
                2, false) {
            @Override
            public void onItemClick(ListItem item) {
                Intent dynamicIslandIntent = new Intent(activity, DISettingActivity.class);
                // Request code 23 marks the return from the island screen, and the transition
                // matches the base class helpers.
                activity.startActivityForResult(dynamicIslandIntent, 23);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
            }
        };
        return dynamicIslandItem;
    }

    public final ListItem createNotificationItem(Resources resources, SettingsStore settings) {
        String title = activity.getString(R.string.notification_setting);
        ListItem notificationItem = new ListItem(title, null,
                2, true) {

            @Override
            public void onItemClick(ListItem item) {
                openActivity(NotificationSettingActivity.class);
            }

        };
        // The secondary action opens pro intro page 4; a normal click opens the notification
        // screen without a result.
        notificationItem.setOnClickAction(this::openNotificationIntro);
        return notificationItem;
    }

    public final ListItem createPopupItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.pop_window);
        // Popup off shows one text. Popup on shows a second text, with the suffix resource
        // appended when NotificationUtils reports popups disabled.
        String summary = settings.isPopupEnabled() ?
                NotificationUtils.isEnabled(activity) ?
                        resources.getString(R.string.popup_window_opened) :
                        resources.getString(R.string.popup_window_opened) + resources.getString(R.string.lack_of_permission)
                : resources.getString(R.string.popup_window_closed);
        ListItem popupItem = new ListItem(title, summary,
                2, false) {
            @Override
            public void onItemClick(ListItem item) {
                Intent popupIntent = new Intent(activity, PopupSettingActivity.class);
                // Request code 16 marks the return from popup settings.
                activity.startActivityForResult(popupIntent, 16);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
            }
        };
        return popupItem;
    }

    public final ListItem createSwitchItem(Resources resources, SettingsStore settings) {
        String summary = "高仿耳机左右电量相反时打开";
        String title;
        // Built-in texts are used when the string resources are missing
        try {
            // If only the summary lookup fails, the catch still replaces the title with the
            // built-in text, even though the title resource was found. If the title lookup fails,
            // the built-in summary is kept.
            title = resources.getString(R.string.switch_left_right);
            summary = resources.getString(R.string.switch_left_right_dest);
        } catch (Resources.NotFoundException e) {
            title = "切换左右电量";
        }
        ListItem switchItem = new ListItem(title, summary,
                1, false) {
            @Override
            public void onItemClick(ListItem item) {
                settings.setSwapLeftRight(item.isChecked());
            }
        };
        // The switch starts from the stored swap flag, and clicks write item.isChecked() back to
        // it.
        switchItem.setChecked(settings.isSwapLeftRight());
        return switchItem;
    }

    public final ListItem createWidgetItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.widget_setting);
        ListItem widgetItem = new ListItem(title, null,
                2, false) {

            @Override
            public void onItemClick(ListItem item) {
                openActivity(WidgetSettingActivity.class);
            }

        };
        return widgetItem;
    }

    public final void openNotificationIntro() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 4));
    }

}
