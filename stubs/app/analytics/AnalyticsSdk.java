// Stand-in for the analytics SDK: records nothing and sends nothing; it only takes the start and the release.
package app.analytics;

import android.content.Context;

public class AnalyticsSdk {
    public void init(Context context) {
    }

    public void release(Context context) {
    }
}
