/*
 * Binds the base provider to StandardWidgetRenderer, created anew for each data broadcast; the
 * layout id and the drawing both come from it.
 */
package com.zalrelia.podstool.view.widget.provider;

import app.widget.render.StandardWidgetRenderer;
import app.widget.render.WidgetRenderer;

/**
 * Widget 4 (tab 4 of the widget settings): the standard layout. It also shows the phone's
 * battery, which PodsService refreshes while widget 4 or 5 is placed.
 */
public class WidgetProvider4 extends BatteryWidgetProvider {
    @Override
    protected WidgetRenderer createRenderer() {
        return new StandardWidgetRenderer();
    }
}
