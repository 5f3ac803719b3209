/*
 * Dialog-style screen for choosing widget colors, with live previews of five widget layouts. Each
 * tab is drawn by its own renderer from a sample headset bean. A two-page pager holds a color list
 * at index 0 and a picker at index 1, and swiping between them is turned off. Choosing a list
 * entry stores it as pickerState, opens the picker and loads the entry into it. Each color picked
 * is then routed by pickerState's type to an apply method, which saves the color and redraws the
 * tabs it affects. Back, or closing the picker, returns to the list. Reset asks for confirmation
 * and then reapplies the default colors.
 */
package com.zalrelia.podstool.view.setting.widgetsetting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.colorpicker.CloseCallback;
import app.colorpicker.ColorListFragment;
import app.colorpicker.ColorListenerProvider;
import app.colorpicker.ColorPickerFragment;
import app.colorpicker.OnColorSelectedListener;
import app.options.DeviceModelOptions;
import app.settings.AppSettings;
import app.settings.SettingsStore;
import app.util.DialogWindows;
import app.widget.render.CompactWidgetRenderer;
import app.widget.render.DetailWidgetRenderer;
import app.widget.render.ExtendedWidgetRenderer;
import app.widget.render.PercentWidgetRenderer;
import app.widget.render.StandardWidgetRenderer;
import app.widget.render.WidgetRenderer;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.DialogActivity;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.base.warn.WarnData;
import com.zalrelia.podstool.view.customview.colorpicker.ColorPickerFlatView;
import com.zalrelia.podstool.view.customview.viewpager.NoScrollViewPager;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

import app.log.Logger;

import androidx.annotation.Nullable;

import app.headset.HeadsetInfo;

import app.listener.ColorChangeListener;

