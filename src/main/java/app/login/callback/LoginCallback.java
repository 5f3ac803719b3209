/*
 * Receives each stage of a login attempt, with the user account on success and an error text on
 * failure.
 */
package app.login.callback;

import com.mivorio.loginbase.login.bean.UserAccountDTO;

public interface LoginCallback {

    void onStart();

    void onCancel();

    void onError(Throwable e);

    void onSuccess(UserAccountDTO user);

    void onFailure(Throwable e, String errorString);

    void onComplete();
}
