package app.callback;

import retrofit2.Callback;

/**
 * The reply of one app server call.
 */
public interface ApiCallback<T> extends Callback<T> {
}
