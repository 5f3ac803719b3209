/*
 * Builds the popup section of settings: a theme-mode selector, the popup style row and two
 * switches, in that order. The selector and style rows open other screens for a result, while each
 * switch writes its checked state to SettingsStore on click.
 */
package app.settings.list;

import app.settings.item.ListItem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import app.options.ThemeModeHelper;
import app.profunction.ProFuncItemFactory;
import app.settings.AppSettings;
import app.settings.SettingsStore;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.popupsetting.PopupStyleActivity;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;

import java.util.ArrayList;
import java.util.List;

public class PopupSettingsListProvider extends SettingListProvider {

    /**
     * initList runs buildItems here, so settings are read during construction.
     */
    public PopupSettingsListProvider(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        initList();
    }

    private ListItem createPopupStyleItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.popup_style);
        ListItem popupStyleItem = new ListItem(title, null,
                2, false) {
            @Override
            public void onItemClick(ListItem item) {
                Intent intent = new Intent(activity, PopupStyleActivity.class);
                // Request code 16 marks the return. This screen slides up, unlike the slide-right
                // helpers in the base class.
                activity.startActivityForResult(intent, 16);
                activity.overridePendingTransition(R.anim.slide_up_in, R.anim.fake_anim);
            }
        };
        return popupStyleItem;
    }

    @Override
    public List<ListItem> buildItems() {
        SettingsStore settings = SettingsStore.getInstance();
        Resources resources = activity.getResources();
        List<ListItem> items = new ArrayList<>();
        items.add(createSelectItem());
        //弹窗样式
        items.add(createPopupStyleItem(resources, settings));
        items.add(createExcludeFromRecentItem(resources, settings));
        items.add(createFilterDataItem(resources, settings));

        return items;
    }

    public final ListItem createExcludeFromRecentItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.exclude_from_recent);
        ListItem switchItem = new ListItem(title, null,
                1, true) {
            @Override
            public void onItemClick(ListItem item) {
                settings.setVibrationOn(item.isChecked());
            }
        };
        switchItem.setChecked(settings.supportsSpatial());
        // The secondary action opens pro intro page 5.
        switchItem.setOnClickAction(this::openExcludeFromRecentIntro);
        return switchItem;
    }

    public final ListItem createFilterDataItem(Resources resources, SettingsStore settings) {
        String title = resources.getString(R.string.filter_data);
        String summary = resources.getString(R.string.filter_data_desp);
        // A type 1 switch with a summary line; its initial state comes from the store at build
        // time.
        ListItem textItem = new ListItem(title, summary,
                1, false) {

            @Override
            public void onItemClick(ListItem item) {
                settings.setSoundOn(item.isChecked());
            }

        };
        textItem.setChecked(settings.supportsSensor());
        return textItem;
    }

    public final ListItem createSelectItem() {
        String title = activity.getResources().getString(R.string.theme_mode);
        // The theme mode is read from AppSettings, not SettingsStore, and captured at build time,
        // so the selector opens on this value until the list is rebuilt.
        int modeValue = AppSettings.getInstance().getThemeMode();
        ThemeModeHelper options = ThemeModeHelper.getInstance();
        String label = options.getLabel(activity, modeValue);
        ListItem selectItem = new ListItem(title, label,
                2, false) {
            @Override
            public void onItemClick(ListItem item) {
                // Request code 21 marks the theme-mode selection on return.
                SelectListActivity.start(activity, options.getItems(activity),
                        title, modeValue, 21);
            }
        };
        return selectItem;
    }


    public final void openExcludeFromRecentIntro() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 5));
    }

}
