/*
 * Polled by clip completion listeners; true stops them from restarting playback.
 */
package app.onboarding;

public interface CancelSignal {
    public boolean isCancelled();
}