import app.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class WidgetSettingActivity extends DialogActivity implements View.OnClickListener, ColorListenerProvider {
    public NoScrollViewPager viewPager;
    public ColorPickerFragment colorFragment;
    /**
     * Holds the color-list entry chosen last. It stays null until the first selection, and
     * colorPickListener reads its type on every change.
     */
    public ColorItem pickerState;

    public View previewView;
    public View tabOne, tabTwo, tabThree, tabFour, tabFive;
    public WidgetRenderer itemOne, itemTwo, itemThree, itemFour, itemFive;
    /**
     * itemViews and itemHandlers are parallel lists that addTab fills in step, so index i in both
     * refers to the same tab. The apply loops rely on this pairing.
     */
    public List<View> itemViews;
    public List<WidgetRenderer> itemHandlers;

    public final int defaultPage = 1;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_widget_setting);
        initViews();
    }

    /**
     * Receives every color from the picker fragment. Type 0 sets the widget background, 1 the
     * font, 2 the preview backdrop, 3 the divider and 4 the title background.
     */
    public ColorChangeListener colorPickListener = new ColorChangeListener() {
        @Override
        public void onColorChanged(ColorPickerFlatView view, int color) {
            // Route the picked color to the slot chosen in the color list
            switch (pickerState.getType()) {
                case 0:
                    applyBackgroundColor(color);
                    break;
                case 1:
                    applyFontColor(color);
                    break;
                case 2:
                    applyPreviewColor(color);
                    break;
                case 3:
                    applyDividerColor(color);
                    break;
                // A type outside 0 to 4 matches no case, so the color is neither stored nor shown.
                case 4:
                    applyTitleBackgroundColor(color);
                    break;
            }
        }
    };

    private void initViews() {
        DialogWindows.setDialogSize(this, false, false);
        setContainer(findViewById(R.id.widget_setting_view));
        findViewById(R.id.down_arrow_button).setOnClickListener(this);
        findViewById(R.id.reset_category_view).setOnClickListener(this);
        // The preview comes first so that the tabs and both parallel lists exist before the pages
        // can deliver any color.
        initPreview();
        initPages();
    }

    private void initPages() {
        viewPager = this.findViewById(R.id.color_page_view);
        // Pages change only through setCurrentItem here: a list selection moves to 1, while close
        // and back move to 0.
        viewPager.setNoScroll(true);

        colorFragment = ColorPickerFragment.newInstance();
        colorFragment.setCloseCallback(new CloseCallback() {
            @Override
            public void onClose() {
                viewPager.setCurrentItem(0);
            }
        });
        colorFragment.setColorChangeListener(colorPickListener);

        ColorListFragment colorListFragment = ColorListFragment.newInstance();

        // The order fixes the page indices. The list must be at 0 and the picker at 1, because
        // setCurrentItem(1), setCurrentItem(0) and getCurrentItem() == 1 depend on it.
        fragments.add(colorListFragment);
        fragments.add(colorFragment);

        // The adapter reads the activity's fragments list directly, so the list is filled before
        // the adapter is attached.
        WidgetPagerAdapter adapter = new WidgetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public OnColorSelectedListener getColorListener() {
        return new OnColorSelectedListener() {
            @Override
            public void onColorSelected(ColorItem item) {
                Logger.log(item);
                pickerState = item;
                viewPager.setCurrentItem(1);
                colorFragment.bindColor(item);
            }
        };
    }

    public final void initPreview() {
        previewView = findViewById(R.id.preview_view);
        previewView.setBackgroundColor(AppSettings.getInstance().getWidgetPreviewColor());
        initTabs();
    }

    /**
     * Builds a sample bean for a preview. Left, right and case are all at 100 and the model is the
     * device category, while the phone values come from the bean's own constructor.
     */
    public final WidgetBean createWidgetBean(String name) {
        HeadsetInfo controlInfo = new HeadsetInfo();
        controlInfo.setLeftBattery(100);
        controlInfo.setRightBattery(100);
        controlInfo.setCaseBattery(100);
        controlInfo.setModel(DeviceModelOptions.getInstance().getCategory());
        return new WidgetBean(name, controlInfo);
    }

    public final void initTabs() {
        tabOne = findViewById(R.id.item_tab_one);
        tabTwo = findViewById(R.id.item_tab_two);
        tabThree = findViewById(R.id.item_tab_three);
        tabFour = findViewById(R.id.item_tab_four);
        tabFive = findViewById(R.id.item_tab_five);

        // itemOne and itemThree are also kept as fields because applyDividerColor and
        // applyTitleBackgroundColor redraw only those two tabs.
        itemOne = new CompactWidgetRenderer();
        itemTwo = new PercentWidgetRenderer();
        itemThree = new DetailWidgetRenderer();
        itemFour = new StandardWidgetRenderer();
        itemFive = new ExtendedWidgetRenderer();

        itemViews = new ArrayList<>();
        itemHandlers = new ArrayList<>();
        addTab(tabOne, itemOne, getString(R.string.str_left));
        addTab(tabTwo, itemTwo, getString(R.string.str_lb));
        addTab(tabThree, itemThree, getString(R.string.str_right));
        addTab(tabFour, itemFour, getString(R.string.str_right));
        addTab(tabFive, itemFive, getString(R.string.str_right));
    }

    /**
     * Draws one tab from a fresh sample bean labelled with the given text. It then appends the
     * view and renderer at the same index in the parallel lists.
     */
    public final void addTab(View tabView, WidgetRenderer renderer, String text) {
        WidgetBean bean = createWidgetBean(text);
        renderer.renderBean(this, bean, null, tabView, true);
        itemViews.add(tabView);
        itemHandlers.add(renderer);
    }

    public final void openWarnDialog() {
        Intent intent = new Intent(this, WarnActivity.class);
        WarnData data = new WarnData();
        data.setContent(getString(R.string.reset_category_message));
        intent.putExtra(WarnActivity.KEY_DATA, data);
        // Request code 1 is the value that onActivityResult matches before it resets the colors.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.dialog_enter_anim, R.anim.scale_exit_anim);
    }

    /**
     * Each default goes through the same apply method as a picked color, so the stored settings
     * and the on-screen previews are both reset.
     */
    private void applyDefaultColors() {
        applyBackgroundColor(AppSettings.DEFAULT_WBC);
        applyFontColor(AppSettings.DEFAULT_WFC);
        applyDividerColor(AppSettings.DEFAULT_WDC);
        applyTitleBackgroundColor(AppSettings.DEFAULT_WTBC);
        applyPreviewColor(AppSettings.DEFAULT_WBPC);
    }

    public final void applyPreviewColor(int color) {
        // The preview backdrop is the only color stored in AppSettings. The other four go to
        // SettingsStore.
        AppSettings.getInstance().setWidgetPreviewColor(color);
        previewView.setBackgroundColor(color);
        Logger.log(Integer.toHexString(color));
    }

    /**
     * Saves the color first and then calls bindPrimary on every tab. The color itself is not
     * passed, only null and the tab's view.
     */
    public final void applyBackgroundColor(int color) {
        SettingsStore.getInstance().setWidgetBackgroundColor(color);
        for (int i = 0; i < itemHandlers.size(); i++) {
            itemHandlers.get(i).bindPrimary(null, itemViews.get(i));
        }
    }

    public final void applyFontColor(int color) {
        SettingsStore.getInstance().setWidgetFontColor(color);
        for (int i = 0; i < itemHandlers.size(); i++) {
            itemHandlers.get(i).bindLabels(null, itemViews.get(i));
        }
    }

    /**
     * Only the first tab is redrawn for the divider color, and applyTitleBackgroundColor likewise
     * redraws only the third.
     */
    public final void applyDividerColor(int color) {
        SettingsStore.getInstance().setWidgetDividerColor(color);
        itemOne.bindSecondary(null, tabOne);
    }

    public final void applyTitleBackgroundColor(int color) {
        SettingsStore.getInstance().setWidgetTitleBackgroundColor(color);
        itemThree.bindFooter(null, tabThree);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.down_arrow_button:
                closeDialog();
                break;
            case R.id.reset_category_view:
                openWarnDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reset needs RESULT_OK, request code 1 and a confirmed result. Any other outcome leaves
        // the colors as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (WarnActivity.isConfirmed(data)) {
                        applyDefaultColors();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the picker page, back returns to the list instead of closing. The key is consumed
            // in both branches.
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            } else {
                closeDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the activity's fragments by position, so its page count equals the size of that list.
     */
    public class WidgetPagerAdapter extends FragmentPagerAdapter {
        public WidgetPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
