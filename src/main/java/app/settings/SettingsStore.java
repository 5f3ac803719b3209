/*
 * Keeps an in-memory copy of the app's settings in a lazily created singleton backed by
 * AppSettings. load copies each stored value into its field. Each setter that persists updates its
 * field and writes the value straight through. The getters and supports checks read only the
 * fields, so stored values show only after load has run. label and autoReset are never written to
 * the store and load does not read them, so they last only for the life of the process. Several
 * fields are stored under store methods with different names, and several supports checks return
 * those fields.
 */
package app.settings;

/**
 * 设置存储类，负责管理应用的所有配置项
 * 提供各种设置项的获取和设置方法，以及设备特性支持状态检查
 */
public class SettingsStore {
    /**
     * 设置存储单例实例(私有, 通过单例模式访问)
     */
    private static SettingsStore instance;
    /**
     * 配置项码/模式
     */
    private int mode;
    /**
     * Read from and written through the store's popup style getter and setter.
     */
    private int popupStyle;
    private int popupOffset;
    /**
     * Auto-off delay in seconds. HeadsetController's auto-off timer multiplies it by 1000, and a
     * value of 0 or less turns auto-off off.
     */
    private int autoOffDelay;
    /**配置标签或名称*/
    private String label;
    private int doubleClickEventId;
    private int fourClickEventId;
    /**速度配置*/
    private int reportedModel;
    private int keyFunctionReplacement;
    private int language;
    private int popupWidth;
    /**通知样式*/
    private int notificationTypeId;
    private int notificationIconType;
    /**
     * Stored as the store's filter-data flag and returned by supportsSensor.
     */
    private boolean soundOn;
    /**
     * Stored as the store's exclude-from-recents flag and returned by supportsSpatial.
     */
    private boolean vibrationOn;
    private int receiveDataMode;
    private boolean pauseWhenPutOff;
    private boolean playWhenWear;
    /**
     * Stored as the store's lpw flag. supportsAdaptive returns it, and HeadsetController requires
     * it for popups in landscape.
     */
    private boolean nightMode;
    /**
     * Stored as the store's pop-window flag. HeadsetController's canShowPopup refuses every popup
     * while this is false.
     */
    private boolean popupEnabled;
    private boolean lockScreenPopup;
    private boolean lowLatency;
    private boolean showNotification;
    private boolean hideWidgetWhenDisconnected;
    private boolean swapLeftRight;
    private boolean sensorReady;
    private boolean gestureReady;
    private int widgetBackgroundColor;
    private int widgetDividerColor;
    private int widgetFontColor;
    /**
     * Stored as the store's wtm value.
     */
    private int depth;
    private int widgetTitleBackgroundColor;
    /**持久化设置*/
    private AppSettings store = AppSettings.getInstance();
    /**
     * Loaded from isUnlocked and written with setUnlockFlag. supportsGestures returns it, and when
     * it is true HeadsetController's status card shows the device name and battery.
     */
    private boolean locked = false;
    /**
     * Kept only in memory and returned by supportsAnc. After a restart it is false until
     * setAutoReset runs.
     */
    private boolean autoReset = false;
    private boolean initialized = false;
    private int cursor = 0;

