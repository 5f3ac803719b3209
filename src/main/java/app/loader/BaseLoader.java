/*
 * Holds the callback and in-progress flag shared by Loader implementations; subclasses set loading
 * and call listener themselves.
 */
package app.loader;

public abstract class BaseLoader implements Loader {

    public LoadCallback listener;

    public boolean loading = false;

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

}
