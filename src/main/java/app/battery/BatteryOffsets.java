package app.battery;

import android.content.Context;

import app.util.DensityUtils;

public class BatteryOffsets {
    public static int getTopOffset(Context context, int offsetDp) {
        // The offset is negated and doubled: if dp2px returns 40, the result is -80.
        return -DensityUtils.dp2px(context, offsetDp) * 2;
    }

    public static int getWidthOffset(Context context, int widthDp) {
        return -DensityUtils.dp2px(context, widthDp) * 2;
    }
}
