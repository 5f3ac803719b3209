/*
 * Builds the settings "about" screen: a logo with rounded corners, the version label, links to the
 * user agreement and privacy policy opened in WebViewActivity, a filing link, and a toolbar whose
 * back button finishes the screen. Tapping the version label feeds a TapCounter; once it triggers,
 * a hidden debug text appears and SettingsStore autoReset is switched on. While the screen lives
 * it listens on EventBus for String events starting with "debug:" and shows them there. onDestroy
 * undoes both the autoReset flag and the EventBus registration set up during onCreate.
 */
package com.zalrelia.podstool.view.setting.protocol;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import app.support.util.AppVersionInfo;
import app.support.util.TapCounter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.bean.WebViewData;
import com.zalrelia.podstool.view.setting.WebViewActivity;
import com.zalrelia.podstool.view.setting.base.BaseActivity;
import com.mivorio.baselib.customview.toolbar.CustomToolbar;

import app.settings.SettingsStore;

import app.util.ChannelHelper;
import app.util.DensityUtils;
import app.util.DialogLauncher;

import app.urls.DefaultUrlProvider;

import web.WebViewErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

    public TextView userAgreementView;

    public TextView privacyPolicyView;

    public TextView debugTextView;
    public TapCounter debugClickCounter;

    /**
     * 关闭界面
     */
    public static void closeActivity(ProtocolActivity ctx) {
        // Static so the anonymous toolbar listener can finish this screen through BaseActivity's
        // finishActivity.
        ctx.finishActivity();
    }

    /**
     * 设置用户协议和隐私政策的跳转
     */
    private void bindLinkClicks() {
        // 用户协议和隐私政策
        userAgreementView = findViewById(R.id.tv_user_info);
        privacyPolicyView = findViewById(R.id.tv_privacy);

        // 打开《用户协议》
        userAgreementView.setOnClickListener(view -> openUserAgreement(view));

        // 打开《隐私政策》
        privacyPolicyView.setOnClickListener(view -> openPrivacyPolicy(view));
    }

    private void openUserAgreement(View view) {
        String pageTitle = getString(R.string.user_agreement);
        // The page title and URL travel together in a WebViewData to WebViewActivity.
        WebViewData webViewData = new WebViewData(pageTitle, DefaultUrlProvider.getInstance().getUserAgreementUrl(this));
        WebViewActivity.start(this, webViewData);
    }

    private void openPrivacyPolicy(View view) {
        String pageTitle = getString(R.string.privacy);
        // The privacy page takes its URL from getAgreementPageUrl, not from a privacy-specific
        // getter.
        WebViewData webViewData = new WebViewData(pageTitle, DefaultUrlProvider.getInstance().getAgreementPageUrl(this));
        WebViewActivity.start(this, webViewData);
    }

    private void initViews() {
        // logo
        loadLogo();
        DialogLauncher.applyStatusBar(this);
        // 版本
        showVersion();
        // 设置用户协议和隐私政策的跳转
        bindLinkClicks();
        // 备案号, 点击跳转到工信部网站
        initBeianLink();
        // 顶部栏目
        initToolbar();
        // debug页面
        initDebugViews();
        // Registered after initDebugViews has assigned debugTextView, which onMessageEvent writes
        // to; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // 隐藏底部餐单
        hideFooterIfNeeded();
    }

    public final void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar_top);
        toolbar.setMainTitle(getString(R.string.protocol));
        toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(ProtocolActivity.this);
            }
        });
    }
    /**
     * <p>底部导航栏</p>
     */
    public final void hideFooterIfNeeded() {
        // INVISIBLE keeps the footer's space in the layout, unlike the GONE used for the filing
        // links.
        if (ChannelHelper.isNotified(this)) {
            View footerLayout = findViewById(R.id.footer_layout);
            footerLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void initDebugViews() {
        findViewById(R.id.tv_version).setOnClickListener(this);
        debugTextView = findViewById(R.id.bottom_text);
        // The version label click is counted here; onClick reveals the debug text only when
        // isTriggered reports true.
        debugClickCounter = new TapCounter(6, 3000L);
    }

    public final void initBeianLink() {
        TextView beianLinkView = findViewById(R.id.tv_beian_link);
        // When isFirstLaunch holds, both filing views are removed from the layout and neither gets
        // a click handler.
        if (ChannelHelper.isFirstLaunch(this)) {
            TextView beianLinkView2 = findViewById(R.id.tv_beian_link2);
            beianLinkView.setVisibility(View.GONE);
            beianLinkView2.setVisibility(View.GONE);
        } else {
            beianLinkView.setOnClickListener(v -> openBeianSite(v));
        }

    }

    /**
     * logo
     * <p>圆角设置为 16dp</p>
     */
    public final void loadLogo() {
        ImageView imageView = findViewById(R.id.iv_logo);
        // Corner radius is 16 dp converted to pixels for this screen's density before Glide
        // applies it.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this, 16.0F)));

        // The app icon is also the placeholder; noti_logo is shown only if loading fails.
        Glide.with(this)
                .load(R.mipmap.icon)
                .placeholder(R.mipmap.icon)
                .error(R.drawable.noti_logo)
                .apply(options)
                .into(imageView);
    }

    public final void showVersion() {
        String version = AppVersionInfo.getVersionName(this);
        TextView textView = findViewById(R.id.tv_version);
        // E.g. a version name of "2.3.1" is shown as "V2.3.1".
        textView.setText("V" + version);
    }

    public final void openBeianSite(View view) {
        WebViewErrorHandler.openUrl(this, "https://beian.miit.gov.cn");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_version:
                if (debugClickCounter.isTriggered()) {
                    debugTextView.setVisibility(View.VISIBLE);
                    debugTextView.setText("debug:");
                    // Stays on until onDestroy turns it off, so it lasts only as long as this
                    // screen.
                    SettingsStore.getInstance().setAutoReset(true);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_protocol);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingsStore.getInstance().setAutoReset(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Subscribed to every String posted on the bus; isEmpty also rejects null, and strings
        // without the "debug:" prefix are ignored.
        if (!TextUtils.isEmpty(msg) && msg.startsWith("debug:")) {
            debugTextView.setText(msg);
        }
    }
}
