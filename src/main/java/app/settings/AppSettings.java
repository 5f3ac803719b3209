/*
 * Wraps a PreferenceStore as a process-wide settings object, where most accessors write or read
 * one value under a fixed string key and return a per-key default when nothing is stored. Callers
 * get the object through getInstance and must give it a store with setPrefs before any preference
 * accessor runs, because those accessors all dereference prefs. Most values are plain booleans,
 * ints, longs and strings. The order and the permission-refusal record are kept as JSON text. The
 * unlock state is kept as an AES hex token built from the SettingsStore label plus the flag, and
 * isUnlocked rebuilds and compares that token on every call.
 */
package app.settings;

import app.util.JsonUtils;
import app.support.util.AesCipher;

import android.content.Context;

import com.zalrelia.podstool.view.intro.guide.PermissionRefuseRecord;
import com.mivorio.paybase.bean.OrderDTO;

import app.support.prefs.PreferenceStore;

public class AppSettings {
    /**
     * The string values, not the Java names, are what the store holds, so renaming a value leaves
     * data saved under the old name unreachable through this class.
     */
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_HAS_UNLOCK = "has_unlock";
    public static final String KEY_PAUSE_WHEN_PUT_OFF = "pause_when_put_off";
    public static final String KEY_PLAY_WHEN_WEAR = "play_when_wear";
    public static final String KEY_DOUBLE_CLICK_EVENT_ID = "double_click_event_id";
    public static final String KEY_FOUR_CLICK_EVENT_ID = "four_click_event_id";
    public static final String KEY_POP_WINDOW = "pop_window";
    public static final String KEY_L_S_P_W = "l_s_p_w";
    public static final String KEY_L_P_W = "l_p_w";
    public static final String KEY_NOTIFICATION_TYPE_ID = "notification_type_id";
    public static final String KEY_I_N_O = "i_n_o";
    public static final String KEY_S_B_I_T = "s_b_i_t";
    public static final String KEY_AIRPODS_TYPE_ID = "airpods_type_id";
    public static final String KEY_OPEN_PRIORITY_ACTIVITY = "open_priority_activity";
    public static final String KEY_HAS_CHECK_BY_DEVICE_CODE = "has_check_by_device_code";
    public static final String KEY_QUERY_ORDER = "query_order";
    public static final String KEY_LAST_AUTO_QUERY_AUTH_TIME = "last_auto_query_auth_time";
    public static final String KEY_LAST_AUTO_QUERY_VER_DAY = "last_auto_query_ver_day";
    public static final String KEY_DONOT_QUERY_VER = "donot_query_ver";
    public static final String KEY_NEW_VER = "new_ver";
    public static final String KEY_SHOWN_SET_HEADSET_TYPE = "shown_set_headset_type";
    public static final String KEY_FILTER_DATA = "filter_data";
    public static final String KEY_WAIT_FOR_CONTACT = "wait_for_contact";
    public static final String KEY_M_A_C_T = "m_a_c_t";
    public static final String KEY_S_A_C_T_1 = "s_a_c_t_1";
    public static final String KEY_S_A_C_T_2 = "s_a_c_t_2";

    /**
     * Unlike the static keys above, these are instance constants, so outside code reaches them
     * only through an object such as getInstance(). A Java name does not always match the accessor
     * that uses it; for example, deviceCodeTries backs the auto-off delay getter and setter.
     */
    public final String hasGoToSettings = "has_go2setting";
    public final String excludeFromRecents = "exclude_from_recents";
    public final String hasCollectHeadsetCode = "has_collect_headset_code";
    public final String receiveDataMode = "receive_data_mode";
    public final String headsetTypeFlag = "headset_type_flg";
    public final String hasShowAgreement = "has_show_agreement";
    public final String lowLatency = "low_latency";
    public final String deviceLabel = "d_l_l";
    public final String sLrFlag = "s_l_r";
    public final String kfrId = "k_f_r_id";
    public final String grToken = "g_r";
    public final String lan = "lan";
    public final String deviceCodeFlag = "i_d_c";
    public final String deviceCodeTries = "d_c_t";

