/*
 * Draws the compact battery widget (widget_battery_1) from drawable images and text through
 * RemoteViewsHelper.bindBatteryItem, with no cached bitmaps. The three display modes each set the
 * same seven views: tvMessage, flRosetta, llSplit, llPercent, both split images and iv_flg_right.
 * Because every mode sets all seven, no visibility from the previous mode carries over. Styling is
 * applied by bindPrimary, bindSecondary and bindLabels before any mode runs.
 */
package app.widget.render;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.settings.SettingsStore;
import app.widget.remote.RemoteViewsHelper;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

public class CompactWidgetRenderer extends WidgetRenderer {


    @Override
    public int getLayoutId() {
        // Selects the compact layout that this renderer's view ids belong to.
        return R.layout.widget_battery_1;
    }

    @Override
    public void bindPrimary(RemoteViews views, View root) {
        // ivPlayer is tinted with the widget background colour from SettingsStore.
        RemoteViewsHelper.applyImageStyle(views, root, R.id.ivPlayer, SettingsStore.getInstance().getWidgetBackgroundColor());
    }

    @Override
    public void bindSecondary(RemoteViews views, View root) {
        // Both split images get the same divider colour. This replaces the base class's no-op
        // bindSecondary.
        RemoteViewsHelper.applySplitStyle(views, root,
                R.id.ivSplitRight, SettingsStore.getInstance().getWidgetDividerColor());
        RemoteViewsHelper.applySplitStyle(views, root,
                R.id.ivSplitLeft,  SettingsStore.getInstance().getWidgetDividerColor());
    }

    @Override
    public void bindLabels(RemoteViews views, View root) {
        // The text style is applied to all seven text views that any of the three modes writes to.
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMessage);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvLeftTitleCenter);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.pcTvLeft);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvRightTitleCenter);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.pcTvRight);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.pcMode);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMiddleTitleCenter);
    }

    /**
     * Hides the rosetta, split row, percent row, both split images and the view that follows
     * them, so only the message remains.
     */
    @Override
    public void showMessage(Context context, RemoteViews views, View root, WidgetBean wBean, String text) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRosetta, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llSplit, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llPercent, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivSplitRight, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivSplitLeft, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.iv_flg_right, GONE);
        // The text is set after the visibility changes.
        RemoteViewsHelper.setText(views, root, R.id.tvMessage, text);
    }

    /**
     * leftIconId fills ivRightReal with the left text views, and rightIconId fills ivLeftReal with
     * the right ones. The middle item shows the case label rather than the bean name, and its
     * percent in pcMode.
     */
    @Override
    public void showTriple(Context context, RemoteViews views, View root, WidgetBean wBean, int leftIconId, int rightIconId, int caseIconId) {
        // Every group hidden by showMessage is made visible again here.
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRosetta, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llSplit, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llPercent, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivSplitRight, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivSplitLeft, VISIBLE);
        // This view follows the split images: VISIBLE here, GONE in showSingle and showMessage.
        RemoteViewsHelper.setVisibility(views, root, R.id.iv_flg_right, VISIBLE);
        RemoteViewsHelper.bindBatteryItem(context, views, root, R.id.ivRightReal,
                leftIconId, R.id.tvLeftTitleCenter, wBean.getName(),
                R.id.pcTvLeft, R.id.pcIvLeft, wBean.getLeftBattery(), wBean.isLeftCharging());
        RemoteViewsHelper.bindBatteryItem(context, views, root, R.id.ivLeftReal,
                rightIconId, R.id.tvRightTitleCenter, wBean.getName(),
                R.id.pcTvRight, R.id.pcIvRight, wBean.getRightBattery(), wBean.isRightCharging());
        // The case item shows a string resource as its label and writes its percent to pcMode,
        // with its charging image in pcIvMiddle.
        RemoteViewsHelper.bindBatteryItem(context, views, root, R.id.ivMiddleReal,
                caseIconId, R.id.tvMiddleTitleCenter,context.getResources().getString(R.string.box),
                R.id.pcMode, R.id.pcIvMiddle, wBean.getCaseBattery(), wBean.isCaseCharging());
    }

    @Override
    public void showSingle(Context context, RemoteViews views, View root, WidgetBean wBean, int iconId) {
        // Single mode hides everything except llSplit.
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRosetta, GONE);
        // llSplit is the only group that stays visible in single mode.
        RemoteViewsHelper.setVisibility(views, root, R.id.llSplit, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llPercent, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivSplitRight, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivSplitLeft, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.iv_flg_right, GONE);
        // The one item uses the right-side views (ivLeftReal, tvRightTitleCenter, pcTvRight,
        // pcIvRight) and the right battery values, with the bean name as its label.
        RemoteViewsHelper.bindBatteryItem(context, views, root, R.id.ivLeftReal, iconId,
                R.id.tvRightTitleCenter, wBean.getName(),
                R.id.pcTvRight, R.id.pcIvRight, wBean.getRightBattery(),wBean.isRightCharging());
    }

}