    /**
     * 获取设置存储单例实例(懒加载模式), 保证全局唯一实例
     */
    public static SettingsStore getInstance() {
        // Lazily created. Fields start at Java defaults (0, false, null) until load reads them
        // back from store; the setters below change them.
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    /**
     * 从持久化设置读回各字段(应用启动时调用)。直接赋值字段, 以免setLocked重写令牌
     */
    public void load() {
        // Must run before the getters are relied on. Until then, every field keeps its Java
        // default, so popups and auto-off read as off.
        this.mode = store.getAirpodsTypeId();
        this.popupStyle = store.getPopupStyle();
        this.popupOffset = store.getPopupOffset();
        this.autoOffDelay = store.getAutoOffDelay();
        this.doubleClickEventId = store.getDoubleClickEventId();
        // vibrationOn comes from the exclude-from-recents flag and soundOn from the filter-data
        // flag, which are the same flags their setters write.
        this.vibrationOn = store.isExcludeFromRecents();
        this.soundOn = store.isFilterData();
        this.fourClickEventId = store.getFourClickEventId();
        // locked takes the isUnlocked value as it is, so true here means the same as true passed
        // to setLocked.
        this.locked = store.isUnlocked();
        this.reportedModel = store.getHeadsetTypeFlag();
        this.keyFunctionReplacement = store.getKeyFunctionReplacement();
        // nightMode is read from the lpw flag that setNightMode writes.
        this.nightMode = store.isLpwFlag();
        this.language = store.getLanguage();
        this.popupWidth = store.getPopupWidth();
        this.lockScreenPopup = store.isLockScreenPopup();
        this.lowLatency = store.isLowLatency();
        this.showNotification = store.isShowNotification();
        this.notificationTypeId = store.getNotificationTypeId();
        this.pauseWhenPutOff = store.isPauseWhenPutOff();
        this.playWhenWear = store.isPlayWhenWear();
        this.popupEnabled = store.isPopWindow();
        this.receiveDataMode = store.getReceiveDataMode();
        this.notificationIconType = store.getNotificationIconType();
        this.swapLeftRight = store.isSwapLeftRight();
        this.widgetBackgroundColor = store.getWidgetBackgroundColor();
        this.widgetDividerColor = store.getWidgetDividerColor();
        this.widgetFontColor = store.getWidgetFontColor();
        this.hideWidgetWhenDisconnected = store.isHideWidgetWhenDisconnected();
        // depth is read from the wtm value that setDepth writes.
        this.depth = store.getWtmValue();
        this.widgetTitleBackgroundColor = store.getWidgetTitleBackgroundColor();
    }

    /**
     * 锁屏时是否弹窗
     *
     * @return true 已开启
     */
    public boolean isLockScreenPopup() {
        return this.lockScreenPopup;
    }

    /**
     * 是否低延迟扫描
     *
     * @return true 已开启
     */
    public boolean isLowLatency() {
        return this.lowLatency;
    }

    /**
     * 是否显示通知开关
     *
     * @return true 已开启
     */
    public boolean isShowNotification() {
        return this.showNotification;
    }

    /**
     * 摘下耳机时是否暂停播放
     *
     * @return true 已开启
     */
    public boolean isPauseWhenPutOff() {
        return this.pauseWhenPutOff;
    }

    /**
     * 戴上耳机时是否开始播放
     *
     * @return true 开启
     */
    public boolean isPlayWhenWear() {
        return this.playWhenWear;
    }

    /**
     * 弹窗开关状态
     *
     * @return true 开启
     */
    public boolean isPopupEnabled() {
        return this.popupEnabled;
    }

    /**
     * 是否交换左右耳电量
     */
    public boolean isSwapLeftRight() {
        return this.swapLeftRight;
    }

    /**
     * 未连接耳机时是否隐藏小部件
     */
    public boolean isHideWidgetWhenDisconnected() {
        return this.hideWidgetWhenDisconnected;
    }

    /**
     * 设置模式
     *
     * @param mode 模式值
     */
    public void setMode(int mode) {
        // Each persisted setter keeps the in-memory value and writes it through to store; the
        // getters read only the in-memory field, which load fills at start.
        this.mode = mode;
        this.store.setAirpodsTypeId(mode);
    }

    /**
     * 设置弹窗样式
     *
     * @param popupStyle 样式值
     */
    public void setPopupStyle(int popupStyle) {
        this.popupStyle = popupStyle;
        this.store.setPopupStyle(popupStyle);
    }

    /**
     * 设置弹窗偏移
     *
     * @param popupOffset 偏移值
     */
    public void setPopupOffset(int popupOffset) {
        this.popupOffset = popupOffset;
        this.store.setPopupOffset(popupOffset);
    }

    /**
     * 设置自动恢复状态
     *
     * @param autoReset 是否自动恢复
     */
    public void setAutoReset(boolean autoReset) {
        // Memory only: there is no store write, so load cannot bring it back after a restart.
        this.autoReset = autoReset;
    }

    /**
     * 设置弹窗自动关闭延时(秒)
     *
     * @param autoOffDelay 延时秒数
     */
    public void setAutoOffDelay(int autoOffDelay) {
        // A new value takes effect the next time HeadsetController's auto-off timer is scheduled.
        // A countdown already running keeps its old delay.
        this.autoOffDelay = autoOffDelay;
        this.store.setAutoOffDelay(autoOffDelay);
    }

    /**
     * 设置标签
     *
     * @param label 标签文本
     */
    public void setLabel(String label) {
        // Memory only, like autoReset. getLabel returns null until this is called.
        this.label = label;
    }

    /**
     * 设置双击动作
     *
     * @param doubleClickEventId 动作ID
     */
    public void setDoubleClickEventId(int doubleClickEventId) {
        this.doubleClickEventId = doubleClickEventId;
        this.store.setDoubleClickEventId(doubleClickEventId);
    }

    /**
     * 设置振动开关状态
     *
     * @param vibration 是否开启振动
     */
    public void setVibrationOn(boolean vibration) {
        this.vibrationOn = vibration;
        // Written as the store's exclude-from-recents flag, which load reads back into
        // vibrationOn.
        this.store.setExcludeFromRecents(vibration);
    }

    /**
     * 设置声音开关状态
     *
     * @param sound 是否开启声音
     */
    public void setSoundOn(boolean sound) {
        this.soundOn = sound;
        // Written as the store's filter-data flag, which load reads back into soundOn.
        this.store.setFilterData(sound);
    }

    /**
     * 设置四击动作
     *
     * @param fourClickEventId 动作ID
     */
    public void setFourClickEventId(int fourClickEventId) {
        this.fourClickEventId = fourClickEventId;
        this.store.setFourClickEventId(fourClickEventId);
    }

    /**
     * 设置锁定状态
     *
     * @param locked 是否锁定
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // Written through setUnlockFlag, whose value load reads back through isUnlocked.
        this.store.setUnlockFlag(locked);
    }

    /**
     * 设置耳机上报的型号
     *
     * @param reportedModel 型号值
     */
    public void setReportedModel(int reportedModel) {
        this.reportedModel = reportedModel;
        this.store.setHeadsetTypeFlag(reportedModel);
    }

    /**
     * 设置按键功能替换
     *
     * @param keyFunctionReplacement 替换项ID
     */
    public void setKeyFunctionReplacement(int keyFunctionReplacement) {
        this.keyFunctionReplacement = keyFunctionReplacement;
        this.store.setKeyFunctionReplacement(keyFunctionReplacement);
    }

    /**
     * 设置夜间模式
     *
     * @param nightMode 是否开启夜间模式
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Written as the store's lpw flag. Because supportsAdaptive returns this field, it
        // switches landscape popups on or off at once.
        this.store.setLpwFlag(nightMode);
    }

    /**
     * 设置语言
     *
     * @param language 语言ID
     */
    public void setLanguage(int language) {
        this.language = language;
        this.store.setLanguage(language);
    }

    /**
     * 设置弹窗宽度
     *
     * @param popupWidth 宽度值
     */
    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
        this.store.setPopupWidth(popupWidth);
    }