    /**
     * lrMode backs setPopupWidth and getPopupWidth, but getPopupWidth passes a literal 0 instead
     * of defaultLrMode, so the two defaults have to be kept equal by hand. The same holds for
     * bmValue, defaultBmValue and getPopupOffset.
     */
    public final String lrMode = "l_r_m";
    public final int defaultLrMode = 0;
    public final String bmValue = "b_m";
    public final int defaultBmValue = 0;
    public final String account = "account";//账号
    public final String loginFlag = "i_l";
    public final String usaFlag = "u_s_a";
    public final String pclFlag = "p_c_l";
    public final String order = "order";
    public final String hspsFlag = "h_s_p_s";
    public final String nmiFlag = "n_m_i";
    public final String nmlFlag = "n_m_l";
    public final String nmgFlag = "n_m_g";
    public final String fgFlag = "f_g";
    public final String tmValue = "t_m";
    public final String hnpiValue = "h_n_p_i";
    public final String atiValue = "a_t_i";
    public final String pwrValue = "p_w_r";
    public final String rlFlag = "r_l";
    public final String wbpcValue = "w_b_p_c";
    public final String wtmValue = "w_t_m";
    public final String whwdFlag = "w_h_w_d";
    public final String wbcValue = "w_b_c";
    public final String wfcValue = "w_f_c";
    public final String wcrValue = "w_c_r";
    public final String wdcValue = "w_d_c";
    public final String wtbcValue = "w_t_b_c";
    public final String swwFlag = "s_w_w";
    public final String permissionRefuseRecordJson = "p_r_r";//权限拒绝记录
    public static AppSettings instance;
    /**
     * Null until setPrefs is called; every preference getter and setter calls a method on it, so
     * using one before setPrefs throws NullPointerException.
     */
    public PreferenceStore prefs;
    public Context context;

