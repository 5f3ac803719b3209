/*
 * Reuses BitmapWidgetRenderer's ring drawing on layout widget_battery_5 and adds the vBg view. vBg
 * is GONE in message mode and VISIBLE in triple and single modes. Each override first runs the
 * parent's logic and then sets vBg.
 */
package app.widget.render;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.widget.remote.RemoteViewsHelper;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

public class ExtendedWidgetRenderer extends BitmapWidgetRenderer {
    @Override
    public int getLayoutId() {
        return R.layout.widget_battery_5;
    }

    @Override
    public void showMessage(Context context, RemoteViews views, View root, WidgetBean wBean, String text) {
        super.showMessage(context, views, root, wBean, text);
        // vBg is hidden together with the rings, while the parent keeps the phone badge updated.
        RemoteViewsHelper.setVisibility(views, root, R.id.vBg, GONE);
    }

    @Override
    public void showTriple(Context context, RemoteViews views, View root, WidgetBean wBean, int leftIconId, int rightIconId, int caseIconId) {
        super.showTriple(context, views, root, wBean, leftIconId, rightIconId, caseIconId);
        RemoteViewsHelper.setVisibility(views, root, R.id.vBg, VISIBLE);
    }

    @Override
    public void showSingle(Context context, RemoteViews views, View root, WidgetBean wBean, int iconId) {
        super.showSingle(context, views, root, wBean, iconId);
        RemoteViewsHelper.setVisibility(views, root, R.id.vBg, VISIBLE);
    }
}
