/*
 * Immutable flag telling whether a connection is up, fixed when the object is built.
 */
package app.model;

public class ConnectionStatus {
    private final boolean connected;

    public ConnectionStatus(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
