/*
 * Base for payment presenters. The constructor creates the loading dialog. start shows it and
 * hands control to the subclass through onSuccess. Subclasses also build orders and get first say
 * on successful responses. apiCallback dismisses the dialog in both of its methods: a receives a
 * response, and b receives a Throwable. A body that is missing, or that handleBusinessResponse
 * leaves unhandled, ends in a "request failed" toast with details written to the log.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;

import com.mivorio.baselib.bean.ApiResponse;
import com.mivorio.paybase.bean.OrderDTO;

import app.pay.PayView;
import app.pay.R;
import app.pay.presenter.PayPresenter;

import app.util.AppLogger;
import app.util.LoadingDialog;
import app.util.ToastUtils;

import wa.A_2;
import wa.c_2;
import wa.e_2;

public abstract class BasePaymentPresenter extends PayPresenter {

    public LoadingDialog loadingHelper;

    public BasePaymentPresenter(Activity activity, PayView paymentView) {
        super(activity, paymentView);
        initLoadingHelper();
    }

    @Override
    public void start() {
        // start does not close the dialog. It stays open until one of apiCallback's methods
        // dismisses it.
        loadingHelper.show(activity.getString(R.string.loading));
        onSuccess();
    }

    public abstract void onSuccess();

    public final void initLoadingHelper() {
        loadingHelper = new LoadingDialog(activity);
    }

    public abstract OrderDTO buildOrder(Object pkgBean);

    public abstract boolean handleBusinessResponse(ApiResponse response);

    public e_2<ApiResponse> apiCallback = new e_2<ApiResponse>() {
        @Override
        public void a(c_2<ApiResponse> call, A_2<ApiResponse> response) {
            //关闭进度框
            loadingHelper.dismiss();
            // With a null body both checks are skipped, and the method falls through to the
            // generic failure message.
            ApiResponse baseResponse = response.a();
            if (baseResponse != null) {
                // When isS is false, only the text from getM is shown and logged, and the subclass
                // is never asked.
                if (!baseResponse.isS()) {
                    showToast(activity, baseResponse.getM());
                    return;
                }
                // true means the subclass handled the response. false falls through and logs the
                // body's toString as the detail.
                if(handleBusinessResponse(baseResponse)) {
                    return;
                }
            }
            showMessage(activity, activity.getString(R.string.request_failed), response.a() == null ? "response.body() == null" : response.a().toString());
        }

        @Override
        public void b(c_2<ApiResponse> call, Throwable ex) {
            ex.printStackTrace();
            //关闭进度框
            loadingHelper.dismiss();
            showMessage(activity, activity.getString(R.string.request_failed), ex.getMessage());
        }
    };

    public final void showToast(Context context, String msg) {
        showMessage(context, msg, null);
    }

    /**
     * The toast shows only msg. devMsg appears only in the log. For example, "A" and "B" give the
     * toast "A" and the log line "A - B".
     */
    public final void showMessage(Context context, String msg, String devMsg) {
        ToastUtils.showLongToast(msg);
        if (devMsg != null) {
            AppLogger.logInfo(context, msg + " - " + devMsg);
        } else {
            AppLogger.logInfo(context, msg);
        }
    }
}
