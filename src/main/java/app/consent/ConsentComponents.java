/*
 * Bundles the consent storage, loader and config into one holder with final fields. The static
 * getters return each part, and callers such as the response processor fetch parts through them.
 */
package app.consent;

public final class ConsentComponents {
    public final ConsentLoader loader;
    public final ConsentStorage storage;
    public final ConsentConfig config;

    /**
     * The arguments come in the order storage, loader, config, which differs from the order the
     * fields are declared in.
     */
    public ConsentComponents(ConsentStorage storage, ConsentLoader loader, ConsentConfig config) {
        this.storage = storage;
        this.loader = loader;
        this.config = config;
    }

    public static ConsentStorage getStorage(ConsentComponents components) {
        return components.storage;
    }

    public static ConsentLoader getLoader(ConsentComponents components) {
        return components.loader;
    }

    public static ConsentConfig getConfig(ConsentComponents components) {
        return components.config;
    }
}
