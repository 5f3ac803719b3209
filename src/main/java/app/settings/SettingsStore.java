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
    private int limit;
    private int threshold;
    private int volume;
    /**配置标签或名称*/
    private String label;
    private int count;
    private int retries;
    /**速度配置*/
    private int speed;
    private int maxCount;
    private int brightness;
    private int idleTime;
    /**数据版本*/
    private int dataVersion;
    private int order;
    private boolean soundOn;
    private boolean vibrationOn;
    private int theme;
    private boolean vibrate;
    private boolean notify;
    private boolean nightMode;
    private boolean silent;
    private boolean autoStart;
    private boolean showBattery;
    private boolean showNotification;
    private boolean wifiOnly;
    private boolean autoSync;
    private boolean sensorReady;
    private boolean gestureReady;
    private int alarmTime;
    private int weight;
    private int scale;
    private int depth;
    private int gap;
    /**持久化设置*/
    private AppSettings store = AppSettings.getInstance();
    private boolean locked = false;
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
        this.mode = store.getAirpodsTypeId();
        this.limit = store.getAtiValue();
        this.threshold = store.getBmValue();
        this.volume = store.getDeviceCodeTries();
        this.count = store.getDoubleClickEventId();
        this.vibrationOn = store.isExcludeFromRecents();
        this.soundOn = store.isFilterData();
        this.retries = store.getFourClickEventId();
        this.locked = store.isUnlocked();
        this.speed = store.getHeadsetTypeFlag();
        this.maxCount = store.getKfrId();
        this.nightMode = store.isLpwFlag();
        this.brightness = store.getLan();
        this.idleTime = store.getLrMode();
        this.autoStart = store.isLspwFlag();
        this.showBattery = store.isLowLatency();
        this.showNotification = store.isInO();
        this.dataVersion = store.getNotificationTypeId();
        this.vibrate = store.isPauseWhenPutOff();
        this.notify = store.isPlayWhenWear();
        this.silent = store.isPopWindow();
        this.theme = store.getReceiveDataMode();
        this.order = store.getSbitValue();
        this.autoSync = store.isSlrFlag();
        this.alarmTime = store.getWbcValue();
        this.weight = store.getWdcValue();
        this.scale = store.getWfcValue();
        this.wifiOnly = store.isWhwdFlag();
        this.depth = store.getWtmValue();
        this.gap = store.getWtbcValue();
    }

    /**
     * 是否自动启动功能开启
     *
     * @return true 已开启
     */
    public boolean isAutoStart() {
        // HeadsetController allows the popup on the lock screen only when this is on.
        return this.autoStart;
    }

    /**
     * 是否显示电量
     *
     * @return true 已开启
     */
    public boolean isShowBattery() {
        return this.showBattery;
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
     * 是否振动设置
     *
     * @return true 已开启
     */
    public boolean isVibrate() {
        return this.vibrate;
    }

    /**
     * 是否通知已开启
     *
     * @return true 开启
     */
    public boolean isNotify() {
        return this.notify;
    }

    /**
     * 弹窗开关状态
     *
     * @return true 开启
     */
    public boolean isSilent() {
        // HeadsetController shows no popup at all while this is false.
        return this.silent;
    }

    /**
     * 是否自动同步开启
     */
    public boolean isAutoSync() {
        return this.autoSync;
    }

    /**
     * 是否仅WiFi
     */
    public boolean isWifiOnly() {
        return this.wifiOnly;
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
     * 设置LIMIT
     *
     * @param limit LIMIT值
     */
    public void setLimit(int limit) {
        this.limit = limit;
        this.store.setAtiValue(limit);
    }

    /**
     * 设置阈值
     *
     * @param threshold 阈值
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
        this.store.setBmValue(threshold);
    }

    /**
     * 设置自动恢复状态
     *
     * @param autoReset 是否自动恢复
     */
    public void setAutoReset(boolean autoReset) {
        // Kept in memory only; not written to store.
        this.autoReset = autoReset;
    }

    /**
     * 设置音量
     *
     * @param volume 音量值
     */
    public void setVolume(int volume) {
        this.volume = volume;
        this.store.setDeviceCodeTries(volume);
    }

    /**
     * 设置标签
     *
     * @param label 标签文本
     */
    public void setLabel(String label) {
        // Kept in memory only; not written to store.
        this.label = label;
    }

    /**
     * 设置数量/计数
     *
     * @param count 数量值
     */
    public void setCount(int count) {
        this.count = count;
        this.store.setDoubleClickEventId(count);
    }

    /**
     * 设置振动开关状态
     *
     * @param vibration 是否开启振动
     */
    public void setVibrationOn(boolean vibration) {
        this.vibrationOn = vibration;
        this.store.setExcludeFromRecents(vibration);
    }

    /**
     * 设置声音开关状态
     *
     * @param sound 是否开启声音
     */
    public void setSoundOn(boolean sound) {
        this.soundOn = sound;
        this.store.setFilterData(sound);
    }

    /**
     * 设置重试次数
     *
     * @param retries 重试次数
     */
    public void setRetries(int retries) {
        this.retries = retries;
        this.store.setFourClickEventId(retries);
    }

    /**
     * 设置锁定状态
     *
     * @param locked 是否锁定
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        this.store.setUnlockFlag(locked);
    }

    /**
     * 设置速度
     *
     * @param speed 速度值
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        this.store.setHeadsetTypeFlag(speed);
    }

    /**
     * 设置最大次数
     *
     * @param maxCount 最大次数
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        this.store.setKfrId(maxCount);
    }

    /**
     * 设置夜间模式
     *
     * @param nightMode 是否开启夜间模式
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        this.store.setLpwFlag(nightMode);
    }

    /**
     * 设置亮度
     *
     * @param brightness 亮度值
     */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
        this.store.setLan(brightness);
    }

    /**
     * 设置空闲时间
     *
     * @param idleTime 空闲时间
     */
    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
        this.store.setLrMode(idleTime);
    }

    /**
     * 设置自动启动
     *
     * @param autoStart 是否自动启动
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        this.store.setLspwFlag(autoStart);
    }

    /**
     * 设置是否显示电池
     *
     * @param showBattery 是否显示电池
     */
    public void setShowBattery(Boolean showBattery) {
        // Auto-unboxing makes a null argument throw NullPointerException before anything is
        // stored; the same holds for the other Boolean setters.
        this.showBattery = showBattery;
        this.store.setLowLatency(showBattery);
    }

    /**
     * 设置是否显示通知
     */
    public void setShowNotification(Boolean showNotification) {
        this.showNotification = showNotification;
        this.store.setInO(showNotification);
    }

    /**
     * 设置数据版本
     */
    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
        this.store.setNotificationTypeId(dataVersion);
    }

    /**
     * 设置振动
     *
     * @param vibrate 是否振动
     */
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        this.store.setPauseWhenPutOff(vibrate);
    }

    /**
     * 设置通知
     *
     * @param notify 是否通知
     */
    public void setNotify(boolean notify) {
        this.notify = notify;
        this.store.setPlayWhenWear(notify);
    }

    /**
     * 设置弹窗开关
     *
     * @param silent 是否开启
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
        this.store.setPopWindow(silent);
    }

    /**
     * 设置主题
     *
     * @param theme 主题ID
     */
    public void setTheme(int theme) {
        this.theme = theme;
        this.store.setReceiveDataMode(theme);
    }

    /**
     * 设置排序方式
     *
     * @param order 排序方式
     */
    public void setOrder(int order) {
        this.order = order;
        this.store.setSbitValue(order);
    }

    /**
     * 设置自动同步开关
     *
     * @param autoSync 是否自动同步
     */
    public void setAutoSyncFlag(Boolean autoSync) {
        this.autoSync = autoSync;
        this.store.setSlrFlag(autoSync);
    }

    /**
     * 设置警报时间
     *
     * @param alarmTime 警报时间
     */
    public void setAlarmTime(int alarmTime) {
        this.alarmTime = alarmTime;
        this.store.setWbcValue(alarmTime);
    }

    /**
     * 设置权重
     *
     * @param weight 权重值
     */
    public void setWeight(int weight) {
        this.weight = weight;
        this.store.setWdcValue(weight);
    }

    /**
     * 设置比例
     *
     * @param cacheTime 比例值
     */
    public void setScale(int cacheTime) {
        this.scale = cacheTime;
        this.store.setWfcValue(cacheTime);
    }

    /**
     * 设置仅WiFi模式
     *
     * @param wifiOnly 是否仅WiFi
     */
    public void setWifiOnlyFlag(Boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        this.store.setWhwdFlag(wifiOnly);
    }

    /**
     * 设置深度
     *
     * @param contentLen 深度值
     */
    public void setDepth(int contentLen) {
        this.depth = contentLen;
        this.store.setWtmValue(contentLen);
    }

    /**
     * 设置间隔
     *
     * @param interval 间隔值
     */
    public void setGap(int interval) {
        this.gap = interval;
        this.store.setWtbcValue(interval);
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
     * 获取LIMIT
     *
     * @return LIMIT值
     */
    public int getLimit() {
        return this.limit;
    }

    /**
     * 获取阈值
     *
     * @return 阈值
     */
    public int getThreshold() {
        return this.threshold;
    }

    /**
     * 获取音量
     *
     * @return 音量值
     */
    public int getVolume() {
        // HeadsetController reads this as the auto-off delay in seconds; 0 or less disables
        // auto-off.
        return this.volume;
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
     * 获取数量/计数
     *
     * @return 数量值
     */
    public int getCount() {
        return this.count;
    }

    /**
     * 获取重试次数
     *
     * @return 重试次数
     */
    public int getRetries() {
        return this.retries;
    }

    /**
     * 获取速度
     *
     * @return 速度值
     */
    public int getSpeed() {
        return this.speed;
    }

    /**
     * 获取最大次数
     *
     * @return 最大次数
     */
    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * 获取亮度值
     *
     * @return 亮度值
     */
    public int getBrightness() {
        return this.brightness;
    }

    /**
     * 获取空闲时间
     *
     * @return 空闲时间
     */
    public int getIdleTime() {
        return this.idleTime;
    }

    /**
     * 获取数据版本
     *
     * @return 数据版本
     */
    public int getDataVersion() {
        return this.dataVersion;
    }

    /**
     * 获取接收数据方式(setTheme写入)
     */
    public int getType() {
        return this.theme;
    }

    /**
     * 获取模式标识
     *
     * @return 模式属于特定集合时返回1, 否则返回0
     */
    public int getModeFlag() {
        // Returns 1 for modes 5, 7, 19, 22, 24, 27, 28 and 33, and 0 otherwise: mode 7 gives 1,
        // mode 6 gives 0. The set is fixed here, not derived from stored data.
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
     * 获取编解码类型(通知图标组, setOrder写入)
     */
    public int getCodecType() {
        return this.order;
    }

    /**
     * 获取播放器类型(小部件背景色, setAlarmTime写入)
     */
    public int getPlayerType() {
        return this.alarmTime;
    }

    /**
     * 获取传感器类型(小部件分隔色, setWeight写入)
     */
    public int getSensorType() {
        return this.weight;
    }

    /**
     * 获取麦克风类型(小部件字体色, setScale写入)
     */
    public int getMicType() {
        return this.scale;
    }

    /**
     * 获取通道数
     *
     * @return 始终为1
     */
    public int getChannelCount() {
        return 1;
    }

    /**
     * 获取功能支持级别(小部件标题背景色, setGap写入)
     */
    public int getFeatureLevel() {
        return this.gap;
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
        // HeadsetController uses this to put the device name and real battery values into its
        // notification.
        return this.locked;
    }

    /**
     * 是否支持音量同步
     *
     * @return 始终为true
     */
    public boolean supportsVolumeSync() {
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
