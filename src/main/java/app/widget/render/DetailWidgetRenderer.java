/*
 * Draws the detail battery widget (widget_battery_3). Its rows pair a label and a percent string
 * with a battery bar bitmap that BatteryBitmaps.createBatteryBar draws fresh on each call. Message
 * mode shows ivPlayer and hides the detail, content and footer groups. Triple and single modes do
 * the reverse and fill rows through drawDetailEntry, which passes straight to drawDetailText.
 * Single mode also hides the rosetta and percent groups and fills only one row.
 */
package app.widget.render;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import app.headset.HeadsetInfo;
import app.settings.SettingsStore;
import app.widget.graphics.BatteryBitmaps;
import app.widget.remote.RemoteViewsHelper;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

public class DetailWidgetRenderer extends WidgetRenderer {
    @Override
    public int getLayoutId() {
        return R.layout.widget_battery_3;
    }

    @Override
    public void bindPrimary(RemoteViews views, View root) {
        // Both backgrounds get the same colour, since message mode shows ivPlayer while the other
        // modes show iv_content.
        RemoteViewsHelper.applyImageStyle(views, root, R.id.iv_content, SettingsStore.getInstance().getWidgetBackgroundColor());
        RemoteViewsHelper.applyImageStyle(views, root, R.id.ivPlayer, SettingsStore.getInstance().getWidgetBackgroundColor());
    }

    @Override
    public void bindLabels(RemoteViews views, View root) {
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMessage);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvLetRealBottom1);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvMiddleTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.tvRightTitle);
        RemoteViewsHelper.applyTextStyle(views, root, R.id.pcMode);
    }

    @Override
    public void bindFooter(RemoteViews views, View root) {
        // ivBottom is tinted with the title background colour. This overrides the base class's
        // no-op bindFooter.
        RemoteViewsHelper.applyImageStyle(views, root, R.id.ivBottom, SettingsStore.getInstance().getWidgetTitleBackgroundColor());
    }

    @Override
    public void showMessage(Context context, RemoteViews views,
                               View root, WidgetBean wBean, String text) {
        // Nine views are toggled here, and the triple and single modes set the same nine, so
        // switching modes leaves nothing stale.
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llDetail, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.tvLetRealBottom1, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivBottom, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.iv_content, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llMessage, GONE);
        // ivPlayer is VISIBLE only in message mode; triple and single set it GONE.
        RemoteViewsHelper.setVisibility(views, root, R.id.ivPlayer, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRosetta, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llPercent, GONE);
        RemoteViewsHelper.setText(views, root, R.id.tvMessage, text);
    }

    /**
     * Only caseIconId sets the ivMiddle image. The three rows take bean values, labelled left, right
     * and case.
     */
    @Override
    public void showTriple(Context context, RemoteViews views,
                              View root, WidgetBean wBean, int leftIconId, int rightIconId, int caseIconId) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llDetail, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.tvLetRealBottom1, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivBottom, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.iv_content, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llMessage, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivPlayer, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRosetta, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llPercent, VISIBLE);
        // tvLetRealBottom1 gets the bean name, while the three rows get left, right and case
        // labels from string resources.
        RemoteViewsHelper.setText(views, root, R.id.tvLetRealBottom1, wBean.getName());
        RemoteViewsHelper.setImageResource(views, root, R.id.ivMiddle, caseIconId);
        drawDetailEntry(context, views, root, R.id.tvMiddleTitle, R.id.viewLeftRight,
                wBean.getLeftBattery(), wBean.isLeftCharging(), context.getResources().getString(R.string.left_with_colon));
        drawDetailEntry(context, views, root, R.id.tvRightTitle, R.id.viewMiddleRight,
                wBean.getRightBattery(), wBean.isRightCharging(), context.getResources().getString(R.string.right_with_colon));
        drawDetailEntry(context, views, root, R.id.pcMode, R.id.viewRightRight,
                wBean.getCaseBattery(), wBean.isCaseCharging(), context.getResources().getString(R.string.case_with_colon));
    }

    /**
     * Hides the rosetta and percent groups and fills only the viewMiddleRight row, labelled
     * right.
     */
    @Override
    public void showSingle(Context context, RemoteViews views,
                              View root, WidgetBean wBean, int iconId) {
        RemoteViewsHelper.setVisibility(views, root, R.id.tvMessage, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llDetail, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.tvLetRealBottom1, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivBottom, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.iv_content, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llMessage, VISIBLE);
        RemoteViewsHelper.setVisibility(views, root, R.id.ivPlayer, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.flRosetta, GONE);
        RemoteViewsHelper.setVisibility(views, root, R.id.llPercent, GONE);
        RemoteViewsHelper.setText(views, root, R.id.tvLetRealBottom1, wBean.getName());
        // The single drawable goes to ivMiddle, the same view that caseIconId fills in triple
        // mode.
        RemoteViewsHelper.setImageResource(views, root, R.id.ivMiddle, iconId);
        drawDetailEntry(context, views, root, R.id.tvRightTitle, R.id.viewMiddleRight,
                wBean.getRightBattery(), wBean.isRightCharging(), context.getResources().getString(R.string.right_with_colon));
    }

    /**
     * Writes label + percent and a new bar bitmap. Shorter numbers get more trailing spaces: 100
     * gets none, 10 to 99 get two, and under 10 get four. For example, 7 gives the label, then
     * "7%", then four spaces.
     */
    public static void drawDetailText(Context context, RemoteViews views,
                                       View root, int tvId, int viewId,
                                       int value, boolean charging, String label) {
        if (value != HeadsetInfo.NO_BATTERY) {
            // 100 and any larger value take this branch, with no padding.
            if (value >= 100) {
                RemoteViewsHelper.setText(views, root, tvId, label + value + "%");
            } else if (value >= 10) {
                RemoteViewsHelper.setText(views, root, tvId, label + value + "%  ");
            } else {
                RemoteViewsHelper.setText(views, root, tvId, label + value + "%    ");
            }
            // The bar bitmap is created on every call; nothing is cached here.
            RemoteViewsHelper.setImageBitmap(views, root, viewId, BatteryBitmaps.createBatteryBar(context, value, charging));
            // The bar is made VISIBLE again, because an earlier NO_BATTERY call may have left it
            // INVISIBLE.
            RemoteViewsHelper.setVisibility(views, root, viewId, VISIBLE);
        } else {
            // An unknown value shows the ungadget string plus six spaces, and the bar goes
            // INVISIBLE but keeps its space.
            RemoteViewsHelper.setText(views, root, tvId, label + context.getResources().getString(R.string.ungadget) + "      ");
            RemoteViewsHelper.setVisibility(views, root, viewId, INVISIBLE);
        }
    }

    /**
     * Passes its arguments unchanged to drawDetailText.
     */
    public static void drawDetailEntry(Context context, RemoteViews views,
                                          View root, int detailTvId, int detailViewId,
                                          int batteryValue, boolean isCharging, String labelText) {
        drawDetailText(context, views, root, detailTvId, detailViewId,
                batteryValue, isCharging, labelText);
    }

}
