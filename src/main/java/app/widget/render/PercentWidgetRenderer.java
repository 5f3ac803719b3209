/*
 * Draws the percent-text widget (widget_battery_2) with static drawables and no bitmaps. Triple
 * mode shows flPercent and fills three image and text slots through setPercentText. Single mode
 * shows llSplitPercent instead and fills one item through RemoteViewsHelper.bindBatteryItem. Each
 * mode sets tvMessage, flPercent and llSplitPercent, so the previous mode's groups do not stay
 * visible.
 */
package app.widget.render;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.headset.HeadsetInfo;
import app.settings.SettingsStore;
import app.widget.remote.RemoteViewsHelper;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

public class PercentWidgetRenderer extends WidgetRenderer {
    @Override
    public int getLayoutId() {
        return R.layout.widget_battery_2;
    }

    @Override
    public void bindPrimary(RemoteViews views, View root) {
        // ivPlayer is tinted with the widget background colour from SettingsStore.
        RemoteViewsHelper.applyImageStyle(views, root, R.id.ivPlayer, SettingsStore.getInstance().getWidgetBackgroundColor());
    }

    @Override
    public void bindLabels(RemoteViews views, View root) {
        // The style is applied to the nine text views used across triple and single modes.
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMessage);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tv_left_txt);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMiddleTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tv_right_txt);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvRightTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMiddleLeftPercent);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.pcMode);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvLetRealBottom1);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvLetRealBottomSplit);
    }

    @Override
    public void showMessage(Context context, RemoteViews views, View root, WidgetBean wBean, String text) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flPercent, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llSplitPercent, GONE);
        RemoteViewsHelper.setText(views, root, R.id.tvMessage, text);
    }

    /**
     * Each slot sets its image and then its text: leftIconId pairs with tvMiddleTitle, rightIconId
     * with tvRightTitle and caseIconId with pcMode.
     */
    @Override
    public void showTriple(Context context, RemoteViews views, View root, WidgetBean wBean, int leftIconId, int rightIconId, int caseIconId) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flPercent,VISIBLE);
        // llSplitPercent belongs to single mode, so it is hidden while the three slots show.
        RemoteViewsHelper.setVisibility(views, root, R.id.llSplitPercent, GONE);
        setPercentText(context, views, root, R.id.ivRightReal,
                leftIconId, R.id.tvMiddleTitle,
                wBean.getLeftBattery(), wBean.isLeftCharging());
        setPercentText(context, views, root, R.id.ivLeftReal,
                rightIconId, R.id.tvRightTitle,
                wBean.getRightBattery(), wBean.isRightCharging());
        // The case slot writes its percent into pcMode.
        setPercentText(context, views, root, R.id.ivMiddleReal,
                caseIconId, R.id.pcMode,
                wBean.getCaseBattery(), wBean.isCaseCharging());
    }

    @Override
    public void showSingle(Context context, RemoteViews views, View root, WidgetBean wBean, int iconId) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        // flPercent is hidden so that only the single item in llSplitPercent shows.
        RemoteViewsHelper.setVisibility(views, root, R.id.flPercent, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llSplitPercent, VISIBLE);
        // ivMiddle gets the icon, tvLetRealBottom1 gets the bean name, and tvLetRealBottomSplit
        // gets the right battery percent, with its charging image in ivLeftRealCenter.
        RemoteViewsHelper.bindBatteryItem(context,views,root,R.id.ivMiddle,iconId,R.id.tvLetRealBottom1,wBean.getName(),R.id.tvLetRealBottomSplit,R.id.ivLeftRealCenter,wBean.getRightBattery(), wBean.isRightCharging());

    }

    /**
     * The image is always set first. NO_BATTERY shows the ungadget string. Otherwise the flag
     * adds "+", so 55 gives "55%+" when true and "55%" when false.
     */
    public static void setPercentText(Context context, RemoteViews views, View root, int imageId, int drawableRes, int textId, int value, boolean charging) {
        RemoteViewsHelper.setImageResource(views, root, imageId, drawableRes);
        if (value != HeadsetInfo.NO_BATTERY) {
            if (charging) {
                RemoteViewsHelper.setText(views, root, textId, value + "%+");
            } else {
                RemoteViewsHelper.setText(views, root, textId, value + "%");
            }
        } else {
            // No "+" is added here, whatever the charging flag says.
            RemoteViewsHelper.setText(views, root, textId, context.getResources().getString(R.string.ungadget));
        }
    }
}
