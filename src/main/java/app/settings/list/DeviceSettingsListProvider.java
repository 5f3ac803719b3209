/*
 * Builds the device-control section of settings, whose rows depend on the stored headset mode.
 * buildItems picks one of three row sets. Each row builder reads its current value from
 * SettingsStore, attaches the shared tip provider and registers a secondary action that opens a
 * pro-feature intro page. Selector rows start SelectListActivity with a request code per setting,
 * while switch rows write their checked state straight back to the store.
 */
package app.settings.list;

import app.settings.tip.DefaultTipProvider;
import app.settings.tip.TipProvider;

import app.settings.item.ListItem;

import android.app.Activity;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import app.options.ClickActionOptions;
import app.options.KeyReplaceOptions;
import app.settings.SettingsStore;
import app.pro.ProVersionChecker;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;

import java.util.Arrays;
import java.util.List;

import app.profunction.ProFuncItemFactory;

public class DeviceSettingsListProvider extends SettingListProvider {

    /**
     * Calls initList, which runs buildItems immediately, so stored settings are read while the
     * provider is constructed.
     */
    public DeviceSettingsListProvider(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        initList();
    }

    @Override
    public List<ListItem> buildItems() {
        SettingsStore settings = SettingsStore.getInstance();
        Resources resources = activity.getResources();
        // One tip provider is shared by every row built in this pass.
        DefaultTipProvider tipProvider = new DefaultTipProvider(activity);
        int mode = settings.getMode();
        List<ListItem> items;
        // Modes 1 and 2 get four rows: pause on take-off, play on wear, double click and four
        // click.
        if (mode == 1 || mode == 2) {
            items = Arrays.asList(
                    createPauseWhenPutOffItem(resources, settings, tipProvider),
                    createPlayWhenWearItem(resources, settings, tipProvider),
                    createDoubleClickItem(resources, settings, tipProvider),
                    createFourClickItem(resources, settings, tipProvider));
        } else if (
                mode == 3
                        || mode == 21
                        || mode == 32
                        || mode == 23
                        || mode == 17
                        || mode == 25
                        || mode == 26
                        || mode == 16
                        || mode == 30
                        || mode == 11
                        || mode == 20
        ) {
            // The eleven listed modes get three rows: the two wear switches and key replacement.
            // For example, mode 21 gives pause, play, then key replace.
            items = Arrays.asList(
                    createPauseWhenPutOffItem(resources, settings, tipProvider),
                    createPlayWhenWearItem(resources, settings, tipProvider),
                    createKeyReplaceItem(resources, settings, tipProvider));
        } else {
            // Every other mode, such as 0, gets only the key replacement row.
            items = Arrays.asList(
                    createKeyReplaceItem(resources, settings, tipProvider));
        }
        // Arrays.asList gives a fixed-size list, so rows are changed in place rather than added.
        // The last row of whichever set was chosen hides its divider.
        if (items != null && items.size() > 0) {
            items.get(items.size() - 1).setShowDivider(false);
        }
        return items;
    }

    public final ListItem createDoubleClickItem(Resources resources, SettingsStore settings, TipProvider tipProvider) {
        String title = resources.getString(R.string.double_click);
        // The subtitle is the label for the stored action at build time; it updates only when the
        // list is rebuilt.
        int action = settings.getDoubleClickEventId();
        ClickActionOptions options = ClickActionOptions.getInstance();
        String label = options.getLabel(activity, action);
        ListItem selectItem = new ListItem(title, label,
                2, true) {
            @Override
            public void onItemClick(ListItem item) {
                // Reads the action again at click time, so the selector opens on the current value.
                // Request code 2 marks the result.
                SelectListActivity.start(activity, options.getItems(activity),
                        title, settings.getDoubleClickEventId(), 2);
            }
        };
        selectItem.setHighlighted(true);
        // The secondary action opens pro intro page 2, separate from the selector opened by a
        // normal click.
        selectItem.setOnClickAction(this::openIntroPageTwo);
        selectItem.setTipProvider(tipProvider);
        return selectItem;
    }

