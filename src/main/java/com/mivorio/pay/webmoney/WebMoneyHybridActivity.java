/*
 * Runs a WebMoney payment page in the base web-view activity and passes events from its JavaScript
 * to the app. The page first reports order info through onPayInfo, which is parsed, kept in
 * payInfo and announced as a PayResult(5) event. A later onSuccess joins the transaction code with
 * that stored info in a success PayResult. Every bridge call goes through handler on the main
 * looper, and only onFinish closes the screen.
 */
package com.mivorio.pay.webmoney;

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
import app.util.ToastUtils;

import web.OnUrlLoadListener;

public class WebMoneyHybridActivity extends BasePayWebViewActivity {

    public final int messageSuccess = 1;
    public final int messageFail = 2;
    public final int messageInit = 4;
    public final int messagePayInfo = 5;
    public final int messageFinish = 6;

    public PayInfo payInfo;
    public PayParams payParams;

    @Override
    public Object createJsBridge() {
        return new WebMoneyJsBridge();
    }

    @Override
    public String getPageUrl() {
        // The parameters are kept in a field so that urlListener can compare later URLs with their
        // success and fail addresses.
        payParams = getIntent().getParcelableExtra("pay_params");
        if (payParams == null) {
            throw new RuntimeException("Init ERROR");
        }
        Logger.info(payParams);
        return payParams.getWebMoneyPay();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The listener is set before super.onCreate, so it is already registered when the base
        // class's creation runs.
        setOnUrlLoadListener(urlListener);
        super.onCreate(bundle);
    }

    public OnUrlLoadListener urlListener = new OnUrlLoadListener() {
        @Override
        public void onLoadNewUrl(String url) {
            // This also guards URLs reported before getPageUrl has filled payParams; a URL that
            // matches is only logged, and no payment state changes.
            if (payParams == null) {
                Logger.error("onLoadNewUrl -> params == null");
                return;
            }
            if (url == null) {
                Logger.error("url == null");
                return;
            }
            if (url.equals(payParams.getWebMoneySuccess())) {
                Logger.info("进入了成功界面");
            } else if (url.equals(payParams.getWebMoneyFail())) {
                Logger.info("进入了失败界面");
            }
        }
    };

    public class WebMoneyJsBridge {

        @JavascriptInterface
        public void onPayInfo(String orderNum, String money) {

            Logger.info("订单号：" + orderNum + "   金额：" + money);
            // A money text such as "12.50" becomes 12.5f; a non-numeric value ends the call, so
            // payInfo keeps its old value and nothing is posted.
            float moneyValue;
            try {
                moneyValue = Float.parseFloat(money);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            // payInfo is written here on the bridge thread and read later on the main thread by
            // handleTransNo, so onPayInfo must arrive before onSuccess.
            payInfo = new PayInfo(orderNum, moneyValue);
            forwardMessage(messagePayInfo, payInfo);
        }

        @JavascriptInterface
        public void onSuccess(String transCode) {
            forwardMessage(messageSuccess, transCode);
        }

        @JavascriptInterface
        public void onFail() {
            forwardCode(messageFail);
        }

        @JavascriptInterface
        public void onInit() {
            forwardCode(messageInit);
        }

        @JavascriptInterface
        public void onFinish() {
            forwardCode(messageFinish);
        }
    }

    public final void forwardMessage(int what, Object msgObj) {
        Message message = new Message();
        message.what = what;
        message.obj = msgObj;
        handler.sendMessage(message);
    }

    private void forwardCode(int code) {
        handler.sendEmptyMessage(code);
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case messageSuccess:
                    handleTransNo((String) msg.obj);
                    break;
                case messageFail:
                    // A fail posts a PayResult(1) with no order and leaves the screen open; codes
                    // not listed here are ignored.
                    EventBus.getDefault().post(new PayResult(1));
                    break;
                case messageInit:
                    loadingDialog.dismiss();
                    break;
                case messagePayInfo:
                    submitPayInfo((PayInfo) msg.obj);
                    break;
                case messageFinish:
                    // Only onFinish closes the activity; success and fail keep it open.
                    closeActivity();
                    break;
            }
        }
    };

    private void handleTransNo(String transNo) {
        Logger.info("transNo:" + transNo);
        // If onPayInfo never stored valid info, or the code is null or empty, only a toast is
        // shown and no event is posted.
        if (TextUtils.isEmpty(transNo) || payInfo == null) {
            ToastUtils.showLongToast("出错，请联系客服。");
            return;
        }
        OrderDTO order = createOrderWithNo(transNo, payInfo);
        PayResult payResult = new PayResult(2);
        payResult.setOrder(order);
        EventBus.getDefault().post(payResult);
        ToastUtils.showLongToast(getString(R.string.pay_success));
    }

    public class PayInfo {
        public String outTradeNo;
        public float money;

        public PayInfo(String outTradeNo, float money) {
            this.outTradeNo = outTradeNo;
            this.money = money;
        }
    }

    /**
     * This builds the order for the pay-info event from the amount and outTradeNo only; no order
     * number is set.
     */
    public final OrderDTO createOrder(PayInfo payInfo) {
        OrderDTO order = new OrderDTO(5);
        order.setMoney(payInfo.money);
        order.setOutTradeNo(payInfo.outTradeNo);
        order.setChannel(ChannelHelper.getChannel(this));
        return order;
    }

    /**
     * This matches createOrder and adds the transaction number as orderNo; for example, transNo
     * "T1" with info ("A9", 12.5f) gives orderNo T1, outTradeNo A9 and money 12.5.
     */
    public final OrderDTO createOrderWithNo(String transNo, PayInfo payInfo) {
        OrderDTO order = new OrderDTO(5);
        order.setMoney(payInfo.money);
        order.setOrderNo(transNo);
        order.setOutTradeNo(payInfo.outTradeNo);
        order.setChannel(ChannelHelper.getChannel(this));
        return order;
    }

    /**
     * The event is posted as soon as the page reports order info, before any success or fail.
     */
    public final void submitPayInfo(PayInfo payInfo) {
        OrderDTO order = createOrder(payInfo);
        PayResult payResult = new PayResult(5);
        payResult.setOrder(order);
        EventBus.getDefault().post(payResult);
    }
}
