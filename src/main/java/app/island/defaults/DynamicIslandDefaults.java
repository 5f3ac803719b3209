/*
 * Builds two fresh DIParams presets on each call: a fixed-size expanded panel, and a compact pill
 * centred horizontally using the screen width in dp.
 */
package app.island.defaults;

import android.content.Context;

import com.mivorio.dynamicisland.bean.DIParams;

import app.util.DensityUtils;

/**
 * The island shapes used until the user changes them: the expanded display panel and the compact
 * pill at the top centre of the screen.
 */
public class DynamicIslandDefaults {
    public static DIParams createDefaultDisplay() {
        DIParams params = new DIParams(0).setWidth(340).setHeight(80).setY(10).setExpanded(true);
        params.cornerRadius = 40;
        return params;
    }

    public static DIParams createDefaultCompact(Context context) {
        int width = 120;
        int screenWidth = DensityUtils.px2dp(context, DensityUtils.getDisplayMetrics(context).widthPixels);
        // The screen width is converted to dp first so the centring is done in dp. A 392 dp screen
        // gives x = (392 - 120) / 2 = 136, and integer division rounds odd differences down.
        DIParams params = new DIParams(1).setWidth(width).setHeight(30).setX((screenWidth - width) / 2).setY(10);
        params.cornerRadius = 15;
        return params;
    }
}
