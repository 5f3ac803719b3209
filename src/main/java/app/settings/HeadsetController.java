/*
 * Tracks one headset for the whole app through a lazily created singleton. It passes each change
 * on to the attached StatusListener, the Notifier, NotificationCenter and a home-screen widget
 * broadcast. onConnected records the device, tells the listener and may pop up the splash screen.
 * onHeadsetConnected stores the newest HeadsetInfo, then refreshes the notification, connection
 * check, listener, name, widget and status card in that order. checkConnection and the nested
 * ConnectionTimeout decide when a quiet headset counts as gone: a 12000 ms timer is pushed back by
 * each valid update, and when it fires, disconnect clears the device and the info. setAppContext
 * must run before anything that reads resources. The Handlers created here bind to the calling
 * thread's Looper.
 */
package app.settings;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.activity.ActivityTracker;
import app.airpods.AirPodsScanner;
import app.battery.BatteryState;
import app.ble.DeviceIconMapper;
import app.island.IslandSettings;
import app.listener.StatusListener;
import app.location2.DefaultPlayerCallback;
import app.location2.PlayerCallback;
import app.log.Logger;
import app.model.ConnectionStatus;
import app.headset.HeadsetInfo;
import app.notice.NotificationBuilder;
import app.notification.Notifier;
import app.options.DeviceModelOptions;
import app.notification.NotificationCenter;
import app.support.util.BluetoothUtils;
import app.support.util.DeviceNames;
import app.util.AppLogger;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.main.MainActivity;
import com.zalrelia.podstool.view.splash.SplashActivity;
import com.zalrelia.podstool.view.widget.bean.WidgetBean;

/**
 * 耳机设备控制器 - 管理耳机蓝牙连接、状态同步、桌面Widget更新等核心功能
 */
public class HeadsetController {

    /**单例实例*/
    private static HeadsetController instance;
    /**是否已绑定界面*/
    private boolean bound = false;
    /**StatusListener是否已关闭（防止重复关闭）*/
    private boolean closed = false;
    /**设备名称缓存*/
    private String deviceName = null;
    /**是否正在重新连接中*/
    private volatile boolean reconnecting = false;
    /**最近一次收到耳机信息的时间戳（ms）*/
    private long connectTime = 0L;
    /**自动连接开关*/
    private boolean autoConnect = true;
    /**静音状态*/
    private boolean muted = false;
    /**电池电量*/
    private int batteryLevel = 0;
    /**是否正在充电*/
    private boolean charging = false;
    /**应用上下文*/
    private Context appContext;
    /**主UI监听器（活动界面回调）*/
    private StatusListener statusListener;
    /**当前设备信息*/
    private volatile HeadsetInfo headsetInfo;
    /**连接超时管理器*/
    private ConnectionTimeout timeout = new ConnectionTimeout();
    /**通知服务*/
    private Notifier notifier;
    /**当前连接的蓝牙设备*/
    private volatile BluetoothDevice device;
    /**自动关闭界面计时器*/
    private AutoOffTimer autoOff = new AutoOffTimer();
    /**播放器回调*/
    private PlayerCallback playerCallback = new DefaultPlayerCallback();

