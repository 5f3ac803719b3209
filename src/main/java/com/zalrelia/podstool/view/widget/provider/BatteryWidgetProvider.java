/*
 * Each subclass supplies only its renderer; the base decides between the drawing path and the
 * system's own update path by whether the intent carries a WidgetBean.
 */
package com.zalrelia.podstool.view.widget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zalrelia.podstool.view.widget.bean.WidgetBean;

import app.settings.AppConstants;
import app.settings.HeadsetController;
import app.widget.render.WidgetRenderer;

/**
 * A home-screen widget drawn by one renderer. HeadsetController broadcasts APPWIDGET_UPDATE with a
 * WidgetBean and no widget ids; every placed widget of this provider is drawn from that bean. The
 * system's own update (ids, no bean) asks the controller to send its current state.
 */
public abstract class BatteryWidgetProvider extends AppWidgetProvider {
    protected abstract WidgetRenderer createRenderer();

    @Override
    public void onReceive(Context context, Intent intent) {
        WidgetBean bean = intent.getParcelableExtra(AppConstants.IntentKeys.widgetBatteryData);
        // Without a bean, the default handling runs, which routes APPWIDGET_UPDATE to onUpdate
        // below.
        if (bean == null) {
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A new renderer is made for each broadcast that carries a bean.
        WidgetRenderer renderer = createRenderer();
        RemoteViews views = new RemoteViews(context.getPackageName(), renderer.getLayoutId());
        // A disabled bean still draws something: the renderer's placeholder takes the place of the
        // battery data.
        if (bean.isEnabled()) {
            renderer.render(context, bean, views, null);
        } else {
            renderer.renderPlaceholder(context, views, null, bean);
        }
        // getClass() is the subclass, so only widgets of that provider get these views, and one
        // RemoteViews is applied to all of them.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, getClass())), views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The ids are ignored; drawing happens when the controller's broadcast comes back with a
        // bean.
        HeadsetController.getInstance().refreshUi(context);
    }
}
