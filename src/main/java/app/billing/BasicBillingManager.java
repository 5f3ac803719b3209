/*
 * Connects to Google Play Billing, looks up the single in-app product held in productId, and
 * starts the purchase flow for the first product details returned. The constructor builds the
 * client with purchaseListener attached, so every purchase update lands there and is shown as a
 * toast. Control runs startBilling, then onBillingSetupFinished, then queryProductAndLaunch, then
 * its async callback, then launchPurchaseFlow. Each step waits on the previous callback, so the
 * activity given to the constructor must still be alive when the flow launches.
 * queryProductDetails is a separate path that only logs and fills flowParams, and release closes
 * the client.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;

import controller.BillingController;

import app.log.Logger;

import annotation.NonNullArg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ToastUtils;

/**
 * 谷歌支付管理器
 */
@SuppressWarnings("all")
public class BasicBillingManager implements BillingController {
    /**
     * Built once in the constructor and shared by every query, launch and release call;
     * reassigning this public field changes which client all later calls use.
     */
    public BillingClient billingClient;
    /**
     * Written by the queryProductDetails callback when a returned product's e() value equals
     * productId; it stays null until then, and each later match replaces it.
     */
    public BillingFlowParams flowParams;
    /**
     * The only product either query asks for; both build a one-element product list from it, so
     * exactly one product is ever requested.
     */
    public final String productId = "2022podsbatteryunlock";
    /**
     * Activity from the constructor; startBilling hands it to queryProductAndLaunch, whose
     * callback passes it on to launchPurchaseFlow.
     */
    public Activity activity;
    /**
     * Receives purchase updates because the constructor registers it on the client builder.
     */
    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // The purchase list is iterated only when billingResult.c() equals OK and the list is
            // non-null; the USER_CANCELED comparison is checked only after that test fails.
            if (billingResult.c() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                }
            } else if (billingResult.c() == BillingClient.BillingResponseCode.USER_CANCELED) {
            } else {
            }
            // Runs after the branches for every outcome, so each update shows a long toast
            // prefixed "2:" with the result's string form.
            ToastUtils.showLongToast("2:" + billingResult.toString());
        }
    };

    /**
     * Builds the client at once but does not connect; startBilling opens the connection. Field
     * initializers run before the constructor body, so purchaseListener is already set when it is
     * passed to setListener.
     */
    public BasicBillingManager(Activity activity) {
        this.activity = activity;
        // Attaching purchaseListener here is the only route by which purchase updates reach this
        // class, and pending purchases are enabled on the same builder.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchaseListener)
                .enablePendingPurchases(PendingPurchasesParams.c().b().a())
                .c()
                .a();
    }


    @Override
    public void startBilling() {
        Logger.debug("billingClient - pay");
        // Each call starts a new connection attempt on the same client; the product query runs
        // only from the setup callback, so nothing is queried before the connection reports back.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Logger.debug("billingResult.getResponseCode()-" + billingResult.c());
                // Only a value equal to OK moves on to queryProductAndLaunch; any other value is
                // shown as a toast prefixed "1:", and the flow stops there with no retry.
                if (billingResult.c() == BillingClient.BillingResponseCode.OK) {
                    queryProductAndLaunch(activity);
                } else {
                    ToastUtils.showLongToast("1:" + billingResult.c());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged and nothing reconnects here, so a later startBilling
                // call is needed to try again.
                Logger.debug("3:onBillingServiceDisconnected");
            }


        });
    }

    /**
     * Wraps productDetails in a one-product flow and launches it on the given activity. The offer
     * token is read from element 0 of productDetails.g(), so that list must be non-empty or get(0)
     * throws IndexOutOfBoundsException.
     */
    public final void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.a()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.g().get(0).e())
                .a());

        BillingFlowParams billingFlowParams = BillingFlowParams.a()
                .setProductDetailsParamsList(productDetailsParamsList)
                .a();

        // launchBillingFlow returns at once; the purchase outcome arrives later through
        // purchaseListener.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        billingResult.c();
        // Shows the immediate launch result as a toast prefixed "5:".
        ToastUtils.showLongToast("5:" + billingResult);

    }

    /**
     * Queries productId as an INAPP product and, on a match, stores a one-product flowParams
     * without launching anything. Nothing here connects the client, so it relies on a connection
     * opened elsewhere, such as by startBilling.
     */
    public void queryProductDetails() {
        Logger.debug("queryProductDetails");
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.a()
                .b(productId)
                .c(BillingClient.ProductType.INAPP)
                .a());

        QueryProductDetailsParams params = QueryProductDetailsParams.a()
                .setProductList(productList)
                .a();
        Logger.debug("queryProductDetailsAsync");
        billingClient.queryProductDetailsAsync(
                params,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNullArg BillingResult billingResult, @NonNullArg QueryProductDetailsResult productDetailsResult) {
                        // Guards against a null result even though the parameter is annotated
                        // non-null; in that case the callback only logs and returns.
                        if (billingResult == null) {
                            Logger.debug("onProductDetailsResponse: null BillingResult");
                            return;
                        }

                        int responseCode = billingResult.c();
                        String debugMessage = billingResult.a();
                        Logger.debug("onProductDetailsResponse:responseCode：=====" + responseCode + "==========" + debugMessage);
                        switch (responseCode) {
                            case BillingClient.BillingResponseCode.OK:
                                Logger.debug("onProductDetailsResponse: " + responseCode + " " + debugMessage);

                                List<ProductDetails> productDetailsList = productDetailsResult.b();
                                // Always 1, because productList holds only productId; it is the
                                // expected count in both mismatch logs below.
                                int requestedProductIds = productList.size();

                                if (productDetailsList == null) {
                                    Logger.debug(
                                            "onProductDetailsResponse: Expected "
                                                    + requestedProductIds
                                                    + ", Found null ProductDetails. "
                                                    + "Check to see if the ProductIds you requested are correctly "
                                                    + "published in the Google Play Console.");
                                    break;
                                } else {
                                    // Keyed by e(), so duplicate keys overwrite each other and the
                                    // size counts distinct keys. For example, two details sharing
                                    // one key give size 1, which matches the expected 1.
                                    Map<String, ProductDetails> productIdMap = new HashMap<>();
                                    for (ProductDetails product : productDetailsList) {
                                        productIdMap.put(product.e(), product);
                                        String proid = product.e();
                                        Logger.debug("获取到的商品ID=====" + proid);
                                        // Every matching product rebuilds flowParams, so when
                                        // there are duplicates the last match wins.
                                        if (productId.equals(proid)) {
                                            Logger.debug(product.toString());
                                            List<BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
                                            products.add(BillingFlowParams.ProductDetailsParams.a()
                                                    .setProductDetails(product)
                                                    .a());
                                            flowParams = BillingFlowParams.a()
                                                    .setProductDetailsParamsList(products)
                                                    .a();
                                        }
                                    }

                                    // Only logs; a count mismatch does not stop the
                                    // unfetched-product check below.
                                    if (productIdMap.size() == requestedProductIds) {
                                        Logger.debug(
                                                "onProductDetailsResponse: Found " + productIdMap.size() + " ProductDetails");
                                    } else {
                                        Logger.debug(
                                                "onProductDetailsResponse: Expected "
                                                        + requestedProductIds
                                                        + ", Found "
                                                        + productIdMap.size()
                                                        + " ProductDetails. "
                                                        + "Check to see if the ProductIds you requested are correctly "
                                                        + "published in the Google Play Console.");
                                    }
                                }

                                // Reached only when the details list was non-null, because the
                                // null branch breaks out of the switch; each unfetched entry is
                                // logged as an error with its b() and e() values.
                                List<UnfetchedProduct> unfetchedProductList = productDetailsResult.c();
                                if (unfetchedProductList != null && !unfetchedProductList.isEmpty()) {
                                    for (UnfetchedProduct unfetchedProduct : unfetchedProductList) {
                                        Logger.error(
                                                "BillingUnfetch","id:"+unfetchedProduct.b()+",msg:"+unfetchedProduct.e()
                                        );
                                    }
                                }
                                break;
                            // These failure codes, USER_CANCELED and any other code are only
                            // logged, so a failed query leaves flowParams unchanged.
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            case BillingClient.BillingResponseCode.ERROR:
                                Logger.debug("onProductDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                Logger.debug("onProductDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            default:
                                Logger.debug("onProductDetailsResponse: " + responseCode + " " + debugMessage);
                        }
                    }

                });
    }


    /**
     * Checks feature support, queries productId, and launches the purchase flow with the first
     * details returned. The callback uses the activity parameter, not the field.
     */
    public final void queryProductAndLaunch(Activity activity) {
        Logger.debug("queryProductDetailsAsync");
        // Any non-zero c() value on the feature-support result ends the method with a status toast
        // before any query is sent.
        if (this.billingClient.isFeatureSupported("fff").c() != 0) {
            reportStatus("不支持 PRODUCT_DETAILS");
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.a()
                .b(productId)
                .c(BillingClient.ProductType.INAPP)
                .a());
        QueryProductDetailsParams params = QueryProductDetailsParams.a()
                .setProductList(productList)
                .a();

        this.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNullArg BillingResult billingResult, @NonNullArg QueryProductDetailsResult queryResult) {
                // On OK only element 0 of the details list is used; its b() and h() values are
                // toasted and then the flow is launched with it.
                if (billingResult.c() == BillingClient.BillingResponseCode.OK) {
                    List<ProductDetails> productDetailsList = queryResult.b();
                    // A null list and an empty list both take the not-found branch, so neither
                    // launches a flow.
                    if (productDetailsList != null && !productDetailsList.isEmpty()) {
                        ProductDetails productDetails = productDetailsList.get(0);
                        ToastUtils.showLongToast(productDetails.b() + " - " + productDetails.h());
                        launchPurchaseFlow(activity, productDetails);
                    } else {
                        reportStatus("Query successful, but the product was not found.");
                    }
                } else {
                    // Any non-OK result reports the c() and a() values of the result and stops,
                    // with no retry.
                    reportStatus("Query failed. Error code:" + billingResult.c() + ", Debug info: " + billingResult.a());
                }
            }
        });
    }


    /**
     * Shows the text as a long toast and writes the same text to the debug log; every early exit
     * of queryProductAndLaunch goes through here.
     */
    public final void reportStatus(String status) {
        ToastUtils.showLongToast(status);
        Logger.debug(status);
    }

    /**
     * 释放服务连接
     */
    @Override
    public void release() {
        // Closes only when the client exists and k() returns true; otherwise release does nothing.
        // The client is built only in the constructor, so this instance never creates a
        // replacement.
        if (billingClient != null && billingClient.k()) {
            Logger.debug("BillingClient can only be used once -- closing connection");
            billingClient.e();
        }

    }

}
