/*
 * Shows a PayPal payment page in the base web-view activity and turns its JavaScript callbacks
 * into app actions. Each bridge call is posted as a Message to handler on the main looper. An
 * approval reaches deliverPayId, which posts a PayResult on the default EventBus and closes the
 * screen. A cancel only shows a toast, and an error or init dismisses the loading dialog.
 */
package com.mivorio.pay.paypal.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.mivorio.pay.base.BasePayWebViewActivity;
import com.mivorio.paybase.bean.OrderDTO;
import com.mivorio.paybase.bean.PayParams;
import com.mivorio.paybase.bean.PayResult;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;

import app.log.Logger;

import com.zalrelia.podstool.R;

import app.util.ChannelHelper;
import app.util.AppLogger;
import app.util.ToastUtils;

public class PayPalHybridActivity extends BasePayWebViewActivity {

    /**
     * These are the Message.what codes that the forward methods send and handler switches on;
     * final ints with constant initializers are constant expressions, so they can be case labels.
     */
    public final int messageApprove = 1;
    public final int messageCancel = 2;
    public final int messageError = 3;
    public final int messageInit = 4;

    @Override
    public Object createJsBridge() {
        return new PayPalJsBridge();
    }

    @Override
    public String getPageUrl() {
        PayParams mPayPalParams = getIntent().getParcelableExtra("pay_params");
        // Without the parcelable there is no page URL, so startup throws instead of loading an
        // empty page.
        if (mPayPalParams == null) {
            throw new RuntimeException("Init ERROR");
        }
        Logger.info(mPayPalParams);
        return mPayPalParams.getPaypalUrl();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The page's script calls JavascriptInterface methods on a WebView thread, not the main
     * thread, so each one only hands a code to handler.
     */
    public class PayPalJsBridge {
        @JavascriptInterface
        public void onApprove(String paymentId, String url) {
            // Only url is passed on, and deliverPayId uses it as the order number.
            forwardApprove(url);
        }

        @JavascriptInterface
        public void onCancel() {
            forwardCode(messageCancel);
        }

        @JavascriptInterface
        public void onError() {
            forwardCode(messageError);
        }

        @JavascriptInterface
        public void onInit() {
            forwardCode(messageInit);
        }
    }

    public final void forwardCode(int code) {
        handler.sendEmptyMessage(code);
    }

    public final void forwardApprove(String response) {
        Message message = new Message();
        message.what = messageApprove;
        message.obj = response;
        handler.sendMessage(message);
    }

    /**
     * 消息处理
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case messageApprove:
                    deliverPayId((String) msg.obj);
                    break;
                case messageCancel:
                    ToastUtils.showShortToast(getString(R.string.pay_cancel));
                    break;
                case messageError:
                // Error and init share one branch, and the null check covers a null loadingDialog.
                case messageInit:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    public final OrderDTO createOrder(String orderNo) {
        // The amount is always 8.0f, whatever the page showed; only the order number comes from
        // the approval.
        OrderDTO order = new OrderDTO(4);
        order.setMoney(8.0f);
        order.setOrderNo(orderNo);
        order.setChannel(ChannelHelper.getChannel(this));
        return order;
    }

    public final void deliverPayId(String pId) {

        Logger.info("pId:" + pId);
        // A null or empty id stops here with a toast and a log entry; no PayResult is posted and
        // the activity stays open.
        if (TextUtils.isEmpty(pId)) {
            ToastUtils.showLongToast("出错，请联系客服。");
            AppLogger.logInfo(this, "PayPal 支付ID为空");
            return;
        }
        OrderDTO order = createOrder(pId);
        PayResult payResult = new PayResult(2);
        payResult.setOrder(order);
        EventBus.getDefault().post(payResult);
        ToastUtils.showLongToast(getString(R.string.pay_success));
        closeActivity();
    }

}