    /**
     * Creates the shared object lazily with a double check. The outer test skips the lock once
     * instance is set, and the inner test under the class lock stops two threads that both saw
     * null from each creating an object. The new object has no store yet, so the first user must
     * call setPrefs.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the same key as getSActTwoTime, so the two methods always return the same value.
     */
    public Long getSecondActTime() {
        return prefs.getLong(KEY_S_A_C_T_2);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores any string as given, but isUnlocked accepts only the token produced by
     * buildSecureToken(true); setUnlockFlag builds that token and stores it through this method.
     */
    public final void setUnlockToken(String v) {
        prefs.putString(KEY_HAS_UNLOCK, v);
    }

    /**
     * Returns 1 when nothing is stored, unlike most int settings here, which fall back to 0.
     */
    public int getNotificationIconType() {
        return prefs.getInt(KEY_S_B_I_T, 1);
    }

    public void setDeviceCodeFlag(Boolean v) {
        prefs.putBoolean(deviceCodeFlag, v);
    }

    public void setUserName(String v) {
        prefs.putString(KEY_USER_NAME, v);
    }

    public int getThemeMode() {
        return prefs.getInt(tmValue, 0);
    }

    /**
     * Writes under the deviceCodeTries key, which getAutoOffDelay reads back with a default of 0.
     */
    public void setAutoOffDelay(int v) {
        prefs.putInt(deviceCodeTries, v);
    }

    public void setWidgetBackgroundColor(int v) {
        prefs.putInt(wbcValue, v);
    }

    /**
     * Defaults returned by the widget color and radius getters when no value is stored. Hex
     * literals above 0x7FFFFFFF, such as 0x88FFFFFF, still compile as int but hold negative
     * values, so code comparing these values must not assume they are positive.
     */
    public static final int DEFAULT_WBC = 0x88FFFFFF;
    public static final int DEFAULT_WFC = 0xFF151515;
    public static final int DEFAULT_WBPC = 0xFFA2DCFF;
    public static final int DEFAULT_WDC = 0x55FFFFFF;
    public static final int DEFAULT_WTBC = 0xFF938E8E;
    public static final int DEFAULT_WCR = 20;

    // Token derived from the store label and the unlock state
    public final String buildSecureToken(Boolean v) {
        // The input is the label followed by Boolean.toString. For example, label "abc" with true
        // gives "abctrue", and with false gives "abcfalse". A null argument throws
        // NullPointerException at toString. The input is AES-encrypted into a hex string.
        SettingsStore settingsStore = SettingsStore.getInstance();
        String input = settingsStore.getLabel() + v.toString();
        // This hex string is what setUnlockFlag stores and what isUnlocked compares against. Any
        // change to the label source, the input format or this cipher call makes tokens stored
        // earlier stop matching, and the equality check works only if the same input always
        // encrypts to the same hex.
        return AesCipher.encryptToHex(input, null);
    }

    public void setDeviceLabel(String v) {
        prefs.putString(deviceLabel, v);
    }

    public void setWcrValue(int v) {
        prefs.putInt(wcrValue, v);
    }

    public final String getUnlockToken() {
        return prefs.getString(KEY_HAS_UNLOCK);
    }

    public void setDonotQueryVer(Boolean v) {
        prefs.putBoolean(KEY_DONOT_QUERY_VER, v);
    }

    public void setWidgetDividerColor(int v) {
        prefs.putInt(wdcValue, v);
    }

    public String getUserName() {
        return prefs.getString(KEY_USER_NAME);
    }

    public void setDoubleClickEventId(int v) {
        prefs.putInt(KEY_DOUBLE_CLICK_EVENT_ID, v);

    }

    public void setWidgetFontColor(int v) {
        prefs.putInt(wfcValue, v);
    }

    public int getWidgetBackgroundColor() {
        return prefs.getInt(wbcValue, DEFAULT_WBC);
    }

    public void setExcludeFromRecents(Boolean v) {
        prefs.putBoolean(excludeFromRecents, v);
    }

    public void setHideWidgetWhenDisconnected(Boolean v) {
        prefs.putBoolean(whwdFlag, v);
    }

    public int getWcrValue() {
        return prefs.getInt(wcrValue, DEFAULT_WCR);
    }

    public void setFilterData(Boolean v) {
        prefs.putBoolean(KEY_FILTER_DATA, v);
    }

    public void setWidgetPreviewColor(int v) {
        prefs.putInt(wbpcValue, v);
    }

    public int getWidgetDividerColor() {
        return prefs.getInt(wdcValue, DEFAULT_WDC);
    }

    public void setFgFlag(Boolean v) {
        prefs.putBoolean(fgFlag, v);
    }

    public void setWtmValue(int v) {
        prefs.putInt(wtmValue, v);
    }

    public int getWidgetFontColor() {
        return prefs.getInt(wfcValue, DEFAULT_WFC);
    }

    public void setFourClickEventId(int v) {
        prefs.putInt(KEY_FOUR_CLICK_EVENT_ID, v);
    }

    public void setWidgetTitleBackgroundColor(int v) {
        prefs.putInt(wtbcValue, v);
    }

    public int getWidgetPreviewColor() {
        return prefs.getInt(wbpcValue, DEFAULT_WBPC);
    }

    public void setGrToken(String v) {
        prefs.putString(grToken, v);
    }

    public int getWtmValue() {
        return prefs.getInt(wtmValue, 0);
    }

    public void setHasCheckByDeviceCode(Boolean v) {
        prefs.putBoolean(KEY_HAS_CHECK_BY_DEVICE_CODE, v);
    }

    public int getWidgetTitleBackgroundColor() {
        return prefs.getInt(wtbcValue, DEFAULT_WTBC);
    }

    public void setHasCollectHeadsetCode(Boolean v) {
        prefs.putBoolean(hasCollectHeadsetCode, v);
    }

    public boolean isShownSetHeadsetType() {
        return prefs.getBoolean(KEY_SHOWN_SET_HEADSET_TYPE, false);
    }

    public void setHasGoToSettings(Boolean v) {
        prefs.putBoolean(hasGoToSettings, v);
    }

    public boolean isUsaFlag() {
        return prefs.getBoolean(usaFlag, false);
    }

    public void setHspsFlag(Boolean v) {
        prefs.putBoolean(hspsFlag, v);
    }

    public boolean isNmgFlag() {
        return prefs.getBoolean(nmgFlag, true);
    }

    /**
     * The parameter shadows the field of the same name, so this.hasShowAgreement is needed to pass
     * the key string rather than the Boolean value; the same pattern appears in setNameAlignment,
     * setKeyFunctionReplacement, setLanguage and setLowLatency.
     */
    public void setHasShowAgreement(Boolean hasShowAgreement) {
        prefs.putBoolean(this.hasShowAgreement, hasShowAgreement);
    }

    public boolean isNmiFlag() {
        return prefs.getBoolean(nmiFlag, true);
    }

    public void setWaitForContact(Boolean waitForContact) {
        prefs.putBoolean(KEY_WAIT_FOR_CONTACT, waitForContact);
    }

    public boolean isNmlFlag() {
        return prefs.getBoolean(nmlFlag, true);
    }

    public void setNameAlignment(int hnpiValue) {
        prefs.putInt(this.hnpiValue, hnpiValue);
    }

    public boolean isDeviceCodeFlag() {
        return prefs.getBoolean(deviceCodeFlag, false);
    }

    public void setHeadsetTypeFlag(int v) {
        prefs.putInt(headsetTypeFlag, v);
    }

    public boolean isDonotQueryVer() {
        return prefs.getBoolean(KEY_DONOT_QUERY_VER, false);
    }

    public void setKeyFunctionReplacement(int kfrId) {
        prefs.putInt(this.kfrId, kfrId);
    }

    public boolean isExcludeFromRecents() {
        return prefs.getBoolean(excludeFromRecents, false);
    }

    public void setLpwFlag(Boolean b) {
        prefs.putBoolean(KEY_L_P_W, b);
    }

    public boolean isFilterData() {
        return prefs.getBoolean(KEY_FILTER_DATA, false);
    }

    public void setLanguage(int lan) {
        prefs.putInt(this.lan, lan);
    }

    /**
     * Defaults to true when unset, as do isNmgFlag, isNmiFlag, isNmlFlag, isHspsFlag, isPclFlag,
     * isRecordLocation, isSwwFlag, isShowNotification and isOpenPriorityActivity; every other
     * boolean getter here defaults to false.
     */
    public boolean isFgFlag() {
        return prefs.getBoolean(fgFlag, true);
    }

    public void setLastAutoQueryAuthTime(Long first) {
        prefs.putLong(KEY_LAST_AUTO_QUERY_AUTH_TIME, first);
    }

    public boolean isHasCheckByDeviceCode() {
        return prefs.getBoolean(KEY_HAS_CHECK_BY_DEVICE_CODE, false);
    }

    public void setLastAutoQueryVerDay(int lastAutoQueryVerDay) {
        prefs.putInt(KEY_LAST_AUTO_QUERY_VER_DAY, lastAutoQueryVerDay);
    }

    public boolean isHasCollectHeadsetCode() {
        return prefs.getBoolean(hasCollectHeadsetCode, false);
    }

    /**
     * Writes under the lrMode key, which is the same key that getPopupWidth reads.
     */
    public void setPopupWidth(int v) {
        prefs.putInt(lrMode, v);
    }

    public boolean isHasGoToSettings() {
        return prefs.getBoolean(hasGoToSettings, false);
    }

    public void setLockScreenPopup(Boolean b) {
        prefs.putBoolean(KEY_L_S_P_W, b);
    }

    public String getAccount() {
        return prefs.getString(account);
    }

    public boolean isHspsFlag() {
        return prefs.getBoolean(hspsFlag, true);
    }

    public void setLoginFlag(Boolean b) {
        prefs.putBoolean(loginFlag, b);
    }

    public int getAirpodsTypeId() {
        return prefs.getInt(KEY_AIRPODS_TYPE_ID, 0);
    }

    public boolean isHasShowAgreement() {
        return prefs.getBoolean(hasShowAgreement, false);
    }

    public void setLowLatency(Boolean lowLatency) {
        prefs.putBoolean(this.lowLatency, lowLatency);
    }

    /**
     * Reads the atiValue key, the same key that setPopupStyle writes, and falls back to 0.
     */
    public int getPopupStyle() {
        return prefs.getInt(atiValue, 0);
    }

    public boolean isWaitForContact() {
        return prefs.getBoolean(AppSettings.KEY_WAIT_FOR_CONTACT, false);
    }

    public void setMacTime(Long aLong) {
        prefs.putLong(AppSettings.KEY_M_A_C_T, aLong);
    }

    /**
     * Reads the bmValue key, the same key that setPopupOffset writes, and falls back to 0.
     */
    public int getPopupOffset() {
        return prefs.getInt(bmValue, 0);
    }

    public boolean isLockScreenPopup() {
        return prefs.getBoolean(KEY_L_S_P_W, false);
    }

    public void setNewVer(String v) {
        prefs.putString(KEY_NEW_VER, v);
    }

    public int getAutoOffDelay() {
        return prefs.getInt(deviceCodeTries, 0);
    }

    public boolean isLoginFlag() {
        return prefs.getBoolean(loginFlag, false);
    }

    public void setShowNotification(Boolean b) {
        prefs.putBoolean(KEY_I_N_O, b);
    }

    public String getDeviceLabel() {
        return prefs.getString(deviceLabel);
    }

    public boolean isLowLatency() {
        return prefs.getBoolean(lowLatency, false);
    }

    public void setNotificationTypeId(int v) {
        prefs.putInt(KEY_NOTIFICATION_TYPE_ID, v);
    }

    /**
     * Falls back to 3 when unset, while getFourClickEventId falls back to 2, so the two click
     * actions differ even before the user picks one.
     */
    public int getDoubleClickEventId() {
        return prefs.getInt(KEY_DOUBLE_CLICK_EVENT_ID, 3);
    }

    public boolean isShowNotification() {
        return prefs.getBoolean(KEY_I_N_O, true);
    }

    public void setOpenPriorityActivity(Boolean b) {
        prefs.putBoolean(KEY_OPEN_PRIORITY_ACTIVITY, b);
    }

    public int getFourClickEventId() {
        return prefs.getInt(KEY_FOUR_CLICK_EVENT_ID, 2);
    }

    public boolean isOpenPriorityActivity() {
        return prefs.getBoolean(KEY_OPEN_PRIORITY_ACTIVITY, true);
    }

    /**
     * Serializes with a fresh Gson instead of JsonUtils, and getOrder returns the raw JSON string.
     * Readers therefore have to parse the text themselves with a Gson-compatible setup. A null
     * order is written as the text null, because that is what Gson.toJson(null) returns.
     */
    public void setOrder(OrderDTO order) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String orderStr = gson.toJson(order);

        prefs.putString(this.order, orderStr);
    }