    public final ListItem createFourClickItem(Resources resources, SettingsStore settings, TipProvider tipProvider) {
        String title = resources.getString(R.string.four_click);
        int action = settings.getFourClickEventId();
        ClickActionOptions options = ClickActionOptions.getInstance();
        String label = options.getLabel(activity, action);
        // An action of 0 shows the label alone. Any other value adds a second line, giving
        // "label\n" followed by the extra note resource.
        String subtitle = action == 0 ? label :
                label + "\n" + activity.getResources().getString(R.string.four_click_warn);
        // Built like the double-click row, but with intro page 3, request code 3 and the two-line
        // subtitle above.
        ListItem secondSelectItem = new ListItem(title, subtitle,
                2, true) {
            @Override
            public void onItemClick(ListItem item) {
                // Request code 3 marks the four-click selection on return.
                SelectListActivity.start(activity, options.getItems(activity),
                        title, settings.getFourClickEventId(), 3);
            }
        };
        secondSelectItem.setHighlighted(true);
        secondSelectItem.setOnClickAction(this::openIntroPageThree);
        secondSelectItem.setTipProvider(tipProvider);
        return secondSelectItem;
    }

    public final ListItem createKeyReplaceItem(Resources resources, SettingsStore settings, TipProvider tipProvider) {
        String title = resources.getString(R.string.key_func_replace);
        int replacement = settings.getKeyFunctionReplacement();
        KeyReplaceOptions options = KeyReplaceOptions.getInstance();
        String label = options.getLabel(activity, replacement);
        // Unlike the double-click and four-click rows, the click passes replacement as read at
        // build time. After a change, the selector opens on the new value only once the list is
        // rebuilt.
        ListItem selectItem = new ListItem(title, label,
                2, true) {
            @Override
            public void onItemClick(ListItem item) {
                // Request code 13 marks the replacement selection on return.
                SelectListActivity.start(activity, options.getItems(activity),
                        title, replacement, 13);
            }
        };
        selectItem.setHighlighted(true);
        selectItem.setOnClickAction(this::openIntroPageSeven);
        selectItem.setTipProvider(tipProvider);
        return selectItem;
    }

    public final ListItem createPlayWhenWearItem(Resources resources, SettingsStore settings, TipProvider tipProvider) {
        // Without the pro version, a stored play value of true is written back as false. This
        // runs before setChecked, so the switch then shows off.
        if (settings.isPlayWhenWear() && !ProVersionChecker.isProVersion(activity)) {
            settings.setPlayWhenWear(false);
        }
        String title = resources.getString(R.string.put_on);
        String summary = activity.getResources().getString(R.string.desp_put_on_headset);
        // Type 1 rows here are switches: they set a checked state, and their click handler saves
        // item.isChecked().
        ListItem playItem = new ListItem(title, summary,
                1, true) {

            @Override
            public void onItemClick(ListItem item) {
                settings.setPlayWhenWear(item.isChecked());
            }

        };
        playItem.setChecked(settings.isPlayWhenWear());
        playItem.setHighlighted(true);
        playItem.setOnClickAction(this::openIntroPageOne);
        playItem.setTipProvider(tipProvider);
        return playItem;
    }

    public final ListItem createPauseWhenPutOffItem(Resources resources, SettingsStore settings, TipProvider tipProvider) {
        // Same pro-version rule as the play switch: a stored pause value is cleared before the
        // row reads it.
        if (settings.isPauseWhenPutOff() && !ProVersionChecker.isProVersion(activity)) {
            settings.setPauseWhenPutOff(false);
        }
        String title = resources.getString(R.string.take_off);
        String summary = resources.getString(R.string.desp_take_off_headset);
        ListItem pauseItem = new ListItem(title, summary,
                1, true) {
            @Override
            public void onItemClick(ListItem item) {
                settings.setPauseWhenPutOff(item.isChecked());
            }
        };
        pauseItem.setChecked(settings.isPauseWhenPutOff());
        pauseItem.setHighlighted(true);
        pauseItem.setOnClickAction(this::openIntroPageZero);
        pauseItem.setTipProvider(tipProvider);
        return pauseItem;
    }

    /**
     * Each intro opener passes a fixed page index to ProFuncItemFactory: 2 for double click, 3 for
     * four click, 7 for key replacement, 1 for play on wear and 0 for pause on take-off, matching
     * the rows that register them.
     */
    public final void openIntroPageTwo() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 2));
    }

    public final void openIntroPageThree() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 3));
    }

    public final void openIntroPageSeven() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 7));
    }

    public final void openIntroPageOne() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 1));
    }

    public final void openIntroPageZero() {
        openProFunctionIntro(ProFuncItemFactory.create(activity, 0));
    }

}
