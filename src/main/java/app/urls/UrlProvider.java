package app.urls;

import android.content.Context;

/**
 * url提供器
 */
public interface UrlProvider {
    /**
     * 解注册url
     */
    String getUnregisterUrl(Context context);

    /**
     * 反馈页面出错时显示的本地页面
     */
    String getFeedbackErrorUrl(Context context);

    /**
     * 页面出错时显示的本地页面
     */
    String getErrorPageUrl(Context context);

    /**
     * 解锁页面url
     */
    String getUnlockUrl(Context context);

    /**
     * qq反馈页面url
     */
    String getFeedbackQqUrl(Context context);

    /**
     * 寻找耳机页面url
     */
    String getFindHeadsetUrl(Context context);

    /**
     * email反馈页面url
     */
    String getFeedbackEmailUrl(Context context);

    /**
     * faq url
     */
    String getFaqUrl(Context context);

    /**
     * 用户协议url
     */
    String getUserAgreementUrl(Context context);


    /**
     * 本地的 《用户协议》 所在地址
     * 真实地址 file:///android_asset/html/agreement.html 、file:///android_asset/html/agreement_google.html (中文)
     * 真实地址 file:///android_asset/html/agreement_en.html 、file:///android_asset/html/agreement_google_en.html (英文)
     */
    String getAgreementPageUrl(Context context);


}
