package login;

/**
 * Starts the sign-in service's own step; its answer goes to the callback the helper was made with.
 */
public interface LoginHelper {
    void startLogin();
}
