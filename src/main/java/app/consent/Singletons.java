package app.consent;

public final class Singletons {
    /**
     * Built once at class initialization and shared by every caller.
     */
    public static final ConsentCore instance = new ConsentCore();
}