    /**
     * 设置锁屏弹窗
     *
     * @param lockScreenPopup 锁屏时是否弹窗
     */
    public void setLockScreenPopup(boolean lockScreenPopup) {
        this.lockScreenPopup = lockScreenPopup;
        this.store.setLockScreenPopup(lockScreenPopup);
    }

    /**
     * 设置低延迟扫描
     *
     * @param lowLatency 是否低延迟
     */
    public void setLowLatency(Boolean lowLatency) {
        // The Boolean is unboxed when assigned to the primitive field. A null argument throws
        // NullPointerException before the store is written, and the same holds for the other
        // Boolean setters.
        this.lowLatency = lowLatency;
        this.store.setLowLatency(lowLatency);
    }

    /**
     * 设置是否显示通知
     */
    public void setShowNotification(Boolean showNotification) {
        this.showNotification = showNotification;
        this.store.setShowNotification(showNotification);
    }

    /**
     * 设置通知样式
     */
    public void setNotificationTypeId(int notificationTypeId) {
        this.notificationTypeId = notificationTypeId;
        this.store.setNotificationTypeId(notificationTypeId);
    }

    /**
     * 设置摘下暂停
     *
     * @param pauseWhenPutOff 摘下时是否暂停
     */
    public void setPauseWhenPutOff(boolean pauseWhenPutOff) {
        this.pauseWhenPutOff = pauseWhenPutOff;
        this.store.setPauseWhenPutOff(pauseWhenPutOff);
    }

