/*
 * A lazily created shared UrlProvider that forwards every URL request to a provider that
 * UrlProviderFactory picks fresh on each call. Because nothing is cached, a change in agreement
 * state or region takes effect on the next call with nothing to reset.
 */
package app.urls;

import android.content.Context;

/**
 * 默认的urlProvider
 */
@SuppressWarnings("all")
public class DefaultUrlProvider implements UrlProvider {
    public static DefaultUrlProvider instance;

    public static DefaultUrlProvider getInstance() {
        if (instance == null) {
            synchronized (DefaultUrlProvider.class) {
                instance = new DefaultUrlProvider();
            }
        }
        return instance;
    }

    /**
     * 解注册url
     */
    @Override
    public String getUnregisterUrl(Context context) {
        // Every getter follows this same pattern: pick the current provider, then forward the call
        // with the same context.
        return currentProvider(context).getUnregisterUrl(context);
    }

    @Override
    public String getFeedbackErrorUrl(Context context) {
        return currentProvider(context).getFeedbackErrorUrl(context);
    }

    @Override
    public String getErrorPageUrl(Context context) {
        return currentProvider(context).getErrorPageUrl(context);
    }

    @Override
    public String getUnlockUrl(Context context) {
        return currentProvider(context).getUnlockUrl(context);
    }

    @Override
    public String getFeedbackQqUrl(Context context) {
        return currentProvider(context).getFeedbackQqUrl(context);
    }

    @Override
    public String getFindHeadsetUrl(Context context) {
        return currentProvider(context).getFindHeadsetUrl(context);
    }

    @Override
    public String getFeedbackEmailUrl(Context context) {
        return currentProvider(context).getFeedbackEmailUrl(context);
    }

    @Override
    public String getFaqUrl(Context context) {
        return currentProvider(context).getFaqUrl(context);
    }

    @Override
    public String getUserAgreementUrl(Context context) {
        return currentProvider(context).getUserAgreementUrl(context);
    }

    @Override
    public String getAgreementPageUrl(Context context) {
        return currentProvider(context).getAgreementPageUrl(context);
    }

    /**
     * 获取当前渠道对应的提供器
     */
    public final UrlProvider currentProvider(Context context) {
        // Builds a new factory and a new provider on every lookup and discards both afterwards.
        // Passing the application context means the choice never holds on to the caller's
        // Activity.
        return new UrlProviderFactory().createProvider(context.getApplicationContext());
    }

}