    public String getGrToken() {
        return prefs.getString(grToken);
    }

    public boolean isPauseWhenPutOff() {
        return prefs.getBoolean(KEY_PAUSE_WHEN_PUT_OFF, false);
    }

    public void setPauseWhenPutOff(Boolean b) {
        prefs.putBoolean(KEY_PAUSE_WHEN_PUT_OFF, b);
    }

    public int getNameAlignment() {
        return prefs.getInt(hnpiValue, 0);
    }

    public boolean isPclFlag() {
        return prefs.getBoolean(pclFlag, true);
    }

    public void setPclFlag(Boolean v) {
        prefs.putBoolean(pclFlag, v);
    }

    /**
     * Falls back to 15 when unset; callers that test this value see 15 until setHeadsetTypeFlag
     * stores something else.
     */
    public int getHeadsetTypeFlag() {
        return prefs.getInt(headsetTypeFlag, 15);
    }

    public boolean isPlayWhenWear() {
        return prefs.getBoolean(KEY_PLAY_WHEN_WEAR, false);
    }

    /**
     * Written with JsonUtils and read back with JsonUtils in getPermissionRefuseRecord, so both
     * sides must keep using the same serializer.
     */
    public void setPermissionRefuseRecord(PermissionRefuseRecord data) {
        prefs.putString(permissionRefuseRecordJson, JsonUtils.toJson(data));
    }