    /**
     * 设置戴上播放
     *
     * @param playWhenWear 戴上时是否播放
     */
    public void setPlayWhenWear(boolean playWhenWear) {
        this.playWhenWear = playWhenWear;
        this.store.setPlayWhenWear(playWhenWear);
    }

    /**
     * 设置弹窗开关
     *
     * @param popupEnabled 是否开启
     */
    public void setPopupEnabled(boolean popupEnabled) {
        this.popupEnabled = popupEnabled;
        this.store.setPopWindow(popupEnabled);
    }

    /**
     * 设置接收数据方式
     *
     * @param receiveDataMode 方式ID
     */
    public void setReceiveDataMode(int receiveDataMode) {
        this.receiveDataMode = receiveDataMode;
        this.store.setReceiveDataMode(receiveDataMode);
    }

    /**
     * 设置通知图标组
     *
     * @param notificationIconType 图标组
     */
    public void setNotificationIconType(int notificationIconType) {
        this.notificationIconType = notificationIconType;
        this.store.setNotificationIconType(notificationIconType);
    }

    /**
     * 设置交换左右耳电量
     *
     * @param swapLeftRight 是否交换
     */
    public void setSwapLeftRight(Boolean swapLeftRight) {
        this.swapLeftRight = swapLeftRight;
        this.store.setSwapLeftRight(swapLeftRight);
    }

    /**
     * 设置小部件背景色
     *
     * @param widgetBackgroundColor 颜色值
     */
    public void setWidgetBackgroundColor(int widgetBackgroundColor) {
        this.widgetBackgroundColor = widgetBackgroundColor;
        this.store.setWidgetBackgroundColor(widgetBackgroundColor);
    }

    /**
     * 设置小部件分隔色
     *
     * @param widgetDividerColor 颜色值
     */
    public void setWidgetDividerColor(int widgetDividerColor) {
        this.widgetDividerColor = widgetDividerColor;
        this.store.setWidgetDividerColor(widgetDividerColor);
    }

    /**
     * 设置小部件字体色
     *
     * @param widgetFontColor 颜色值
     */
    public void setWidgetFontColor(int widgetFontColor) {
        this.widgetFontColor = widgetFontColor;
        this.store.setWidgetFontColor(widgetFontColor);
    }

    /**
     * 设置未连接耳机时隐藏小部件
     *
     * @param hideWidgetWhenDisconnected 是否隐藏
     */
    public void setHideWidgetWhenDisconnected(Boolean hideWidgetWhenDisconnected) {
        this.hideWidgetWhenDisconnected = hideWidgetWhenDisconnected;
        this.store.setHideWidgetWhenDisconnected(hideWidgetWhenDisconnected);
    }

    /**
     * 设置深度
     *
     * @param contentLen 深度值
     */
    public void setDepth(int contentLen) {
        this.depth = contentLen;
        // The argument is named contentLen but sets depth, and it is persisted as the store's wtm
        // value.
        this.store.setWtmValue(contentLen);
    }

    /**
     * 设置小部件标题背景色
     *
     * @param widgetTitleBackgroundColor 颜色值
     */
    public void setWidgetTitleBackgroundColor(int widgetTitleBackgroundColor) {
        this.widgetTitleBackgroundColor = widgetTitleBackgroundColor;
        this.store.setWidgetTitleBackgroundColor(widgetTitleBackgroundColor);
    }

    /**
     * 获取模式
     *
     * @return 模式值
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * 获取弹窗样式
     *
     * @return 样式值
     */
    public int getPopupStyle() {
        return this.popupStyle;
    }

