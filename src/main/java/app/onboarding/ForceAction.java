/*
 * Single callback the page calls to run that forced refresh.
 */
package app.onboarding;

/**
 * Handed to a page whose clip ends in a forced refresh of the battery display.
 */
public interface ForceAction {
    void show();
}
