/*
 * Carries six address strings for a payment flow between Android components as a Parcelable: a
 * base address, an error page, a PayPal page and the WebMoney payment, success and failure pages.
 * writeToParcel and the Parcel constructor use the same fixed field order, and CREATOR rebuilds an
 * instance through that constructor. Everything else is plain getters and setters plus a toString
 * for logging.
 */
package com.mivorio.paybase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayParams implements Parcelable {
    //基础url
    private String baseUrl;
    //异常页面url
    private String errorUrl;
    //paypal支付页面url
    private String paypalUrl;
    //WebMoney支付页面url
    private String webMoneyPay;
    //WebMoney支付成功跳转页面
    private String webMoneySuccess;
    //WebMoney支付失败跳转页面
    private String webMoneyFail;


    public PayParams() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field on one side only
     * shifts every later value; for example, a new field written after baseUrl would be read back
     * as errorUrl.
     */
    public PayParams(Parcel in) {
        baseUrl = in.readString();
        errorUrl = in.readString();
        paypalUrl = in.readString();
        webMoneyPay = in.readString();
        webMoneySuccess = in.readString();
        webMoneyFail = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getPaypalUrl() {
        return paypalUrl;
    }

    public void setPaypalUrl(String paypalUrl) {
        this.paypalUrl = paypalUrl;
    }

    public String getWebMoneyFail() {
        return webMoneyFail;
    }

    public void setWebMoneyFail(String webMoneyFail) {
        this.webMoneyFail = webMoneyFail;
    }

    public String getWebMoneyPay() {
        return webMoneyPay;
    }

    public void setWebMoneyPay(String webMoneyPay) {
        this.webMoneyPay = webMoneyPay;
    }

    public String getWebMoneySuccess() {
        return webMoneySuccess;
    }

    public void setWebMoneySuccess(String webMoneySuccess) {
        this.webMoneySuccess = webMoneySuccess;
    }

    @Override
    public String toString() {
        // The WebMoney payment address appears under the label webMoneyUrl here, although the
        // field is webMoneyPay.
        return "PayParams{" +
                "baseUrl='" + baseUrl + '\'' +
                ", errorUrl='" + errorUrl + '\'' +
                ", paypalUrl='" + paypalUrl + '\'' +
                ", webMoneyUrl='" + webMoneyPay + '\'' +
                ", webMoneySuccess='" + webMoneySuccess + '\'' +
                ", webMoneyFail='" + webMoneyFail + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and come back as null in the Parcel constructor.
        dest.writeString(baseUrl);
        dest.writeString(errorUrl);
        dest.writeString(paypalUrl);
        dest.writeString(webMoneyPay);
        dest.writeString(webMoneySuccess);
        dest.writeString(webMoneyFail);
    }

    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new PayParams[size];
        }
    };
}
