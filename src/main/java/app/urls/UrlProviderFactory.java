/*
 * Picks one of four URL sets from two inputs: ChannelHelper.isAgreed chooses the Tool or Battery
 * family, and RegionManager chooses Chinese or English. Pages shared within a language come from
 * the abstract ZhUrls and EnUrls bases, and each concrete class adds only the FAQ, user-agreement
 * and local agreement-page getters. The nested classes are inner classes, so they need a factory
 * instance and read its baseUrl. Remote pages are baseUrl plus a relative path, while error and
 * agreement pages point at files bundled in the app's assets.
 */
package app.urls;

import android.content.Context;

import app.options.RegionManager;
import app.util.ChannelHelper;

/**
 * url提供器
 */
@SuppressWarnings("all")
public class UrlProviderFactory {
    /**
     * Prefix for every remote URL; the paths appended below have no leading slash, because the
     * base already ends with one.
     */
    public final String baseUrl = "https://www.earbud-tools.example/";



    public UrlProvider createProvider(Context context) {
        // For example, agreed with a Chinese region gives ToolZhUrls, and not agreed with a
        // non-Chinese region gives BatteryEnUrls. A new provider is built on every call.
        if (ChannelHelper.isAgreed(context)) {
            if (RegionManager.getInstance().isChinese(context)) {
                return new ToolZhUrls();
            }
            return new ToolEnUrls();
        } else {
            if (RegionManager.getInstance().isChinese(context)) {
                return new BatteryZhUrls();
            }
            return new BatteryEnUrls();
        }
    }


    /**
     * Chinese defaults; the class is abstract because the FAQ and agreement getters are left to
     * its subclasses.
     */
    public abstract class ZhUrls implements UrlProvider {


        @Override
        public String getUnregisterUrl(Context context) {
            return baseUrl + "PodsTool/unregister.html";
        }

        @Override
        public String getFeedbackErrorUrl(Context context) {
            return "file:///android_asset/html/feedback/feedback_error_zh.html";
        }

        @Override
        public String getErrorPageUrl(Context context) {
            return "file:///android_asset/html/error.html";
        }

        @Override
        public String getUnlockUrl(Context context) {
            return baseUrl + "PodsTool/unlock.html";
        }

        @Override
        public String getFeedbackQqUrl(Context context) {
            return baseUrl+ "PodsTool/feedback/feedback_qq_zh.html";
        }

        @Override
        public String getFindHeadsetUrl(Context context) {
            return baseUrl + "PodsTool/findheadset.html";
        }

        @Override
        public String getFeedbackEmailUrl(Context context) {
            return baseUrl+"PodsTool/feedback/feedback_email_zh.html";
        }
    }

    /**
     * English defaults; the feedback pages share the Chinese folder under an English file name,
     * while the other remote pages use English folders.
     */
    public abstract class EnUrls implements UrlProvider {

        @Override
        public String getUnregisterUrl(Context context) {
            return baseUrl+"PodsTool/en/unregister.html";
        }

        @Override
        public String getFeedbackErrorUrl(Context context) {
            return "file:///android_asset/html/feedback/feedback_error_en.html";
        }

        @Override
        public String getErrorPageUrl(Context context) {
            return "file:///android_asset/html/error_en.html";
        }

        @Override
        public String getUnlockUrl(Context context) {
            return baseUrl + "PodsTool/en/simple/unlock.html";
        }

        @Override
        public String getFeedbackQqUrl(Context context) {
            return baseUrl + "PodsTool/feedback/feedback_qq_en.html";
        }

        @Override
        public String getFindHeadsetUrl(Context context) {
            return baseUrl+"PodsTool/en/simple/findheadset.html";
        }

        @Override
        public String getFeedbackEmailUrl(Context context) {
            return baseUrl+"PodsTool/feedback/feedback_email_en.html";
        }
    }

    /**
     * tool（中文）
     */
    public class ToolZhUrls extends ZhUrls {


        /**
         * The Tool family overrides only the three getters the Chinese base leaves open.
         */
        @Override
        public String getFaqUrl(Context context) {
            return baseUrl + "PodsTool/FAQ.html";
        }

        @Override
        public String getUserAgreementUrl(Context context) {
            return baseUrl + "PodsTool/user_service_agreement.html";
        }

        @Override
        public String getAgreementPageUrl(Context context) {
            return "file:///android_asset/html/agreement.html";
        }


    }

    /**
     * tool（英文）
     */
    public class ToolEnUrls extends EnUrls {



        @Override
        public String getFaqUrl(Context context) {
            return baseUrl+"PodsTool/en/simple/FAQ.html";
        }

        @Override
        public String getUserAgreementUrl(Context context) {
            return baseUrl+"PodsTool/en/simple/user_service_agreement.html";
        }

        @Override
        public String getAgreementPageUrl(Context context) {
            return "file:///android_asset/html/agreement_en.html";
        }


    }

    /**
     * battery（中文）
     */
    public class BatteryZhUrls extends ZhUrls {

        /**
         * The Battery family reuses every ZhUrls page and differs from ToolZhUrls only in these
         * three getters, which point at its own folder and local file.
         */
        @Override
        public String getFaqUrl(Context context) {
            return baseUrl+"PodsBattery/simple/zh/FAQ.html";
        }

        @Override
        public String getUserAgreementUrl(Context context) {
            return baseUrl+"PodsBattery/simple/zh/user_service_agreement.html";
        }

        @Override
        public String getAgreementPageUrl(Context context) {
            return "file:///android_asset/html/agreement_google.html";
        }
    }

    /**
     * battery（英文）
     */
    public class BatteryEnUrls extends EnUrls {


        /**
         * Same pattern in English: only the FAQ, user-agreement and agreement-page getters differ
         * from ToolEnUrls.
         */
        @Override
        public String getFaqUrl(Context context) {
            return baseUrl + "PodsBattery/simple/FAQ.html";
        }

        @Override
        public String getUserAgreementUrl(Context context) {
            return baseUrl + "PodsBattery/simple/user_service_agreement.html";
        }

        @Override
        public String getAgreementPageUrl(Context context) {
            return "file:///android_asset/html/agreement_google_en.html";
        }
    }
}
