/*
 * Binds the base provider to CompactWidgetRenderer, which supplies both the layout id and the
 * drawing.
 */
package com.zalrelia.podstool.view.widget.provider;

import app.widget.render.CompactWidgetRenderer;
import app.widget.render.WidgetRenderer;

/**
 * Widget 1 (tab 1 of the widget settings): the compact layout.
 */
public class WidgetProvider1 extends BatteryWidgetProvider {
    @Override
    protected WidgetRenderer createRenderer() {
        return new CompactWidgetRenderer();
    }
}
