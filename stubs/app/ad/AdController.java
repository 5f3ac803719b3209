// Stand-in for the ad service's controller (no ad service here): loads nothing, so the container stays empty.
package app.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdController {
    public void load(Activity activity, FrameLayout container, AdCallback callback, String adUnitId) {
    }

    public void destroy() {
    }
}
