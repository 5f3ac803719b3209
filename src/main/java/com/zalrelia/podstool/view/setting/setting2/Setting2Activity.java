/*
 * Hosts a three-page settings screen in a ViewPager tied to a bottom bar, and the toolbar title
 * follows the selected page. It binds to PodsService and, once the binder arrives, uses it to
 * restart scanning, switch monitoring and refresh the notification when settings change. Child
 * screens report back through onActivityResult, keyed by the REQUEST_ constants, where the chosen
 * value is written to SettingsStore or AppSettings and the affected fragment panels are refreshed.
 * Sign-out goes through a SocialLoginHelper whose callback clears local login state and then
 * notifies the server. A headset info area shows the ItemRegistry entries and is rebuilt on
 * creation, on PushMessage events and after the device ID is shared.
 */
package com.zalrelia.podstool.view.setting.setting2;

import app.options.DeviceModelOptions;
import app.options.ThemeModeHelper;

import app.support.util.TapCounter;
import app.support.util.DeviceIdHelper;
import app.support.util.ShareHelper;

import app.home.fragment.BaseFragment;
import app.home.fragment.MainFragment;
import app.home.fragment.PersonaliseFragment;
import app.home.fragment.PodsToolFragment;

import app.grade.DailyGradeTracker;

import app.settings.AppSettings;
import app.settings.ItemRegistry;
import app.settings.SettingsStore;

import app.util.DialogLauncher;
import app.util.ToastUtils;

import personal.info.PersonalInfoLoader;

import order.OrderListener;

import app.home.listener.ServiceStateListener;

import login.LoginHelper;
import login.LogoutCallback;

import social.SocialLoginHelper;

import permission.PermissionChecks;
import permission.SpecialPermissionUtils;

import app.notification.NotificationUtils;

import result.ResultHelper;

import app.log.Logger;

import androidx.annotation.Nullable;

import app.model.PushMessage;

