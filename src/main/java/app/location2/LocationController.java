/*
 * Start/stop pair for location updates; implementations own whatever runs between the two calls.
 */
package app.location2;

public interface LocationController {
    void startLocation();

    void stopLocation();
}
