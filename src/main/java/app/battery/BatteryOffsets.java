package app.battery;

import android.content.Context;

import app.util.DensityUtils;

public class BatteryOffsets {
    public static int getTopOffset(Context context, int headHeightDp) {
        // The offset is negated and doubled: if dpToPx returns 40, the result is -80.
        return -DensityUtils.dp2px(context, headHeightDp) * 2;
    }

    public static int getBottomOffset(Context context, int bottomSpaceDp) {
        return -DensityUtils.dp2px(context, bottomSpaceDp) * 2;
    }
}