    public boolean isPopWindow() {
        return prefs.getBoolean(KEY_POP_WINDOW, false);
    }

    public void setPlayWhenWear(Boolean b) {
        prefs.putBoolean(KEY_PLAY_WHEN_WEAR, b);
    }

    public int getKeyFunctionReplacement() {
        return prefs.getInt(this.kfrId, 0);
    }

    public boolean isLpwFlag() {
        return prefs.getBoolean(KEY_L_P_W, false);
    }

    public void setPopWindow(Boolean v) {
        prefs.putBoolean(KEY_POP_WINDOW, v);
    }

    public int getLanguage() {
        return prefs.getInt(lan, 0);
    }

    public boolean isRecordLocation() {
        return prefs.getBoolean(rlFlag, true);
    }

    public void setPopupCornerRadius(int v) {
        prefs.putInt(pwrValue, v);
    }

    public Long getLastAutoQueryAuthTime() {
        return prefs.getLong(KEY_LAST_AUTO_QUERY_AUTH_TIME);
    }

    public boolean isSwwFlag() {
        return prefs.getBoolean(swwFlag, true);
    }

    public void setQueryOrder(String v) {
        prefs.putString(KEY_QUERY_ORDER, v);
    }

    public int getLastAutoQueryVerDay() {
        // Falls back to -1 when unset, a value no non-negative day number can equal, so callers
        // can tell "never recorded" apart from a real day.
        return prefs.getInt(KEY_LAST_AUTO_QUERY_VER_DAY, -1);
    }

    public boolean isSwapLeftRight() {
        return prefs.getBoolean(sLrFlag, false);
    }

    public void setReceiveDataMode(int v) {
        prefs.putInt(receiveDataMode, v);
    }

    public int getPopupWidth() {
        return prefs.getInt(lrMode, 0);
    }

