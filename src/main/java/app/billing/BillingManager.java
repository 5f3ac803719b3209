/*
 * Sells the single in-app product in productId through Google Play Billing with automatic service
 * reconnection. startBilling connects, or reuses a connected client, and then checkPurchases
 * re-processes existing purchases. Only when no PaymentCallback was given does it also query
 * product details and launch the purchase flow. Purchases from the flow or from the query pass
 * through processPurchase; purchased ones are acknowledged if needed and then handed to
 * deliverOrder. deliverOrder reports an OrderDTO to the callback or, without one, posts a
 * PayResult on the default EventBus. Errors become alert dialogs posted through handler.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.mivorio.paybase.bean.OrderDTO;
import com.mivorio.paybase.bean.PayResult;

import callback.PaymentCallback;

import controller.BillingController;

import app.log.Logger;

import com.zalrelia.podstool.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ChannelHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * 谷歌支付管理器
 */
@SuppressWarnings("all")
public class BillingManager implements BillingController {
    /**
     * Created lazily by connectBillingClient and then kept; queryPurchases, launchBillingFlow,
     * acknowledgePurchase and consumePurchase dereference it, so startBilling must run before any
     * of them.
     */
    public BillingClient billingClient;
    /**
     * The last flow parameters built by the product query; they are rebuilt each time a matching
     * product arrives.
     */
    public BillingFlowParams billingFlowParams;
    public final String productId = "2022podsbatteryunlock";
    public Activity activity;
    /**
     * Built with the no-argument Handler constructor in the constructor, so it posts to the Looper
     * of the thread that created this manager; dialogs therefore show on that thread.
     */
    public Handler handler;
    /**
     * Optional. When it is null, checkPurchases also launches a purchase and deliverOrder posts to
     * EventBus; when it is set, the class only restores purchases and reports them here.
     */
    public PaymentCallback callback;

    /**
     * Delegates with a null callback, which selects the purchase-launching mode.
     */
    public BillingManager(Activity activity) {
        this(activity, null);
    }

    /**
     * Touches no billing state; the client is built on the first connectBillingClient call.
     */
    public BillingManager(Activity activity, PaymentCallback callback) {
        this.activity = activity;
        this.callback = callback;
        handler = new Handler();
    }


