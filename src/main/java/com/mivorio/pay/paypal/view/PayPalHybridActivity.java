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

import f.O_2;

import log.PayLog;

import resources.R;

import util.ChannelUtil;
import util.EventReporter;
import util.Toasts;

public class PayPalHybridActivity extends BasePayWebViewActivity {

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
        if (mPayPalParams == null) {
            throw new RuntimeException("Init ERROR");
        }
        PayLog.info(mPayPalParams);
        return mPayPalParams.getPaypalUrl();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public class PayPalJsBridge {
        @JavascriptInterface
        public void onApprove(String paymentId, String url) {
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
        public void handleMessage(@O_2 Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case messageApprove:
                    deliverPayId((String) msg.obj);
                    break;
                case messageCancel:
                    Toasts.showHint(getString(R.string.pay_cancel));
                    break;
                case messageError:
                case messageInit:
                    if (loadingView != null) {
                        loadingView.hide();
                    }
                    break;
            }
        }
    };

    public final OrderDTO createOrder(String orderNo) {
        OrderDTO order = new OrderDTO(4);
        order.setMoney(8.0f);
        order.setOrderNo(orderNo);
        order.setChannel(ChannelUtil.getChannel(this));
        return order;
    }

    public final void deliverPayId(String pId) {

        PayLog.info("pId:" + pId);
        if (TextUtils.isEmpty(pId)) {
            Toasts.show("出错，请联系客服。");
            EventReporter.report(this, "PayPal 支付ID为空");
            return;
        }
        OrderDTO order = createOrder(pId);
        PayResult payResult = new PayResult(2);
        payResult.setOrder(order);
        fa.c_2.f().q(payResult);
        Toasts.show(getString(R.string.pay_success));
        closePage();
    }

}
