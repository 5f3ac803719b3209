/*
 * Contract for starting a download by URL, asking whether one is running and registering its
 * result callback.
 */
package app.loader;

public interface Loader {

    void load(String url);

    boolean isLoading();

    void setListener(LoadCallback callback);

}
