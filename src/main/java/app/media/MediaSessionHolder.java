/*
 * Tracks the controller of the first session in the system's active-session list and hands it out
 * on request. start registers for changes and reads the current list at once, stop unregisters,
 * and release also forgets the controller.
 */
package app.media;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import java.util.List;

import app.log.Logger;

/**
 * Follows the phone's active media session, so media keys can be sent to the player in use.
 * Reading other apps' sessions needs notification access; without it no session is followed.
 */
public class MediaSessionHolder implements MediaSessionManager.OnActiveSessionsChangedListener {
    private final MediaSessionManager manager;
    private MediaController controller;

    public MediaSessionHolder(Context context) {
        manager = context.getSystemService(MediaSessionManager.class);
    }

    public void start() {
        try {
            // Registering before reading the current list means a change that lands between the
            // two is still delivered.
            manager.addOnActiveSessionsChangedListener(this, null);
            onActiveSessionsChanged(manager.getActiveSessions(null));
        } catch (SecurityException e) {
            Logger.error("media sessions: " + e.getMessage());
        }
    }

    public void stop() {
        manager.removeOnActiveSessionsChangedListener(this);
    }

    public void release() {
        stop();
        controller = null;
    }

    public MediaController getMediaController() {
        return controller;
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> controllers) {
        // Callers of getMediaController must handle null, which comes back whenever no session is
        // active.
        controller = controllers == null || controllers.isEmpty() ? null : controllers.get(0);
    }
}
