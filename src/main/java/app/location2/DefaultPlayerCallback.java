/*
 * Fallback PlayerCallback that logs a model only when it differs from the last one seen.
 */
package app.location2;

import app.log.Logger;

/**
 * Used while no ring player listens: it only logs model changes.
 */
public class DefaultPlayerCallback implements PlayerCallback {
    private int model = -1;

    @Override
    public void onModelChanged(int model) {
        // The field starts at -1, so models 5, 5, 7 produce two log lines: 5 and 7.
        if (this.model != model) {
            this.model = model;
            Logger.log("model " + model);
        }
    }
}