import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ap.va.abror;
import com.chaychan.library.BottomBarLayout;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.personal.pay.view.payintro.PayIntroActivity;
import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.grade.view.GradeActivity;
import com.zalrelia.podstool.view.setting.base.BaseActivity;
import com.zalrelia.podstool.view.setting.headsettype.HeadsetTypeItem;
import com.zalrelia.podstool.view.setting.selectlist.SelectListActivity;
import com.mivorio.baselib.customview.toolbar.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Setting2Activity extends BaseActivity implements View.OnClickListener, ServiceStateListener {
    /**
     * The result's "selectId" extra becomes the double-click event id, and 3 is used when the
     * extra is missing.
     */
    public static final int REQUEST_SELECT = 2;
    /**
     * Ordered page list behind the pager adapter, so an index here is a page position and matches
     * the cases in updateTitle; initFragments must fill it before setupViewPager sets the adapter.
     */
    public List<BaseFragment> pageFragments = new ArrayList<>();

    public static final int REQUEST_REFRESH = 1;
    public static final int REQUEST_FOUR_CLICK = 3;
    public static final int REQUEST_NOTIFICATION_TYPE = 4;
    public static final int REQUEST_HEADSET_TYPE = 5;  // 耳机类型
    /**
     * Reuses the code that SpecialPermissionUtils requests with, so its results land in the
     * REQUEST_SPECIAL_ACCESS case.
     */
    public static final int REQUEST_SPECIAL_ACCESS = SpecialPermissionUtils.REQUEST_SPECIAL_ACCESS;
    /**
     * An OK result for this code starts the special-access request, whose answer comes back as
     * REQUEST_SPECIAL_ACCESS.
     */
    public static final int REQUEST_CODE_PAGE_8 = 8;
    /**
     * Handled after the switch, so it is acted on whatever the result code is.
     */
    public static final int REQUEST_LOCATION = 9;
    public static final int REQUEST_SET_TEXT = 10;
    public static final int REQUEST_NOTIFICATION_SETTINGS = 11;
    public static final int REQUEST_CODE_PAGE_12 = 12;
    public static final int REQUEST_KEY_REPLACEMENT = 13;
    public static final int REQUEST_LANGUAGE = 14;
    public static final int REQUEST_LANGUAGE_WARN = 15;
    /**
     * This code and REQUEST_DYNAMIC_ISLAND refresh the notification panel for any result code, not
     * only RESULT_OK.
     */
    public static final int REQUEST_POPUP_SETTING = 16;
    public static final int REQUEST_CODE_PAGE_17 = 17;
    public static final int REQUEST_SIGN_OUT_WARN = 18;
    /**
     * PayIntroActivity is started with this code. An OK result refreshes every page when gestures
     * are supported, and any result refreshes the order panel.
     */
    public static final int REQUEST_CODE_PAGE_19 = 19;
    public static final int REQUEST_LOGIN = 20;
    public static final int REQUEST_THEME_MODE = 21;  // 设置页主题选择
    public static final int REQUEST_ACCOUNT_MANAGER = 22;
    public static final int REQUEST_DYNAMIC_ISLAND = 23;
    public static final int REQUEST_CODE_PAGE_99 = 99;

    public ViewPager viewPager;
    public BottomBarLayout bottomBar;
    public TextView titleView;
    public MainFragment generalFragment;
    public PersonaliseFragment personaliseFragment;
    public PodsToolFragment headsetFragment;
    /**
     * Stays null until onServiceConnected runs, so each use below checks for null and does nothing
     * before the bind completes.
     */
    public PodsService.PodsBinder podsServiceBinder;
    public ServiceConnection serviceConnection;
    /**
     * Created in onCreate. Title taps consult it before the device ID is shared.
     */
    public TapCounter clickThrottle;
    public LoginHelper loginHelper;
    /**
     * Holds a PersonalInfoLoader that is created in onCreate with onSuccessCallback as its
     * listener. onResume asks it to send order requests.
     */
    public PersonalInfoLoader permissionHelper;

    /**
     * After an order sync, the store is marked locked and every page and the notification are
     * refreshed, so that panels depending on the lock state redraw.
     */
    public OrderListener onSuccessCallback = new OrderListener() {
        @Override
        public void onOrderSynced() {
            SettingsStore.getInstance().setLocked(true);
            ToastUtils.showLongToast(getString(R.string.order_success_toast));
            refreshPages();
        }
    };

    /**
     * The order of the adds fixes page positions 0, 1 and 2, which updateTitle and the
     * setCurrentItem(1) call in onCreate rely on.
     */
    private void initFragments() {
        generalFragment = MainFragment.newInstance();
        pageFragments.add(generalFragment);
        personaliseFragment = PersonaliseFragment.newInstance();
        pageFragments.add(personaliseFragment);
        headsetFragment = PodsToolFragment.newInstance();
        pageFragments.add(headsetFragment);
    }

    /**
     * findViews must run before setupViewPager, which dereferences viewPager and bottomBar.
     * initFragments runs first so that the adapter count and the offscreen limit both see all
     * three pages.
     */
    private void initLayout() {
        findViews();
        initFragments();
        setupViewPager();
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The binder arrives
     * asynchronously, and onDestroy unbinds this same connection.
     */
    private void bindPodsService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast throws ClassCastException if the service hands back any other binder
                // type.
                podsServiceBinder = (PodsService.PodsBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, PodsService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        // The grade menu is decided once, when the toolbar is set up, so a later change in the
        // tracker shows only after the activity is recreated.
        DailyGradeTracker dailyGradeTracker = new DailyGradeTracker();
        boolean isGradeReached = dailyGradeTracker.isGradeReady();
        if (isGradeReached) {
            toolbar.setRightVisibility(View.VISIBLE);
            toolbar.setRightImage(R.drawable.ic_toolbar_menu);
            toolbar.setRightClickListener(this::openGradeActivity);
        } else {
            toolbar.setRightVisibility(View.GONE);
        }
        titleView = toolbar.findViewById(R.id.toolbar_title);
        // Starts with the page 0 title. Later page changes update it through onPageSelected.
        titleView.setText(getString(R.string.str_setting_general));
        // Title taps reach onClick, where repeated taps can trigger shareAndPlay.
        findViewById(R.id.toolbar_title).setOnClickListener(this);
    }

    private void findViews() {
        viewPager = findViewById(R.id.viewPager);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    private void openGradeActivity(View v) {
        Intent intent = new Intent(this, GradeActivity.class);
        intent.putExtra(GradeActivity.KEY_SHOW_NOT_AGAIN, false);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.fade_out);
    }

    /**
     * finish() comes before overridePendingTransition so the fade applies to this exit. The
     * toolbar back arrow and the back key both use it.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_out, R.anim.activity_fade_out);
    }

    @Override
    public void onStateChanged() {
        // Does nothing until the service is connected. The scan is restarted, monitoring is
        // switched by single-tap support, then the notification is refreshed.
        if (podsServiceBinder != null) {
            podsServiceBinder.restartScan();
            if (DeviceModelOptions.getInstance().supportsSingleTapControl()) {
                podsServiceBinder.startMonitor();
            } else {
                podsServiceBinder.stopMonitor();
            }
            podsServiceBinder.refreshNotification();
        }
    }

    /** A new headset model needs the same restart, with the monitor the model takes. */
    @Override
    public void onDeviceChanged() {
        onStateChanged();
    }

    /**
     * Joins the registry entries with newlines and adds none after the last one. For example,
     * ["A", "B"] becomes "A\nB". When the registry is empty it returns early and leaves the layout
     * and its text as they are.
     */
    public final void refreshHeadsetInfo() {
        List<String> items = ItemRegistry.getInstance().getItems();
        int size = items.size();
        if (size == 0) {
            return;
        }

        LinearLayout headsetInfoLayout = findViewById(R.id.ll_headset_info);
        headsetInfoLayout.setVisibility(View.VISIBLE);
        TextView codeText = findViewById(R.id.tv_code);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String item = items.get(i);
            if (i < (size - 1)) {
                sb.append(item).append("\n");
            } else {
                sb.append(item);
            }
        }
        codeText.setText(sb.toString());
    }

    /**
     * Needs the fragments from initFragments. The notification is refreshed only if the service is
     * already bound.
     */
    public final void refreshPages() {
        generalFragment.refreshAllPanels();
        headsetFragment.refreshAllPanels();
        personaliseFragment.refreshPanels();
        refreshService();
    }

    /**
     * Opens WarnActivity with the headset-type warning text when the current model options report
     * lacksMode.
     */
    public final void showWarnIfNeeded() {
        if (DeviceModelOptions.getInstance().lacksMode()) {
            WarnActivity.start(this, getString(R.string.headTypeWarnCont));
        }
    }

    public final void setupViewPager() {
        viewPager.setAdapter(new SettingPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count (3), so every page's fragment stays attached and its
        // panels can be refreshed while that page is not in view.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        // Links the bottom bar to the pager, so a tap on the bar switches pages and a swipe
        // updates the bar.
        bottomBar.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                       @Override
                       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                       }

                       @Override
                       public void onPageScrollStateChanged(int state) {

                       }

                       @Override
                       public void onPageSelected(int position) {
                           updateTitle(position);
                       }
                   }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK enters the switch. The location, popup, dynamic-island and page-19 checks
        // below the switch run for any result code.
        if (resultCode == Activity.RESULT_OK) {
            int selectId;
            SettingsStore settings = SettingsStore.getInstance();
            switch (requestCode) {
                case REQUEST_REFRESH:
                case REQUEST_CODE_PAGE_19:
                    if (settings.supportsGestures()) {
                        refreshPages();
                    }
                    break;
                case REQUEST_SELECT:
                    if (null != data) {
                        // The fallback differs per case: 3 here, 2 for four-click and notification
                        // type, and 0 for key replacement, language and theme.
                        selectId = data.getIntExtra("selectId", 3);
                        settings.setDoubleClickEventId(selectId);
                        generalFragment.refreshInteractivePanel();
                    }
                    break;
                case REQUEST_FOUR_CLICK:
                    if (null != data) {
                        selectId = data.getIntExtra("selectId", 2);
                        settings.setFourClickEventId(selectId);
                        generalFragment.refreshInteractivePanel();
                    }
                    break;
                case REQUEST_NOTIFICATION_TYPE:
                    if (null != data) {
                        selectId = data.getIntExtra("selectId", 2);
                        settings.setNotificationTypeId(selectId);
                        generalFragment.refreshNotificationPanel();
                        refreshService();
                    }
                    break;
                case REQUEST_HEADSET_TYPE:
                    if (null != data) {
                        // The chosen model comes back as a HeadsetTypeItem parcelable under "h_t".
                        // A missing item changes nothing.
                        HeadsetTypeItem headsetTypeItem = data.getParcelableExtra("h_t");
                        if (null != headsetTypeItem) {
                            settings.setMode(headsetTypeItem.getMode());
                            // Checked after setMode, so it reflects the newly chosen model. Sound
                            // is forced off when that model has no volume control.
                            if (!DeviceModelOptions.getInstance().supportsVolumeControl()) {
                                settings.setSoundOn(false);
                            }
                            headsetFragment.refreshPodsToolPanel();
                            generalFragment.refreshHeadsetPanel();
                            generalFragment.refreshInteractivePanel();
                            generalFragment.refreshNotificationPanel();
                            generalFragment.panelCallback.onDeviceChanged();
                        }
                    }
                    break;
                case REQUEST_SPECIAL_ACCESS:
                    // Re-checks the grant on return and starts the monitor only if special access
                    // is now held.
                    if (SpecialPermissionUtils.isSpecialAccessGranted(this)) {
                        startServiceAction();
                    }
                    break;
                case REQUEST_CODE_PAGE_8:
                    SpecialPermissionUtils.request(this);
                    break;
                case REQUEST_SET_TEXT:
                    if (null != data) {
                        data.getExtras();
                    }
                    break;
                case REQUEST_NOTIFICATION_SETTINGS:
                    // The notification panel is redrawn only when notifications are enabled for
                    // the app.
                    if (NotificationUtils.isEnabled(this)) {
                        generalFragment.refreshNotificationPanel();
                    }
                    break;
                case REQUEST_KEY_REPLACEMENT:
                    if (null != data) {
                        selectId = data.getIntExtra("selectId", 0);
                        settings.setKeyFunctionReplacement(selectId);
                        generalFragment.refreshInteractivePanel();
                    }
                    break;
                case REQUEST_LANGUAGE:
                    if (null != data) {
                        int chosenLanguage = data.getIntExtra("selectId", 0);
                        // For example, with a stored language of 0, choosing 2 stores 2 and opens
                        // the warning. Choosing 0 again does nothing.
                        int currentLanguage = settings.getLanguage();
                        // The new value is stored and the follow-up request for code 15 is started
                        // only when it differs from the stored language.
                        if (chosenLanguage != currentLanguage) {
                            settings.setLanguage(chosenLanguage);
                            ResultHelper.startForResult(this, REQUEST_LANGUAGE_WARN);
                        }
                    }
                    break;
                case REQUEST_LANGUAGE_WARN:
                    // Passes the warning screen's data to ResultHelper, which handles the
                    // language-change follow-up.
                    ResultHelper.handleResult(this, data);
                    break;
                case REQUEST_CODE_PAGE_17:
                    // Chains into PayIntroActivity under REQUEST_CODE_PAGE_19, so its result is
                    // handled by that code's cases.
                    startActivityForResult(new Intent(this, PayIntroActivity.class), REQUEST_CODE_PAGE_19);
                    overridePendingTransition(R.anim.activity_fade_in, R.anim.fade_out);
                    break;
                case REQUEST_SIGN_OUT_WARN:
                    // Sign-out starts only when the warning screen reported a result.
                    if (WarnActivity.hasResult(data)) {
                        loginHelper.signOut();
                    }
                    break;
                case REQUEST_LOGIN:
                    if (data != null) {
                        // A missing "error_code" extra counts as 0, which falls through to
                        // refreshPages.
                        int errorCode = data.getIntExtra("error_code", 0);
                        if (errorCode == -2) {
                            loginHelper.signOut();
                            // This break leaves the switch, so error code -2 starts a sign-out
                            // instead of refreshing; missing data or any other code falls through
                            // to refreshPages.
                            break;
                        }
                    }
                    refreshPages();
                    break;
                case REQUEST_THEME_MODE:
                    if (null != data) {
                        // themeChanged is set before recreation, and the return ends handling here
                        // because the activity is rebuilt with the new theme.
                        EventBus.getDefault().post("theme_mode_change");
                        int themeMode = data.getIntExtra("selectId", 0);
                        AppSettings.getInstance().setThemeMode(themeMode);
                        themeChanged = true;
                        ThemeModeHelper.recreateWithCurrentTheme(this, true);
                        return;
                    }
                    break;
                case REQUEST_ACCOUNT_MANAGER:
                    // Any OK result from account management signs the user out.
                    loginHelper.signOut();
                    break;
            }
        }
        // Each of these branches returns, so at most one of them runs after the switch.
        if (requestCode == REQUEST_LOCATION) {
            if (PermissionChecks.isLocationGranted(this)) {
                headsetFragment.refreshPodsToolPanel();
            }
            return;
        } else if (requestCode == REQUEST_POPUP_SETTING || requestCode == REQUEST_DYNAMIC_ISLAND) {
            generalFragment.refreshNotificationPanel();
            return;
        } else if (requestCode == REQUEST_CODE_PAGE_19) {
            // Runs for any result from PayIntroActivity, including a cancel, so the order panel
            // always reflects the latest order state.
            headsetFragment.refreshOrderPanel();
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Empties the registry and hides the info area. refreshHeadsetInfo shows the area again
        // once an entry is added.
        if (view.getId() == R.id.tv_clear) {
            ItemRegistry.getInstance().clear();
            findViewById(R.id.ll_headset_info).setVisibility(View.GONE);
        }

        if (R.id.toolbar_title == view.getId()) {
            // The && stops at the gesture check, so isTriggered is not called and taps are not
            // counted while gestures are supported.
            if (!SettingsStore.getInstance().supportsGestures() && clickThrottle.isTriggered()) {
                shareAndPlay();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        abror.sD(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2);
        initToolbar();
        initLayout();
        DialogLauncher.applyStatusBar(this);
        // Bound after initLayout, so onStateChanged and refreshService are no-ops until the
        // connection arrives.
        bindPodsService();
        refreshHeadsetInfo();
        findViewById(R.id.tv_clear).setOnClickListener(this);
        // Registration is paired with the unregister in onDestroy, and it lets onMessageEvent
        // receive PushMessage posts.
        EventBus.getDefault().register(this);
        clickThrottle = new TapCounter(6, 3000L);

        // logoutCallback is a field initializer, so it has already run at construction and is not
        // null here.
        loginHelper = new SocialLoginHelper(this, logoutCallback);

        permissionHelper = new PersonalInfoLoader(this);
        permissionHelper.setListener(onSuccessCallback);
        // When the intent carries "theme_mode_change", the screen opens on position 1, the
        // personalise page. The adapter check guards against a missing or short page list.
        if (getIntent().hasExtra("theme_mode_change")) {
            if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() >= 3) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unbinding is swallowed so that the EventBus unregister below still
        // runs.
        try {
            unbindService(serviceConnection);
        } catch (Exception ignored) {
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same fade exit as the toolbar arrow and is consumed by returning
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread, so it can touch the views in refreshHeadsetInfo directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushMessage event) {
        refreshHeadsetInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records on every pause that the settings screen has been visited.
        AppSettings.getInstance().setHasGoToSettings(Boolean.TRUE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks at most one request. If isPclFlag is false, an order sync is sent. Otherwise an
        // unclosed-loop request is sent when isHspsFlag is false. When both flags are true,
        // nothing is sent.
        if (!AppSettings.getInstance().isPclFlag()) {
            permissionHelper.sendSyncOrder(this);
        } else if (!AppSettings.getInstance().isHspsFlag()) {
            permissionHelper.sendUnclosedLoop(this);
        }
    }

    /**
     * Rebuilds only the headset info list. The fragment pages are not touched.
     */
    public void onDataRefresh() {
        refreshHeadsetInfo();
    }

    public LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void onComplete() {
            // Local state is cleared first, so the user stays signed out locally even if the
            // server call below fails.
            handleLogout();
            ToastUtils.showShortToast(getString(R.string.sign_out_succ));
            Logger.log("onComplete");
            sendLogout(DeviceIdHelper.getDeviceId(Setting2Activity.this));
        }

        public final void sendLogout(String ssoid) {
            ApiClient client = new ApiClient();
            client.logout(ssoid, new Callback<ApiResponse>() {

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // Retrofit gives a null body for a non-2xx response, so such a response logs
                    // "logout - null".
                    Logger.log("logout - " + response.body());
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // A failed server logout is only logged and is not retried.
                    Logger.error("onFailure");
                }
            });
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getString(R.string.sign_out_cancel));
        }

        @Override
        public void onError(Throwable e) {
            // The error message is appended straight to the text, so an exception without a
            // message shows "null".
            ToastUtils.showLongToast(getString(R.string.sign_out_error) + e.getMessage());
        }
    };

    /**
     * With gestures supported, the lock is cleared and every page is refreshed. Otherwise only the
     * order panel is refreshed.
     */
    public final void handleLogout() {
        AppSettings.getInstance().setLoginFlag(Boolean.FALSE);
        if (SettingsStore.getInstance().supportsGestures()) {
            SettingsStore.getInstance().setLocked(false);
            refreshPages();
        } else {
            headsetFragment.refreshOrderPanel();
        }
    }

    public final void refreshService() {
        if (podsServiceBinder != null) {
            podsServiceBinder.refreshNotification();
        }
    }

    /**
     * getItem returns the prebuilt instances from pageFragments. FragmentPagerAdapter asks for a
     * position only when no fragment is attached for it yet.
     */
    public class SettingPagerAdapter extends FragmentPagerAdapter {

        public SettingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }
    }

    /**
     * Any position other than 0, 1 or 2 leaves the title unchanged.
     */
    public final void updateTitle(int position) {
        switch (position) {
            case 0:
                titleView.setText(getString(R.string.str_setting_general));
                break;
            case 1:
                titleView.setText(getString(R.string.str_setting_personalise));
                break;
            case 2:
                titleView.setText(getString(R.string.headsetV2Title));
                break;
        }
    }

    /**
     * Shares the device ID, records it in the registry as the deviceIdTitle text followed by the
     * ID, redraws the info area, and plays a confirmation sound.
     */
    public final void shareAndPlay() {
        String deviceId = DeviceIdHelper.getDeviceId(this);
        ShareHelper.share(this, deviceId);
        String item = getResources().getString(R.string.deviceIdTitle) + deviceId;
        ItemRegistry.getInstance().addItem(item);
        refreshHeadsetInfo();
        MediaPlayer player = MediaPlayer.create(this, R.raw.play_success);
        // Releases the player when playback ends, so each share does not keep a MediaPlayer alive.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * Shown at most once. The flag is set right after the launch, and the choice returns under
     * REQUEST_HEADSET_TYPE together with the current mode passed in.
     */
    public final void showSelectList() {
        if (!AppSettings.getInstance().isShownSetHeadsetType()) {
            SettingsStore settings = SettingsStore.getInstance();
            String title = getResources().getString(R.string.str_headset_type);
            SelectListActivity.start(this, DeviceModelOptions.getInstance().getItems(this), title, settings.getMode(), REQUEST_HEADSET_TYPE);
            AppSettings.getInstance().setShownSetHeadsetType(Boolean.TRUE);
        }
    }

    /**
     * Called once special access is granted. Nothing happens if the service is not bound yet.
     */
    public final void startServiceAction() {
        if (podsServiceBinder != null) {
            podsServiceBinder.initMonitor();
        }
    }
}
