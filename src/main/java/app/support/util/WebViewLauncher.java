/*
 * Opens in-app web pages for two agreements. Each pairs a string resource title with a URL from
 * DefaultUrlProvider and passes them as WebViewData to WebViewActivity.
 */
package app.support.util;

import android.app.Activity;

import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.view.setting.WebViewActivity;

import com.zalrelia.podstool.R;
import app.urls.DefaultUrlProvider;

public class WebViewLauncher {
    public static void openAgreementPage(Activity activity) {
        String webUrlTitle = activity.getString(R.string.web_usrpstcl_title);
        String agreementUrl = DefaultUrlProvider.getInstance().getAgreementPageUrl(activity);
        WebViewActivity.start(activity, new WebViewData(webUrlTitle, agreementUrl));
    }

    /**
     * Uses the login title resource and the user agreement URL, where openAgreementPage uses the
     * general title and the agreement page URL.
     */
    public static void openUserAgreementPage(Activity activity) {
        String webTitle = activity.getString(R.string.web_login_usrpstcl_title);
        String agreementUrl = DefaultUrlProvider.getInstance().getUserAgreementUrl(activity);
        WebViewActivity.start(activity, new WebViewData(webTitle, agreementUrl));
    }
}