    /**
     * Rebuilds the expected token from the current SettingsStore label on every call and compares
     * it with the stored one. For example, with label "abc", setUnlockFlag(true) stores the hex of
     * "abctrue" and this returns true. If the label later becomes "abd", the expected token
     * becomes the hex of "abdtrue" and this returns false.
     */
    public boolean isUnlocked() {
        String secureToken = getUnlockToken();
        String correctToken = buildSecureToken(true);
        return secureToken.equals(correctToken);
    }

    public void setRecordLocation(Boolean b) {
        prefs.putBoolean(rlFlag, b);
    }

    public Long getMacTime() {
        return prefs.getLong(AppSettings.KEY_M_A_C_T);
    }

    public boolean isHideWidgetWhenDisconnected() {
        return prefs.getBoolean(whwdFlag, false);
    }

    public void setSActOneTime(Long oneTime) {
        prefs.putLong(AppSettings.KEY_S_A_C_T_1, oneTime);
    }

    public String getNewVer() {
        return prefs.getString(KEY_NEW_VER);
    }

    public void setAccountName(String accountName) {
        prefs.putString(this.account, accountName);
    }

    public void setSActTwoTime(Long twoTime) {
        prefs.putLong(AppSettings.KEY_S_A_C_T_2, twoTime);
    }

    public int getNotificationTypeId() {
        return prefs.getInt(KEY_NOTIFICATION_TYPE_ID, 2);
    }

    public void setUsaFlag(Boolean b) {
        prefs.putBoolean(usaFlag, b);
    }

    /**
     * Replacing the store redirects all later reads and writes to the new store, and nothing from
     * the old store is carried over.
     */
    public void setPrefs(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns the JSON text written by setOrder, not an OrderDTO.
     */
    public String getOrder() {
        return prefs.getString(order);
    }

    public void setAirpodsTypeId(int v) {
        prefs.putInt(KEY_AIRPODS_TYPE_ID, v);
    }

    public void setSwwFlag(Boolean v) {
        prefs.putBoolean(swwFlag, v);
    }

    /**
     * Always returns a non-null record. When JsonUtils yields null for the stored text, a fresh
     * default record is built, saved and returned, so later calls read that saved default.
     */
    public PermissionRefuseRecord getPermissionRefuseRecord() {
        String json = prefs.getString(permissionRefuseRecordJson);
        PermissionRefuseRecord data = JsonUtils.fromJson(json, PermissionRefuseRecord.class);
        if (data == null) {
            data = new PermissionRefuseRecord();
            // Saves through getInstance() rather than this, so when called on a separately
            // constructed object, the default record goes into the shared object's store.
            AppSettings.getInstance().setPermissionRefuseRecord(data);
        }
        return data;
    }

    public void setPopupStyle(int v) {
        prefs.putInt(atiValue, v);
    }

    public void setShownSetHeadsetType(Boolean b) {
        prefs.putBoolean(KEY_SHOWN_SET_HEADSET_TYPE, b);
    }

    public int getPopupCornerRadius() {
        return prefs.getInt(pwrValue, 0);
    }

    public void setPopupOffset(int v) {
        prefs.putInt(bmValue, v);
    }

    public void setNotificationIconType(int v) {
        prefs.putInt(KEY_S_B_I_T, v);
    }

    public String getQueryOrder() {
        return prefs.getString(KEY_QUERY_ORDER);
    }

    public void setNmgFlag(Boolean b) {
        prefs.putBoolean(nmgFlag, b);
    }

    public void setSwapLeftRight(Boolean b) {
        prefs.putBoolean(sLrFlag, b);
    }

    public int getReceiveDataMode() {
        return prefs.getInt(receiveDataMode, 0);
    }

    public void setNmiFlag(Boolean b) {
        prefs.putBoolean(nmiFlag, b);
    }

    public void setThemeMode(int v) {
        prefs.putInt(tmValue, v);
    }

    /**
     * Counterpart of setSActOneTime; the value under this key is separate from the one read by
     * getSActTwoTime and getSecondActTime.
     */
    public Long getSActOneTime() {
        return prefs.getLong(AppSettings.KEY_S_A_C_T_1);
    }

    public void setNmlFlag(Boolean b) {
        prefs.putBoolean(nmlFlag, b);
    }

    /**
     * Stores the token for the given flag. With label "abc", false stores the hex of "abcfalse",
     * which never equals the "abctrue" token isUnlocked expects, so passing false relocks; passing
     * true unlocks only until the label changes.
     */
    public void setUnlockFlag(boolean b) {
        String secure = buildSecureToken(b);
        setUnlockToken(secure);
    }
}