    /**
     * 获取弹窗偏移
     *
     * @return 偏移值
     */
    public int getPopupOffset() {
        return this.popupOffset;
    }

    /**
     * 获取弹窗自动关闭延时(秒)
     *
     * @return 延时秒数
     */
    public int getAutoOffDelay() {
        return this.autoOffDelay;
    }

    /**
     * 获取标签
     *
     * @return 标签文本
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * 获取双击动作
     *
     * @return 动作ID
     */
    public int getDoubleClickEventId() {
        return this.doubleClickEventId;
    }

    /**
     * 获取四击动作
     *
     * @return 动作ID
     */
    public int getFourClickEventId() {
        return this.fourClickEventId;
    }

    /**
     * 获取耳机上报的型号
     *
     * @return 型号值
     */
    public int getReportedModel() {
        return this.reportedModel;
    }

    /**
     * 获取按键功能替换
     *
     * @return 替换项ID
     */
    public int getKeyFunctionReplacement() {
        return this.keyFunctionReplacement;
    }

    /**
     * 获取语言
     *
     * @return 语言ID
     */
    public int getLanguage() {
        return this.language;
    }

    /**
     * 获取弹窗宽度
     *
     * @return 宽度值
     */
    public int getPopupWidth() {
        return this.popupWidth;
    }

    /**
     * 获取通知样式
     *
     * @return 样式ID
     */
    public int getNotificationTypeId() {
        return this.notificationTypeId;
    }

    /**
     * 获取接收数据方式
     */
    public int getReceiveDataMode() {
        return this.receiveDataMode;
    }

    /**
     * 获取模式标识
     *
     * @return 模式属于特定集合时返回1, 否则返回0
     */
    public int getModeFlag() {
        // Returns 1 when mode is one of the eight listed values and 0 for any other value. For
        // example, mode 22 gives 1 and mode 6 gives 0. mode comes from setMode or load.
        switch (this.mode) {
            case 5:
            case 7:
            case 19:
            case 22:
            case 24:
            case 27:
            case 28:
            case 33:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 获取通知图标组
     */
    public int getNotificationIconType() {
        return this.notificationIconType;
    }

    /**
     * 获取小部件背景色
     */
    public int getWidgetBackgroundColor() {
        return this.widgetBackgroundColor;
    }

    /**
     * 获取小部件分隔色
     */
    public int getWidgetDividerColor() {
        return this.widgetDividerColor;
    }

    /**
     * 获取小部件字体色
     */
    public int getWidgetFontColor() {
        return this.widgetFontColor;
    }

    /**
     * 获取通道数
     *
     * @return 始终为1
     */
    public int getChannelCount() {
        // A constant with no field behind it, so no setter or load changes it.
        return 1;
    }

    /**
     * 获取小部件标题背景色
     */
    public int getWidgetTitleBackgroundColor() {
        return this.widgetTitleBackgroundColor;
    }

    /**
     * 是否支持ANC(调试信息开关, setAutoReset写入)
     */
    public boolean supportsAnc() {
        return this.autoReset;
    }

    /**
     * 是否支持空间模式(隐藏最近任务, setVibrationOn写入)
     */
    public boolean supportsSpatial() {
        return this.vibrationOn;
    }

    /**
     * 是否支持传感器(过滤数据, setSoundOn写入)
     */
    public boolean supportsSensor() {
        return this.soundOn;
    }

    /**
     * 是否支持手势: 已解锁(专业版)。setLocked写入, 启动时由AppSettings.isUnlocked读回
     */
    public boolean supportsGestures() {
        return this.locked;
    }

    /**
     * 是否支持音量同步
     *
     * @return 始终为true
     */
    public boolean supportsVolumeSync() {
        // A constant. No stored setting affects it.
        return true;
    }

    /**
     * 是否支持自适应(横屏弹窗, setNightMode写入)
     */
    public boolean supportsAdaptive() {
        // HeadsetController checks this before a popup in landscape.
        return this.nightMode;
    }
}
