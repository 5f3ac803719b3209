/*
 * LogSink whose enabled flag is the app's debuggable flag, read once in the constructor.
 */
package app.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Logs the decoders' frames in debuggable builds only.
 */
public class ContextLogger implements LogSink {
    private final boolean enabled;

    public ContextLogger(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void log(String message) {
        Logger.debug(message);
    }
}
