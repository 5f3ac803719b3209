/*
 * Holds the app's fixed strings and numbers, grouped into nested interfaces by topic. Every field
 * is implicitly public, static and final. Primitive and String values are compile-time constants,
 * so the compiler copies them into each caller, and a change needs those callers rebuilt.
 * HeadsetController builds its widget broadcast from WidgetActions.widgetUpdateAction and the
 * widgetBatteryData key. It marks splash launches with the launchSrc key and the serviceSource
 * value. The same package string appears both in WeChatPackage and in ShareTargets, so a change to
 * one leaves the other as it is.
 */
package app.settings;

/**
 * 应用常量
 */
public interface AppConstants {
    /**
     * 调试模式标识
     */
    String debugPrefix = "debug:";

    /**
     * 微信
     */
    interface WeChatPackage {
        /**
         * 微信包名
         */
        String wechatPackage = "com.tencent.mm";
    }

    /**
     * 反馈邮箱
     */
    interface FeedbackEmail {
        /**
         * 反馈邮箱地址
         */
        String feedbackEmail = "feedback@mail.example";
    }

    /**
     * 耳机电量
     */
    interface HeadsetStrings {
        /**
         * 电量标识
         */
        String batteryTag = "HeadsetBattery";
        /**
         * 电量通知名称
         */
        String batteryNotice = "耳机电量通知";
    }

    /**
     * 第三方应用
     */
    interface ShareTargets {
        /**
         * 支付宝跳转协议
         */
        String alipayScheme = "alipays://platformapi/startApp";
        /**
         * 微信包名
         */
        String wechatPackage = "com.tencent.mm";
        /**
         * QQ包名
         */
        String qqPackage = "com.tencent.mobileqq";
    }

    /**
     * 桌面小部件广播
     */
    interface WidgetActions {
        /**
         * 小部件更新广播
         */
        String widgetUpdateAction = "android.appwidget.action.APPWIDGET_UPDATE";
        /**
         * 小部件更新动作1
         */
        String widgetUpdate1 = "com.example.podstool.appwidget.UPDATE_1";
        /**
         * 小部件更新动作2
         */
        String widgetUpdate2 = "com.example.podstool.appwidget.UPDATE_2";
        /**
         * 小部件更新动作3
         */
        String widgetUpdate3 = "com.example.podstool.appwidget.UPDATE_3";
        /**
         * 小部件更新动作4
         */
        String widgetUpdate4 = "com.example.podstool.appwidget.UPDATE_4";
        /**
         * 小部件更新动作5
         */
        String widgetUpdate5 = "com.example.podstool.appwidget.UPDATE_5";
    }

    /**
     * 小部件按钮编号
     */
    interface WidgetButtonIds {
        /**
         * The nine button ids run from 0 to 8 without gaps, and each value equals the digit at the
         * end of its name. Code that loops over them or uses them as array indexes can rely on
         * that.
         */
        int buttonId0 = 0;
        int buttonId1 = 1;
        int buttonId2 = 2;
        int buttonId3 = 3;
        int buttonId4 = 4;
        int buttonId5 = 5;
        int buttonId6 = 6;
        int buttonId7 = 7;
        int buttonId8 = 8;
    }

    /**
     * 启动来源
     */
    interface LaunchSource {
        /**
         * 服务
         */
        String serviceSource = "service";
    }

    /**
     * Intent参数键
     */
    interface IntentKeys {
        /**
         * hTag and prTag are Intent extra keys. Their values are the short strings "h_t" and
         * "p_r". They differ from the longer camel-case and snake-case keys that follow.
         */
        String hTag = "h_t";
        /**
         * Keys in this interface only need to be unique among the extras of one Intent. The sender
         * and the receiver must both use the same constant.
         */
        String prTag = "p_r";
        /**
         * 启动来源
         */
        String launchSrc = "LaunchSrc";
        /**
         * 是否需要动画
         */
        String needAnim = "NeedAnim";
        /**
         * 是否检查优先级
         */
        String checkPriority = "CheckPriority";
        /**
         * 解锁结果
         */
        String unlockResult = "unlockResult";
        /**
         * 选择项列表
         */
        String selectItemList = "selectItemList";
        /**
         * 选中ID
         */
        String selectId = "selectId";
        /**
         * 设置标题
         */
        String settingTitle = "settingTitle";
        /**
         * 默认选中ID
         */
        String defaultSelectId = "defaultSelectId";
        /**
         * 专业版功能
         */
        String proFunction = "proFunction";
        /**
         * 链接
         */
        String url = "url";
        /**
         * WebView数据
         */
        String webViewData = "web_view_data";
        /**
         * 初始文本
         */
        String setTextInit = "set_text_init";
        /**
         * 文本
         */
        String setText = "set_text";
        /**
         * 优先级类型
         */
        String priorityType = "priority_type";
        /**
         * 警告数据
         */
        String warnData = "warn_data";
        /**
         * 警告结果
         */
        String warnResult = "warn_result";
        /**
         * 版本信息
         */
        String versionMsg = "version_msg";
        /**
         * 小部件电量数据
         */
        String widgetBatteryData = "widget_battery_data";
        /**
         * 不再显示
         */
        String showNotAgain = "show_not_again";
        /**
         * 联系方式
         */
        String contact = "contact";
        /**错误码*/
        String errorCode = "error_code";
        /**是否显示耳机头尾*/
        String showHeadAndTail = "show_head_and_tail";
        /**优先级不再提醒*/
        String showPriorityNotWarn = "show_priority_not_warn";
        /**
         * 主题模式是否改变
         */
        String themeModeChange = "theme_mode_change";
    }

    /**
     * Result codes used between screens, with no comment of their own here.
     */
    interface ResultCodes {
        /**
         * unset is -1, which sits outside the positive range 1 to 6 used by the numbered codes. A
         * check for "no result yet" therefore cannot collide with a real code.
         */
        int unset = -1;
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
        int code4 = 4;
        int code5 = 5;
        int code6 = 6;
    }

    /**
     * 支付链接
     */
    interface PaymentUrls {
        /**
         * Paypal支付
         */
        String paypalUrl = "https://www.vendor.example/pay/paypal/paypal_2.html";

        /**
         * WebMoney支付链接
         */
        interface WebMoneyUrls {
            /**
             * WebMoney支付
             */
            String webMoneyPayUrl = "https://www.vendor.example/webmoney/pay.html";
            /**
             * WebMoney俄语支付
             */
            String webMoneyPayRuUrl = "https://www.vendor.example/webmoney/pay-ru.html";
            /**
             * WebMoney成功页
             */
            String webMoneySuccessUrl = "https://www.vendor.example/webmoney/success.html";
            /**
             * WebMoney失败页
             */
            String webMoneyFailUrl = "https://www.vendor.example/webmoney/fail.html";
        }
    }

    /**
     * 官网
     */
    interface SiteUrls {
        /**
         * 官网首页
         */
        String siteRoot = "https://www.vendor.example/";
    }

    /**
     * Holds limits that are shared across the app.
     */
    interface Limits {
        /**
         * defaultTimeout is the bare number 10. No unit is attached to it here, so check the code
         * that reads it before changing it.
         */
        int defaultTimeout = 10;
    }
}
