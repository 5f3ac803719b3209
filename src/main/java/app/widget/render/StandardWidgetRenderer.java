package app.widget.render;

import com.zalrelia.podstool.R;

/**
 * Only supplies widget_battery_4; all drawing comes from BitmapWidgetRenderer.
 */
public class StandardWidgetRenderer extends BitmapWidgetRenderer {
    @Override
    public int getLayoutId() {
        return R.layout.widget_battery_4;
    }
}
