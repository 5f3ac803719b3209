package app.loader;

import aa.F_2;

import wa.A_2;

/**
 * Receives the outcome of a load; onError carries no detail about the failure.
 */
public interface LoadCallback {

    void onSuccess(A_2<F_2> response);

    void onError();

}
