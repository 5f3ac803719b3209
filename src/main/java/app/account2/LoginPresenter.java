/*
 * Handles the result of a third-party sign-in by sending the account, device and order data to the
 * server and reacting to the reply. onSuccess stores the account in userAccount, shows a loading
 * dialog and sends a PersonalDTO through either the order-verification or the login request,
 * chosen by a settings flag. Each Retrofit callback reads the ApiResponse, saves the account as
 * JSON in AppSettings, and shows toasts or a warning screen. Every path that reaches a Retrofit
 * callback ends by dismissing the dialog and finishing the activity. userAccount is shared state
 * and must be set before either callback runs, because both save it.
 */
package app.account2;

import app.dialog.OpenAppDialog;

import app.login.callback.LoginCallback;

import android.app.Activity;
import android.content.Intent;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.personal.personal.bean.DeviceDTO;
import com.zalrelia.podstool.personal.personal.bean.PersonalDTO;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.mivorio.loginbase.login.bean.UserAccountDTO;

import app.log.Logger;

import app.settings.AppSettings;
import app.settings.SettingsStore;

import app.util.AppLogger;
import app.util.LoadingDialog;
import app.util.ToastUtils;

import app.device.DeviceLoader;
import app.order.OrderLoader;
import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginCallback {

    public Activity activity;
    public UserAccountDTO userAccount;
    public LoadingDialog loadingDialog;
    public OpenAppDialog openAppDialog;

    /**
     * Compared with the response message after it is parsed as an integer in orderCallback. It is
     * also handed back to the caller under the "error_code" extra.
     */
    public static final int ERROR_CODE_ACCOUNT_INVALID = -2;
    /**
     * These are final fields with constant initializers, so they count as constant expressions and
     * can serve as case labels in orderCallback's switch.
     */
    public final int modeNormal = 1, modeIdle = 0, modeError = -1;
    public LoginPresenter(Activity activity, OpenAppDialog openAppDialog) {
        this.activity = activity;
        this.openAppDialog = openAppDialog;
        loadingDialog = new LoadingDialog(activity);
    }

    /**
     * Handles the plain login reply. A success marks the app locked and saves the account.
     * Otherwise the data field decides: true saves the account without locking, and false shows
     * the server's message. A null body is treated as a network error.
     */
    public Callback<ApiResponse> loginCallback = new Callback<ApiResponse>() {
        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            ApiResponse r = response.body();
            if (r != null) {
                if (r.isS()) {
                    markLoggedInAndSave(userAccount);
                    ToastUtils.showShortToast(activity.getString(R.string.success_unlock));
                } else {
                    // The data field is cast straight to Boolean in this branch.
                    boolean status = (Boolean) r.getD();
                    if (status) {
                        saveAccount(userAccount);
                        ToastUtils.showShortToast(activity.getString(R.string.login_success));
                    } else {
                        ToastUtils.showLongToast(r.getM());
                    }
                }
            } else {
                ToastUtils.showLongToast(activity.getString(R.string.network_error));
            }
            // Runs after every branch, so the loading dialog is dismissed and the screen closes
            // whether or not the login worked.
            closeActivity();
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            Logger.log("onFailure");
            ToastUtils.showLongToast(activity.getString(R.string.network_error));
            closeActivity();
        }
    };

    @Override
    public void onFailure(Throwable t, String msg) {
        // Shows the caller's message and also logs it together with the throwable.
        ToastUtils.showLongToast(msg);
        AppLogger.logError(activity, t, msg);
    }

    @Override
    public void onCancel() {
        ToastUtils.showShortToast(activity.getString(R.string.sign_in_cancelled));
    }

    @Override
    public void onStart() {
        ToastUtils.showShortToast(activity.getString(R.string.get_account_error));
    }

    @Override
    public void onError(Throwable t) {
        // Routes the error through onFailure with a generic login-failure text.
        onFailure(t, activity.getString(R.string.login_fail));
    }

    @Override
    public void onSuccess(UserAccountDTO userAccountDTO) {
        // Stored before the null check because both Retrofit callbacks later save whatever this
        // field holds.
        userAccount = userAccountDTO;

        //未获取到账号
        if (userAccount == null) {
            ToastUtils.showShortToast(activity.getString(R.string.get_account_error));
            return;
        }

        //显示加载对话框
        loadingDialog.show(activity.getString(R.string.logining));
        //查询设备信息
        DeviceDTO deviceDTO = DeviceLoader.load(activity);
        PersonalDTO personalDTO = new PersonalDTO();
        personalDTO.setAccount(userAccount);
        personalDTO.setDevice(deviceDTO);
        personalDTO.setOrder(OrderLoader.load(activity), activity);

        ApiClient client = new ApiClient();
        // The flag picks both the endpoint and the callback. Gesture support goes through order
        // verification, and anything else goes through the plain login.
        if (SettingsStore.getInstance().supportsGestures()) {
            client.verifyOrder(personalDTO, orderCallback);
        } else {
            client.login(personalDTO, loginCallback);
        }
    }

    /**
     * Handles the order-verification reply. On failure the message is parsed as an integer code.
     * For example, "-2" opens the different-account warning and returns that code to the caller.
     * "-1" reports a missing order but still saves the account and clears the lock. "1" shows the
     * data field as the warning text.
     */
    public Callback<ApiResponse> orderCallback = new Callback<ApiResponse>() {

        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            ApiResponse r = response.body();
            if (r != null) {
                if (r.isS()) {
                    saveAccount(userAccount);
                    ToastUtils.showShortToast(activity.getString(R.string.login_success));
                } else {
                    int code;
                    String value = r.getM();
                    try {
                        code = Integer.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A message that is not a number becomes -100, which matches no case and
                        // falls to the default branch.
                        code = -100;
                    }
                    Logger.log("_ErrorCode : " + code);

                    if (code == ERROR_CODE_ACCOUNT_INVALID) {
                        String warnMsg = activity.getString(R.string.diff_account);
                        WarnActivity.start(activity, warnMsg);
                        AppLogger.logInfo(activity, warnMsg);
                        Intent intent = new Intent();
                        intent.putExtra("error_code", ERROR_CODE_ACCOUNT_INVALID);
                        // setResultAndClose already finishes the activity, so the return skips the
                        // shared closeActivity call below.
                        setResultAndClose(intent);
                        return;
                    }

                    String msg = "";
                    switch (code) {
                        case modeError:
                            msg = activity.getString(R.string.order_miss);
                            saveAccount(userAccount);
                            // Unlike loginCallback's success path, this branch saves the account
                            // with the lock flag set to false.
                            SettingsStore.getInstance().setLocked(false);
                            break;
                        case modeNormal:
                            msg = r.getD().toString();
                            break;
                        default:
                            msg = "error：" + r.getD();
                            break;
                    }
                    // The warning activity is started before closeActivity finishes this one, so
                    // the warning stays on screen.
                    showWarning(msg);
                    AppLogger.logInfo(activity, msg);
                }
            } else {
                ToastUtils.showLongToast(activity.getString(R.string.network_error));
            }
            closeActivity();
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            Logger.log("onFailure");
            ToastUtils.showLongToast(activity.getString(R.string.network_error));
            closeActivity();
        }
    };

    @Override
    public void onComplete() {
        openAppDialog.show(activity.getString(R.string.wechat), 1, "com.tencent.mm");
    }

    /**
     * Dismisses the dialog before finishing so the dialog is not left attached to a finished
     * activity.
     */
    public final void closeActivity() {
        loadingDialog.dismiss();
        activity.finish();
    }

    public final void setResultAndClose(Intent intent) {
        // Carries the extras, such as the error code, back to whatever started this activity.
        activity.setResult(Activity.RESULT_OK, intent);
        closeActivity();
    }

    public final void markLoggedInAndSave(UserAccountDTO accountDto) {
        // The lock flag is written before the account is saved. The only caller is loginCallback's
        // success branch.
        SettingsStore.getInstance().setLocked(true);
        saveAccount(accountDto);
    }

    /**
     * Sets the login flag, stores the account serialized with Gson under the account-name setting,
     * and sets RESULT_OK with no data. It does not close the activity; callers do that.
     */
    public final void saveAccount(UserAccountDTO accountDto) {
        AppSettings.getInstance().setLoginFlag(Boolean.TRUE);

        String savedAccountInfo = new com.google.gson.Gson().toJson(accountDto);
        AppSettings.getInstance().setAccountName(savedAccountInfo);
        activity.setResult(Activity.RESULT_OK);
    }

    public final void showWarning(String msg) {
        WarnActivity.start(activity, msg);
    }
}
