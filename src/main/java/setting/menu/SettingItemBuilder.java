/*
 * Builds the rows of a popup settings list backed by SettingsStore. These are a master switch for
 * priority-warning popups plus, while it is on, three dependent rows for the auto-off delay,
 * lock-screen popups and a further switch. buildSettingItems assembles the initial list in that
 * fixed order. The master row's click handler later adds or removes the same three rows on the
 * shared ColorListAdapter, in the same order. Each row writes its own setting back to the store
 * when clicked.
 */
package setting.menu;

import app.notification.NotificationUtils;

import app.settings.item.ColorListAdapter;
import app.settings.item.ListItem;
import app.settings.item.SettingTip;

import android.app.Activity;

import app.options.DurationOptions;
import app.settings.SettingsStore;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.popupsetting.PopupSettingActivity;
import com.zalrelia.podstool.view.setting.priority.PriorityWarnActivity;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingItemBuilder {

    /**
     * 创建"优先级警告"设置项。
     * @param settings app settings store
     * @return 优先级警告设置项对象
     */
    public final ListItem createPriorityWarnItem(
            Activity activity, SettingsStore settings, ColorListAdapter adapter) {
        ListItem priorityWarningItem =
                new ListItem(
                        activity.getString(R.string.open_popup),
                        activity.getString(R.string.pop_window_desp),
                        1,
                        false) {
                    /**
                     * @param listItem current list item
                     */
                    @Override
                    public void onItemClick(ListItem listItem) {
                        // When notifications are disabled, the permission screen is opened, yet
                        // the click still goes on to record the new checked state below.
                        if (!NotificationUtils.isEnabled(activity))
                            PriorityWarnActivity.start(
                                    activity, PriorityWarnActivity.TYPE_THIRD, 1);
                        settings.setPopupEnabled(listItem.isChecked());
                        if (listItem.isChecked()) {
                            // The rows are added in the order buildSettingItems uses, so the list
                            // looks the same after toggling on as after a fresh build. The adapter
                            // is refreshed only after all three are added.
                            adapter.addItem(createSelectListItem(activity, settings));
                            adapter.addItem(createOptionItem(activity, settings));
                            adapter.addItem(createSwitchItem(activity, settings));
                            adapter.notifyDataChanged();
                        } else {
                            // Removes positions 3, 2 and 1, highest first, so each removal leaves
                            // the lower indices still pointing at dependent rows. Position 0, the
                            // master row, stays. This relies on the three rows sitting exactly at
                            // positions 1 to 3.
                            for (int i = 3; i > 0; i--) adapter.removeItem(i);
                        }
                    }
                };
        // The initial checked state comes from the store, so the row shows the saved preference
        // each time it is built.
        priorityWarningItem.setChecked(settings.isPopupEnabled());
        // The tip is attached only when the row is built, so it reflects notification state at
        // that moment and is not removed by later clicks.
        if (!NotificationUtils.isEnabled(activity)) {
            SettingTip tip = new SettingTip(activity.getString(R.string.ensure_popups), R.drawable.icon_notice);
            priorityWarningItem.setTip(tip);
        }

        return priorityWarningItem;
    }

    public final ListItem createSelectListItem(Activity activity, SettingsStore settings) {
        final String title = activity.getString(R.string.delay_close);
        // The subtitle shows the label of the currently stored auto-off delay.
        String subTitle = DurationOptions.getInstance().getLabel(activity, settings.getAutoOffDelay());

        // Clicking does not update the subtitle. The picker is launched with the REQUEST_SELECT
        // code, which leaves the new value and label to whoever handles that request.
        ListItem selectListItem = new ListItem(title, subTitle, 2, false) {
            @Override
            public void onItemClick(ListItem listItem) {
                // Passes the stored auto-off delay along with the full option list.
                SelectListActivity.start(
                        activity,
                        DurationOptions.getInstance().getItems(activity),
                        title,
                        settings.getAutoOffDelay(),
                        PopupSettingActivity.REQUEST_SELECT);
            }
        };

        return selectListItem;
    }

    public final ListItem createSwitchItem(Activity activity, SettingsStore settings) {
        final String title = activity.getString(R.string.horizontal_screen_status_popup);
        ListItem switchItem =
                new ListItem(title, null, 1, false) {
                    @Override
                    public void onItemClick(ListItem listItem) {
                        settings.setNightMode(listItem.isChecked());
                    }
                };

        switchItem.setChecked(settings.supportsAdaptive());
        return switchItem;
    }

    public final ListItem createOptionItem(Activity activity, SettingsStore settings) {
        final String title = activity.getString(R.string.lock_screen_status_popup);
        ListItem optionItem =
                new ListItem(title, null, 1, false) {
                    @Override
                    public void onItemClick(ListItem listItem) {
                        settings.setLockScreenPopup(listItem.isChecked());
                    }
                };

        optionItem.setChecked(settings.isLockScreenPopup());
        return optionItem;
    }

    /**
     * 构建设置项列表。
     *
     * @param activity the activity context
     * @return constructed setting item list
     */
    public List<ListItem> buildSettingItems(
            final Activity activity, ColorListAdapter adapter) {
        // Every row built here shares this one store instance, so their writes and the popup check
        // below all see the same state.
        SettingsStore settings = SettingsStore.getInstance();
        List<ListItem> items = new ArrayList<ListItem>();
        ListItem priorityWarningItem = createPriorityWarnItem(activity, settings, adapter);
        items.add(priorityWarningItem);

        // The dependent rows are included only while popups are enabled, which matches what the
        // master row's click adds or removes.
        if (settings.isPopupEnabled()) {
            ListItem selectListItem = createSelectListItem(activity, settings);
            items.add(selectListItem);

            ListItem optionItem = createOptionItem(activity, settings);
            items.add(optionItem);

            ListItem switchItem = createSwitchItem(activity, settings);
            items.add(switchItem);
        }

        return items;
    }
}
