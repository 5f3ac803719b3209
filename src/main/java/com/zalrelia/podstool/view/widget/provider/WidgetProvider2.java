/*
 * Binds the base provider to PercentWidgetRenderer, which supplies both the layout id and the
 * drawing.
 */
package com.zalrelia.podstool.view.widget.provider;

import app.widget.render.PercentWidgetRenderer;
import app.widget.render.WidgetRenderer;

/**
 * Widget 2 (tab 2 of the widget settings): the percent layout.
 */
public class WidgetProvider2 extends BatteryWidgetProvider {
    @Override
    protected WidgetRenderer createRenderer() {
        return new PercentWidgetRenderer();
    }
}
