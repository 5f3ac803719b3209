/*
 * Binds the base provider to ExtendedWidgetRenderer, created anew for each data broadcast; the
 * layout id and the drawing both come from it.
 */
package com.zalrelia.podstool.view.widget.provider;

import app.widget.render.ExtendedWidgetRenderer;
import app.widget.render.WidgetRenderer;

/**
 * Widget 5 (tab 5 of the widget settings): the extended layout. It also shows the phone's
 * battery, which PodsService refreshes while widget 4 or 5 is placed.
 */
public class WidgetProvider5 extends BatteryWidgetProvider {
    @Override
    protected WidgetRenderer createRenderer() {
        return new ExtendedWidgetRenderer();
    }
}