    //支付结果反馈
    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // Keeps a null check despite the @NonNull annotation; a null result is only logged.
            if (billingResult == null) {
                Logger.debug("onPurchasesUpdated: null BillingResult");
                return;
            }
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            // Only OK processes purchases. USER_CANCELED and ITEM_ALREADY_OWNED are only logged,
            // and any code not listed matches no case and does nothing.
            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK://成功
                    if (purchases == null) {
                        Logger.debug("onPurchasesUpdated: null purchase list");
                    } else {
                        Logger.debug("onPurchasesUpdated OK");
                        // Each purchase goes through processPurchase, which uses the purchase
                        // state to decide whether to acknowledge, deliver or only send a message.
                        for (Purchase purchase : purchases) {
                            //处理内购信息
                            processPurchase(purchase);
                        }
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Logger.debug("onPurchasesUpdated: User canceled the purchase");
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED://该商品已拥有
                    Logger.debug("onPurchasesUpdated: The user already owns this item");
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR://参数错误或应用配置有误
                    Logger.debug("onPurchasesUpdated: Invalid arguments provided to the API. This "
                            + "error can also indicate that the application was "
                            + "not correctly signed or properly set up for In-app "
                            + "Billing in Google Play, or does not have the necessary "
                            + "permissions in its manifest.");
                    // After logging, a developer error also shows the not-ready dialog to the
                    // user.
                    showNotReadyDialog();
                    break;
            }
        }
    };


    @Override
    public void startBilling() {
        // All billing work starts from here, through the connection step.
        connectBillingClient();
    }

    /**
     * 连接google服务
     */
    public final void connectBillingClient() {
        // The client is built once and reused by later calls, so the listener and options set here
        // apply for the manager's whole lifetime.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchaseListener)//支付结果监听
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())//允许挂起支付
                    .enableAutoServiceReconnection()
                    .build();
        }
        // With automatic reconnection isReady() is always true, so the state tells whether the
        // client is connected or must connect first (which reports a device without Play).
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED) {
            // Already connected, so setup is skipped and the code goes straight to checking
            // purchases and product details.
            checkPurchases();
        } else {
            // The setup result drives what happens next: OK continues to checkPurchases,
            // BILLING_UNAVAILABLE shows the not-ready dialog, and any other code shows its number
            // and debug message.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    switch (responseCode) {
                        case BillingClient.BillingResponseCode.OK:
                            checkPurchases();
                            break;
                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            showNotReadyDialog();
                            break;
                        default:
                            showDialogOnUiThread("Connection - " + responseCode + " - " + debugMessage);
                            break;
                    }
                    // Every failed setup also reports a null result to the callback. For example,
                    // BILLING_UNAVAILABLE both shows the dialog and calls onPayResult(null).
                    if (responseCode != BillingClient.BillingResponseCode.OK) {
                        if (callback != null) {
                            callback.onPayResult(null);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Logger.debug("onBillingServiceDisconnected");
                    // Only shows the connect-failed dialog; no reconnect call is made here, since
                    // the builder enabled automatic service reconnection.
                    showDialogOnUiThread(activity.getString(R.string.connect_failed) );
                }
            });
        }
    }


    /**
     * 检查商品信息和之前的交易情况
     */
    public final void checkPurchases() {
        // The product query and purchase launch run only when there is no callback, while
        // queryPurchases always runs, so existing purchases are restored in both modes. The two
        // async queries are independent and can finish in either order.
        if (callback == null) {
            queryProductDetails();
        }
        queryPurchases();

    }

    /**
     * Asks for productId as an INAPP product; on a match it builds billingFlowParams and launches
     * the flow on activity straight away.
     */
    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(
                params,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult productDetailsResult) {
                        // Guards against a null result despite the annotation; in that case
                        // nothing is launched and nothing is shown.
                        if (billingResult == null) {
                            Logger.debug("onProductDetailsResponse: null BillingResult");
                            return;
                        }
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:

                                List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                                // A null list and an empty list are both logged as errors against
                                // the expected count, which is always 1; no dialog is shown in
                                // this case.
                                if (productDetailsList == null || productDetailsList.size() == 0) {
                                    Logger.error(
                                            "onProductDetailsResponse: Expected "
                                                    + productList.size()
                                                    + ", Found " + (productDetailsList == null ? "null" : "0") + " ProductDetails. "
                                                    + "Check to see if the ProductIds you requested are correctly "
                                                    + "published in the Google Play Console.");
                                } else {
                                    // Each entry whose getProductId() equals productId builds its
                                    // own flow parameters and launches, so the launch runs once
                                    // per matching entry.
                                    Map<String, ProductDetails> productIdMap = new HashMap<>();
                                    for (ProductDetails product : productDetailsList) {
                                        productIdMap.put(product.getProductId(), product);
                                        if (productId.equals(product.getProductId())) {
                                            List<BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
                                            products.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(product)
                                                    .build());
                                            billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(products)
                                                    .build();
                                            // The purchase outcome arrives later in
                                            // purchaseListener, not in this return value.
                                            launchBillingFlow(activity, billingFlowParams);
                                        }
                                    }

                                }
                                break;
                            // Every non-OK code is logged and shown in a dialog prefixed "query
                            // -".
                            default:
                                Logger.debug("onProductDetailsResponse: " + responseCode + " " + debugMessage);
                                showDialogOnUiThread("query - " + responseCode + " - " + debugMessage);
                        }

                    }

                });
    }


    /**
     * Builds the order reported on delivery. It uses constructor argument 3, a fixed money value
     * of 8.0f, the given order ID, and the channel that ChannelHelper reads from activity.
     */
    public final OrderDTO createOrder(String orderId) {
        OrderDTO orderDTO = new OrderDTO(3);
        orderDTO.setMoney(8.0f);
        orderDTO.setOrderNo(orderId);
        orderDTO.setChannel(ChannelHelper.getChannel(activity));
        return orderDTO;
    }

    public final void processPurchase(Purchase purchase) {
        Logger.debug(purchase.getOrderId());
        Logger.debug("状态：" + purchase.getPurchaseState());
        // Only PURCHASED reaches acknowledgePurchase; PENDING and every other state send a
        // localized message to the callback if one exists, and are otherwise dropped. Putting the
        // default label first does not change matching.
        switch (purchase.getPurchaseState()) {
            default://未指定状态
                if (callback != null) {
                    callback.onPayMessage(activity.getString(R.string.purchase_unspecified));
                }
                break;
            case Purchase.PurchaseState.PENDING://挂起
                if (callback != null) {
                    callback.onPayMessage(activity.getString(R.string.purchase_pending));
                }
                break;
            case Purchase.PurchaseState.PURCHASED:
                acknowledgePurchase(purchase);
                break;
        }

    }

    /**
     * 确认交易
     */
    public final void acknowledgePurchase(Purchase purchase) {
        // An already acknowledged purchase, such as one restored by queryPurchases on a later
        // start, is delivered at once without another acknowledge call.
        if (purchase.isAcknowledged()) {
            Logger.debug("购买确认: true");
            deliverOrder(purchase.getOrderId());
        } else {
            Logger.debug("购买确认: false");
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    // Delivery happens only on an OK acknowledge response; any other code leaves
                    // the purchase undelivered, with no log.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Logger.debug("非消耗确认-> "+purchase.getOrderId());
                        deliverOrder(purchase.getOrderId());
                    }
                }
            };
            // The acknowledge call runs asynchronously, and deliverOrder is called from its
            // listener rather than here.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

        }
    }

    /**
     * 消耗
     */
    public final void consumePurchase(Purchase purchase){
        // Consumes the purchase by its token; delivery happens in the listener and only on an OK
        // response.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Logger.debug("消耗商品确认-> "+purchase.getOrderId());
                    deliverOrder(purchase.getOrderId());
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * 释放服务连接
     */
    @Override
    public void release() {
        // Ends the connection only while isReady() is true. The client object stays in
        // billingClient, so connectBillingClient will not rebuild it on a later startBilling.
        if (billingClient != null && billingClient.isReady()) {
            Logger.debug("BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }

    }



    /**
     * 在UI线程执行操作
     */
    public final void showDialogOnUiThread(String errorMsg) {
        // Skips the dialog when there is no activity or it is finishing, because the dialog needs
        // a live activity; otherwise handler posts it to its own thread.
        if (activity != null && !activity.isFinishing()) {
            handler.post(() -> showAlertDialog(errorMsg));
        }
    }

    /**
     * 展示不可用弹窗
     */
    public final void showNotReadyDialog() {
        // Reads the string resource right away, so activity must be non-null here even though
        // showDialogOnUiThread checks for null itself.
        showDialogOnUiThread(activity.getString(R.string.google_shop_not_ready));
    }

    public final void showAlertDialog(String msg) {
        // The confirm button uses DialogDismissListener, which does nothing on click, so pressing
        // it only closes the dialog and offers no retry.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.error))
                .setMessage(msg)
                .setPositiveButton(activity.getString(R.string.confirm), new DialogDismissListener(this))
                .show();
    }

    public final int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // A client that is not ready is only logged; the launch is still attempted, and its
        // response code is returned.
        if (!billingClient.isReady()) {
            Logger.debug("launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        return billingResult.getResponseCode();
    }


    public final void queryPurchases() {
        // Returns early when the client is not ready, so in that case the callback receives no
        // result at all.
        if (!billingClient.isReady()) {
            Logger.debug("queryPurchases: BillingClient is not ready");
            return;
        }
        Logger.debug("queryPurchases: INAPP");
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // The billingResult is not consulted, so only the list decides. A non-empty list
                // sends each purchase through processPurchase; a null or empty one calls
                // onPayResult(null).
                if (list != null && list.size() > 0) {
                    Logger.debug("processPurchases: " + list.size() + " purchase(s)");
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);
                        processPurchase(purchase);
                    }
                }else{
                    Logger.debug("processPurchases: with no purchases");
                    if (callback != null) {
                        callback.onPayResult(null);
                    }
                }

            }
        });


    }

    /**
     * 根据订单id 分发支付结果
     */
    public final void deliverOrder(String orderId) {
        // With a callback, only the OrderDTO is passed on. The PayResult built with constructor
        // argument 4 and wrapping the order is posted to the default EventBus only when there is
        // no callback.
        OrderDTO orderDTO = createOrder(orderId);
        PayResult payResult = new PayResult(4);
        payResult.setOrder(orderDTO);
        if (callback != null) {
            callback.onPayResult(orderDTO);
        } else {
            EventBus.getDefault().post(payResult);
        }

    }
}
