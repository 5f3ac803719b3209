/*
 * Binds the base provider to DetailWidgetRenderer, which supplies both the layout id and the
 * drawing.
 */
package com.zalrelia.podstool.view.widget.provider;

import app.widget.render.DetailWidgetRenderer;
import app.widget.render.WidgetRenderer;

/**
 * Widget 3 (tab 3 of the widget settings): the detail layout.
 */
public class WidgetProvider3 extends BatteryWidgetProvider {
    @Override
    protected WidgetRenderer createRenderer() {
        return new DetailWidgetRenderer();
    }
}
