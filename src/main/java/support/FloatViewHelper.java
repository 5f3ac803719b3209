/*
 * wrap builds the window layout once, and show adds the view with it through the window manager of
 * the view's own context, so show must come after wrap.
 */
package support;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import app.util.DensityUtils;

/**
 * Shows a view in a small window of its own over the screen of the view's activity, placed by a
 * gravity and an offset in dp.
 */
public class FloatViewHelper {
    private final View view;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    private FloatViewHelper(View view) {
        this.view = view;
    }

    public static FloatViewHelper wrap(View view, int gravity, int offsetDp) {
        FloatViewHelper floatView = new FloatViewHelper(view);
        WindowManager.LayoutParams params = floatView.params;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // An application window needs an activity's token, so the view's context must be that
        // activity.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so key input stays with the screen below; not touch modal, so touches
        // outside the view pass through to that screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Translucent, so the view's transparent parts show the screen below.
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = gravity;
        // Only y is set and x stays 0, so gravity alone places the view across the screen.
        params.y = DensityUtils.dp2px(view.getContext(), offsetDp);
        return floatView;
    }

    public static void show(FloatViewHelper floatView) {
        WindowManager windowManager = (WindowManager) floatView.view.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(floatView.view, floatView.params);
    }
}