    /**
     * 获取单例实例（双重检查锁定）
     */
    public static HeadsetController getInstance() {
        // Created on first use, which also builds both timers and their Handlers. The second null
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (HeadsetController.class) {
                if (instance == null) {
                    instance = new HeadsetController();
                }
            }
        }
        return instance;
    }

    /**
     * 重置控制器状态并发送空Widget
     * @param context 上下文
     */
    public void reset(Context context) {
        // The order matters. disconnect first blanks the info and calls onHeadsetInfo and
        // onDisconnected. closeAndNotify then closes and nulls the listener if it is bound, and
        // posts the unconnected card. If these ran the other way round, a bound listener would be
        // gone before it heard about the disconnect.
        disconnect();
        closeAndNotify();
        sendWidgetEmpty(context);
    }

    /**
     * 断开连接并清理资源
     */
    private void disconnect() {
        // The device is cleared first, so updateNotification, which needs a device, stops posting.
        // The listener receives a fresh empty HeadsetInfo rather than null. The name cache is
        // cleared last, so the next getDeviceName falls back to the unconnected string.
        this.device = null;
        resetInfo();
        if (this.statusListener != null) {
            this.statusListener.onHeadsetInfo(this.headsetInfo);
            this.statusListener.onDisconnected();
        }
        if (this.notifier != null) {
            this.notifier.cancel();
        }
        clearName();
    }

    /** onPause回调 - 通知状态监听器 */
    public void onPause() {
        if (this.statusListener != null) {
            this.statusListener.onPause();
        }
    }

    public void onResume() {
    }

    /**
     * 耳机信息更新回调
     * @param context 上下文
     * @param headsetInfo 耳机信息
     */
    public void onHeadsetConnected(Context context, HeadsetInfo headsetInfo) {
        // The timestamp, the scanner's scan-timer cancel and the model callback run for every
        // update, even when the reconnecting flag makes the method stop just below.
        this.connectTime = System.currentTimeMillis();
        AirPodsScanner.getInstance().cancelScanTimer();
        if (this.playerCallback != null && headsetInfo != null) {
            this.playerCallback.onModelChanged(headsetInfo.getModel());
        }
        // reconnecting is true for one second after checkConnection resets on a failed reconnect.
        // Any update in that window is dropped, so the reset state stays in place.
        if (this.reconnecting) {
            return;
        }
        // A null argument is stored as it is, and nothing else runs. getHeadsetInfo later replaces
        // the null with an empty HeadsetInfo.
        this.headsetInfo = headsetInfo;
        if (this.headsetInfo != null) {
            // The notification is refreshed before checkConnection, which may re-arm the timeout,
            // show alerts or reset the controller. scheduleAutoOff does nothing while a countdown
            // is already running, so repeated updates do not push auto-off back.
            refreshStatus();
            checkConnection(context);
            if (this.statusListener != null) {
                this.statusListener.onHeadsetInfo(this.headsetInfo);
                this.autoOff.scheduleAutoOff();
            }
            updateName();
            sendWidgetWith(context, headsetInfo);
            showNotification(this.headsetInfo);
        }
    }

    /** 更新设备名称到UI */
    private void updateName() {
        // The name is pushed only while the listener reports none set, so a name the UI already
        // shows is left alone.
        if (this.statusListener != null && !this.statusListener.isNameSet()) {
            this.statusListener.setDeviceName(getDeviceName());
        }
    }

    /** 刷新Widget显示 */
    private void refreshWidget() {
        // The widget content comes from getHeadsetInfo and the cached name, not from the level
        // given to setBattery. Without an app context, only a log line is written.
        if (this.appContext != null) {
            if (getHeadsetInfo().isValid()) {
                sendWidget(this.appContext, new WidgetBean(getDeviceName(), getHeadsetInfo()));
            } else {
                sendWidget(this.appContext, new WidgetBean(false));
            }
        } else {
            Logger.log("context == null");
        }
    }

    /** 刷新状态 - 委托给updateNotification(false) */
    private void refreshStatus() {
        updateNotification(false);
    }

    /**
     * 更新通知显示
     * @param force 为true时跳过重复检查
     */
    public void updateNotification(boolean force) {
        // All four conditions must hold: a notifier, an info object, a known device and valid
        // info. force is passed on to the notifier. In this class, only runTest passes true.
        if (this.notifier != null && this.headsetInfo != null && this.device != null && this.headsetInfo.isValid()) {
            this.notifier.showNotification(this.headsetInfo, getDeviceName(), force);
        }
    }

    /**
     * 刷新UI状态
     * @param context 上下文
     */
    public void refreshUi(Context context) {
        // The widget is sent first. The notification is then cancelled if no valid info is held.
        sendCurrentWidget(context);
        cancelNotificationIfIdle();
    }

    /** 清空设备名称缓存 */
    private void clearName() {
        this.deviceName = null;
    }

    /** 重置耳机信息 */
    private void resetInfo() {
        this.headsetInfo = new HeadsetInfo();
    }

    /** 通知状态变化 */
    public void notifyStateChanged() {
        if (this.statusListener != null) {
            this.statusListener.onStateChanged();
        }
    }

    /**
     * 发送Widget更新
     * @param context 上下文
     * @param widgetBean Widget数据
     */
    private void sendWidget(Context context, WidgetBean widgetBean) {
        broadcastWidget(context, widgetBean);
    }

    /**
     * 广播Widget更新
     * @param context 上下文
     * @param widgetBean Widget数据
     */
    private void broadcastWidget(Context context, WidgetBean widgetBean) {
        // setPackage keeps the broadcast inside this app's own receivers. The extras class loader
        // is set so that WidgetBean can be rebuilt from the extras.
        Intent intent = new Intent(AppConstants.WidgetActions.widgetUpdateAction);
        intent.putExtra(AppConstants.IntentKeys.widgetBatteryData, widgetBean);
        intent.setExtrasClassLoader(WidgetBean.class.getClassLoader());
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ItemRegistry.getInstance().addAndSend(this.appContext.getResources().getString(R.string.refresh_widget_fail));
        }
    }

    /** 发送Widget（带设备信息） */
    private void sendWidgetWith(Context context, HeadsetInfo headsetInfo) {
        postWidget(context, new WidgetBean(getDeviceName(), headsetInfo));
    }

    /** 发送空Widget（断开状态） */
    private void sendWidgetEmpty(Context context) {
        postWidget(context, new WidgetBean(false));
    }

    /**
     * 设置应用上下文
     * @param context 上下文
     */
    public void setAppContext(Context context) {
        // The application context is kept instead of the caller's context, so the singleton does
        // not hold on to an Activity. It must be set before getDeviceName, showAlerts or any of
        // the notices built here.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 设置蓝牙设备
     * @param device 蓝牙设备
     */
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * 设置电池状态
     * @param level 电量
     * @param isCharging 是否充电中
     */
    public void setBattery(int level, boolean isCharging) {
        // The level and the charging flag are only stored and handed back by the getters. The
        // widget refresh that follows does not read them.
        this.batteryLevel = level;
        this.charging = isCharging;
        refreshWidget();
    }

    /** 设置自动连接开关 */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    /** 设置静音状态 */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** 设置状态监听器 */
    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /** 设置绑定状态，解绑时清除监听器并取消自动关闭 */
    public void setBound(boolean bound) {
        // Unbinding drops the listener and cancels any pending auto-off, so a countdown started
        // earlier no longer fires. Passing true only sets the flag.
        this.bound = bound;
        if (!bound) {
            this.statusListener = null;
            this.autoOff.cancelAutoOff();
        }
    }

    /** 设置通知服务 */
    public void setNotifier(Notifier notificationService) {
        this.notifier = notificationService;
    }

    /**
     * 检查连接状态并处理超时
     * @param context 上下文
     */
    private void checkConnection(Context context) {
        // Branch rules. Active with valid info re-arms the timeout, while active with invalid info
        // changes nothing. In range with valid info re-arms as well. In range with invalid info,
        // on a model without volume control, asks the scanner to reconnect; if the scanner
        // refuses, the controller resets and mutes updates for 1000 ms. Neither active nor in
        // range stops the timeout. On a model with volume control, that last case also closes the
        // UI when the status says not connected; a null status leaves it open.
        if (this.headsetInfo.isActive()) {
            if (this.headsetInfo.isValid()) {
                this.timeout.startWait();
            }
        } else if (this.headsetInfo.isInRange()) {
            if (this.headsetInfo.isValid()) {
                this.timeout.startWait();
            } else if (!DeviceModelOptions.getInstance().supportsVolumeControl()) {
                if (!AirPodsScanner.getInstance().reconnect()) {
                    Logger.log("！airPodsBean.isValid()");
                    reset(context);
                    // The flag is set after reset, so reset itself runs normally. The Handler
                    // posts to the calling thread's Looper and clears the flag 1000 ms later.
                    this.reconnecting = true;
                    new Handler().postDelayed(() -> this.clearReconnecting(), 1000L);
                }
            }
        } else {
            this.timeout.stopWait();
            if (DeviceModelOptions.getInstance().supportsVolumeControl()) {
                ConnectionStatus status = this.headsetInfo.getConnectionStatus();
                if (status != null && !status.isConnected()) {
                    closeAndNotify();
                }
            }
        }
    }

    /** 发送Widget到系统 */
    private void postWidget(Context context, WidgetBean widgetBean) {
        sendWidget(context, widgetBean);
    }

    /**
     * 连接成功后通知UI处理
     * @param context 上下文
     * @param device 蓝牙设备
     */
    public void onConnected(Context context, BluetoothDevice device, boolean isActive) {
        // stopWait also clears waiting, so the next valid update through checkConnection shows the
        // alerts again. closed is cleared so that closeListener can work once more for this
        // connection.
        this.timeout.stopWait();
        this.closed = false;
        this.device = device;
        updateName();
        if (this.statusListener != null) {
            this.statusListener.onConnected();
        }
        showAlerts();
    }

    /**
     * 显示通知
     * @param headsetInfo 耳机信息
     */
    private void showNotification(HeadsetInfo headsetInfo) {
        // When supportsGestures is true (SettingsStore's locked flag), the card shows the device
        // name, plus the battery and charging state from BatteryState. Otherwise it shows the
        // unlock description with no battery and not charging.
        BatteryState deviceBean = BatteryState.of(headsetInfo);
        NotificationBuilder notificationBuilder = new NotificationBuilder().setIcon(DeviceIconMapper.getIconResId(headsetInfo.getModel()));
        if (SettingsStore.getInstance().supportsGestures()) {
            notificationBuilder.setTitle(getDeviceName()).setBattery(deviceBean.getBattery()).setCharging(deviceBean.isCharging());
        } else {
            notificationBuilder.setTitle(this.appContext.getString(R.string.unlock_desp)).setBattery(HeadsetInfo.NO_BATTERY).setCharging(false);
        }
        NotificationCenter.getInstance().show(notificationBuilder);
    }

    /**
     * 显示警告通知
     * @param landscape 是否横屏
     */
    private void showWarning(boolean landscape) {
        IslandSettings islandSettings = IslandSettings.getInstance();
        if (islandSettings.isOpen()) {
            // The warning is shown only while island settings are open. In landscape, it also
            // needs the island lock-screen option. It is posted through showInSlot with slot 1,
            // not through show.
            if (!landscape || islandSettings.isLockScreen()) {
                NotificationBuilder notificationBuilder = new NotificationBuilder().setIcon(DeviceIconMapper.getIconResId(DeviceModelOptions.getInstance().getCategory())).setTitle(this.appContext.getResources().getString(R.string.wait_rect_data)).setBattery(HeadsetInfo.NO_BATTERY).setCharging(false);
                NotificationCenter.getInstance().showInSlot(1, notificationBuilder);
            }
        }
    }

    /**
     * 弹出启动界面
     * @param landscape 为true时还需对应设置开启才会弹出
     */
    private void launchSplash(boolean landscape) {
        // The splash screen is started only when canShowPopup agrees and no UI is bound. NEW_TASK
        // is needed because the start comes from the application context, which has no task of its
        // own. A failure is logged through AppLogger and not thrown.
        if (!canShowPopup(landscape)) {
            return;
        }
        if (!this.bound) {
            try {
                Intent intent = new Intent(this.appContext, SplashActivity.class);
                // 清除栈顶、单例复用并在新任务中启动
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AppConstants.IntentKeys.launchSrc, AppConstants.LaunchSource.serviceSource);
                this.appContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logError(this.appContext, e, "弹窗失败");
            }
        }
    }

    /**
     * 根据屏幕方向弹出界面并显示警告通知
     */
    private void showAlerts() {
        // One orientation reading feeds both calls, so the splash screen and the warning agree on
        // whether the screen is in landscape.
        boolean landscape = BluetoothUtils.isLandscape(this.appContext);

        launchSplash(landscape);
        showWarning(landscape);
    }

    /**
     * 显示断开状态通知
     */
    private void showDisconnectNotice() {
        // The disconnect icon and the unconnected text replace the status card, and then
        // NotificationCenter is asked to update.
        NotificationBuilder noticeBuilder = new NotificationBuilder().setIcon(R.drawable.ic_airpods_disconnect).setTitle(this.appContext.getResources().getString(R.string.unconnected)).setBattery(HeadsetInfo.NO_BATTERY).setCharging(false);
        NotificationCenter.getInstance().show(noticeBuilder);
        NotificationCenter.getInstance().update();
    }

    /** 延迟执行测试（5秒后） */
    private void scheduleCheck() {
        // The Handler uses the calling thread's Looper, and runTest runs there 5000 ms later.
        new Handler().postDelayed(() -> this.runTest(), 5000L);
    }

    /** 关闭状态监听器（仅第一次有效） */
    private void closeListener() {
        // closed is set after a real close and is cleared only by onConnected, so repeated
        // disconnects close the listener once. bound is cleared even when nothing was closed,
        // which lets launchSplash run again.
        if (this.closed) {
            return;
        }
        if (this.bound && this.statusListener != null) {
            this.closed = true;
            this.statusListener.close();
            this.statusListener = null;
        }
        this.bound = false;
    }

    /** 关闭监听器并显示断开通知 */
    private void closeAndNotify() {
        closeListener();
        showDisconnectNotice();
    }

    /** 获取当前耳机信息 */
    public HeadsetInfo getHeadsetInfo() {
        // This method never returns null. A missing info is replaced by an empty HeadsetInfo,
        // which is kept in the field.
        if (this.headsetInfo != null) {
            return this.headsetInfo;
        } else {
            this.headsetInfo = new HeadsetInfo();
            return this.headsetInfo;
        }
    }

    /** 获取当前蓝牙设备 */
    public BluetoothDevice getDevice() {
        return this.device;
    }

    /** 获取电池电量 */
    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    /** 获取设备名称（带缓存） */
    public String getDeviceName() {
        // The name is cached until clearName runs from disconnect. It comes from DeviceNames when
        // a device is set, and from the unconnected string when none is. That fallback is cached
        // too and is kept until the next clearName.
        String cachedName = this.deviceName;
        if (cachedName != null) {
            return cachedName;
        }
        String defaultName = this.appContext.getResources().getString(R.string.unconnected);
        if (this.device != null) {
            defaultName = DeviceNames.getName(this.device);
        }
        this.deviceName = defaultName;
        return this.deviceName;
    }

    /** 获取连接时间戳 */
    public long getConnectTime() {
        return this.connectTime;
    }

    /** 获取状态监听器 */
    public StatusListener getStatusListener() {
        return this.statusListener;
    }

    /** 无有效耳机信息时取消通知 */
    private void cancelNotificationIfIdle() {
        // A notifier is needed to cancel, and valid info keeps the notification in place.
        if (!getHeadsetInfo().isValid() && this.notifier != null) {
            this.notifier.cancel();
        }
    }

    /** 根据当前连接状态发送对应Widget */
    private void sendCurrentWidget(Context context) {
        // Valid info sends the name and the info. Anything else sends the empty disconnected
        // widget.
        if (getHeadsetInfo().isValid()) {
            sendWidgetWith(context, getHeadsetInfo());
        } else {
            sendWidgetEmpty(context);
        }
    }

    /** 判断是否有电池信息 */
    private boolean hasBatteryInfo() {
        return this.headsetInfo != null && (this.headsetInfo.getLeftBattery() != HeadsetInfo.NO_BATTERY || this.headsetInfo.getRightBattery() != HeadsetInfo.NO_BATTERY || this.headsetInfo.getCaseBattery() != HeadsetInfo.NO_BATTERY);
    }

    /** 是否充电中 */
    public boolean isCharging() {
        return this.charging;
    }

    /** 是否自动连接 */
    public boolean isAutoConnect() {
        return this.autoConnect;
    }

    /** 是否静音 */
    public boolean isMuted() {
        return this.muted;
    }

    /** 判断主界面是否在前台 */
    private boolean isInForeground() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        return activity != null && activity instanceof MainActivity;
    }

    /**
     * 判断是否可以显示弹窗
     * @param landscape 为true时还需对应设置开启
     */
    private boolean canShowPopup(boolean landscape) {
        SettingsStore settingsStore = SettingsStore.getInstance();
        // The popup setting must be on; on the lock screen the lock-screen pop-up must be on as well.
        if (!settingsStore.isPopupEnabled()) {
            return false;
        }
        // The lock-screen option is consulted only while the keyguard restricts input. With the
        // screen unlocked, the general switch alone decides.
        if (((KeyguardManager) this.appContext.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            if (!settingsStore.isLockScreenPopup()) {
                return false;
            }
        }
        // In landscape, the popup also needs supportsAdaptive, which SettingsStore fills through
        // setNightMode.
        if (landscape && !settingsStore.supportsAdaptive()) {
            Logger.log("横屏状态");
            return false;
        }
        return true;
    }

    /** 清除重连标志 */
    private void clearReconnecting() {
        // Runs from the Handler posted in checkConnection 1000 ms after the reset, which lets
        // onHeadsetConnected work again.
        this.reconnecting = false;
    }

    /** 运行测试逻辑（设置模拟电量数据） */
    private void runTest() {
        // Fixed values 50, 60 and 10 for left, right and case. updateNotification(true) still shows
        // nothing unless a device is set and this info counts as valid.
        this.headsetInfo = new HeadsetInfo();
        this.headsetInfo.setLeftBattery(50);
        this.headsetInfo.setRightBattery(60);
        this.headsetInfo.setCaseBattery(10);
        updateNotification(true);
        Logger.log("test()");
    }

    /**
     * Closes the listener a set number of seconds after the first info update that finds a
     * listener. running blocks re-arming until the task runs or cancelAutoOff clears it.
     */
    private class AutoOffTimer {
        private Handler handler = new Handler();
        private Runnable autoOffTask = new Runnable() {
            @Override
            public void run() {
                HeadsetController.this.closeListener();
                AutoOffTimer.this.running = false;
            }
        };
        private boolean running = false;

        /** 取消自动关闭计划 */
        private void cancelAutoOff() {
            handler.removeCallbacks(this.autoOffTask);
            this.running = false;
        }

        /** 按设置的秒数启动自动关闭计划 */
        private void scheduleAutoOff() {
            if (this.running) {
                return;
            }
            SettingsStore settingsStore = SettingsStore.getInstance();
            if (settingsStore.getAutoOffDelay() > 0) {
                // The delay is in seconds and is turned into milliseconds here, so 8 gives 8000
                // ms. A delay of 0 or less leaves the timer unarmed and running false.
                this.handler.postDelayed(this.autoOffTask, settingsStore.getAutoOffDelay() * 1000);
                this.running = true;
            }
        }
    }

    /**
     * The Handler binds to the Looper of the thread that built the controller. Only messages with
     * what equal to 1 are acted on.
     */
    private class ConnectionTimeout {

        private volatile boolean waiting = false;
        private final long timeoutMillis = 12000L;
        private final int timeoutWhat = 1;
        private volatile long lastTime = 0L;
        private volatile boolean cancelled = false;
        private Handler timeoutHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message message) {
                super.handleMessage(message);
                // When the timeout fires, waiting is cleared and the timer stopped before
                // disconnect. This lets the next valid update start a new wait with alerts.
                if (message.what == timeoutWhat) {
                    Logger.log("MSG_TIMEOUT");
                    ConnectionTimeout.this.stopWait();
                    HeadsetController.this.disconnect();
                }
            }
        };

        private void startWait() {
            // Each valid update pushes the timeout back, so the controller disconnects once no
            // update came for timeoutMillis. Alerts fire only on the change from not waiting to
            // waiting, so repeated valid updates show them once until stopWait re-arms it.
            this.timeoutHandler.removeMessages(timeoutWhat);
            this.timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, timeoutMillis);
            if (!this.waiting) {
                this.waiting = true;
                HeadsetController.this.showAlerts();
            }
        }

        /**
         * Clears waiting so the next startWait shows the alerts again, and drops any pending
         * timeout message.
         */
        private void stopWait() {
            this.waiting = false;
            this.timeoutHandler.removeMessages(timeoutWhat);
        }
    }
}
