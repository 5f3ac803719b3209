/*
 * One sign-out step whose outcome arrives through a callback, not as a return value.
 */
package login;

/**
 * Signs out of the sign-in service; its answer goes to the callback the helper was made with.
 */
public interface LoginHelper {
    void signOut();
}
