/*
 * Mutable message holder; the text is null until setMessage is called and can be replaced later.
 */
package app.model;

/**
 * A line for the settings screen's message panel, posted on the EventBus.
 */
public class PushMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
