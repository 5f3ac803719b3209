/*
 * Receives the sign-out outcome: done, cancelled, or failed with its cause.
 */
package login;

/**
 * The answer of the sign-in service to signing out.
 */
public interface LogoutCallback {
    void onComplete();

    void onCancel();

    void onError(Throwable e);
}
