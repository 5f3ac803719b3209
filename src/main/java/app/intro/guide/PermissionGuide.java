/*
 * Builds the ordered list of permission pages for the intro guide and decides what each page's
 * buttons do. getRequiredSteps checks each permission against the persisted refusal record to pick
 * the pages. getAllSteps wraps them with a warning page that states their count and a closing
 * page. Each page is a GuideBean whose StepCallback handles the primary, next and skip actions,
 * often ending in callFinish, which notifies the listener. Location pages hand the actual request
 * to GuideStep subclasses, which share this object's requester, activity and refusal record.
 */
package app.intro.guide;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionChecks;
import permission.SpecialPermissionUtils;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.view.base.warn.WarnActivity;
import com.zalrelia.podstool.view.base.warn.WarnData;
import com.zalrelia.podstool.view.intro.guide.GuideBean;
import com.zalrelia.podstool.view.intro.guide.PermissionRefuseRecord;

import permission.PermissionRequester;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettings;

import app.permission.AlarmPermissionUtils;

import app.support.util.DeviceNames;

/**
 * <p>描述：引导权限管理类</p>
 */
public class PermissionGuide {
    /**
     * 告警插入提示
     */
    public static final int TYPE_WARNING = 1;
    /**
     * 可拒绝引导
     */
    public static final int TYPE_DENIED = 2;
    /**
     * 定位权限
     */
    public static final int TYPE_LOCATION = 3;
    /**
     * 使用情况权限
     */
    public static final int TYPE_USAGE = 4;
    /**
     * 完成引导
     */
    public static final int TYPE_FINISH = 5;
    /**
     * 通知权限
     */
    public static final int TYPE_NOTIFICATION = 6;
    public static final int TYPE_BLUETOOTH = 7;
    @Retention(RetentionPolicy.SOURCE)
    public @interface StepTag {
    }

    public GuideListener listener;
    public FragmentActivity activity;
    public PermissionRefuseRecord refuseRecord;
    /**
     * One requester is created on the activity and reused by every page and location step for both
     * requests and checks.
     */
    public PermissionRequester permissions;
    /**
     * When true, shouldShowStep ignores the refusal record, so pages refused earlier are listed
     * again. It defaults to false.
     */
    public boolean skipChecks;

    public PermissionGuide(FragmentActivity activity, GuideListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.permissions = new PermissionRequester(activity);
        // The refusal record is read once here; flags set later are written back only through
        // saveRefusalsAndFinish.
        this.refuseRecord = AppSettings.getInstance().getPermissionRefuseRecord();
    }


    /**
     * 获取所有要配置的权限，包括前置警告引导页以及完成引导页
     */
    public List<GuideBean> getAllSteps(){
        // Passing true means the usage page is listed whenever special access is missing,
        // regardless of the stored flag.
        List<GuideBean> steps=getRequiredSteps(true);
        // The warning page goes first, and its count covers only the permission pages, measured
        // before the closing page is appended. For example, three permission pages give the
        // message "3" and a final list of five pages.
        steps.add(0,createWarnStep(steps.size()));
        steps.add(createCompleteStep());
        return steps;
    }

    /**
     * 返回要显示的页面集合
     */
    public List<GuideBean> getRequiredSteps(boolean forceCheck) {
        // The order pages are added here is the display order: Bluetooth, refuse, notification,
        // location, usage.
        List<GuideBean> steps = new ArrayList<>();
        //蓝牙权限
        if (PermissionChecks.needsBluetoothPermission(permissions)
        && shouldShowStep(refuseRecord.isBluetoothPermission())){
            steps.add(createBluetoothStep());
        }
        //可拒绝权限
        if (!DeviceNames.isRefuseAllowed(activity)) {
            // The refuse page depends only on the device check; no refusal flag is consulted for
            // it.
            steps.add(createRefuseStep());
        }
        //通知权限
        if (PermissionChecks.needsNotificationPermission(activity)) {
            steps.add(createNotificationStep());
        }
        //定位权限
        if (PermissionChecks.needsLocationPermission(permissions, activity)){
            // Location pages are built only below API 31. On API 31 and above nothing is added
            // here, even when location still needs granting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //android11 前台与后台定位权限分步申请
                    if (shouldShowStep(refuseRecord.isForegroundLocation())) {
                        // On API 30 foreground and background pages are separate, each gated by
                        // its own refusal flag, and the foreground page comes first.
                        steps.add(createForegroundLocationStep());
                    }
                    //后台定位权限
                    if (PermissionChecks.needsBackgroundLocation(activity)
                            && shouldShowStep(refuseRecord.isBackgroundLocation())) {
                        steps.add(createBackgroundLocationStep());
                    }
                }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    if (PermissionChecks.needsBackgroundLocation(activity)
                            && shouldShowStep(refuseRecord.isForeAndBackgroundLocation())) {
                        // On API 29 one combined page asks for all three permissions. If
                        // background location isn't needed or the combined flag is set, a
                        // foreground-only page may be listed instead, gated by the foreground
                        // flag.
                        steps.add(createForeAndBackgroundLocationStep());
                    } else if (shouldShowStep(refuseRecord.isForegroundLocation())) {
                        steps.add(createForegroundLocationStep());
                    }
                }else if (Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
                    if (shouldShowStep(refuseRecord.isForegroundLocation())) {
                        // Below API 29 only the foreground page is possible.
                        steps.add(createForegroundLocationStep());
                    }
                }
            }
        }
        //使用情况权限
        if (!isSpecialAccessOk()) {
            // With forceCheck false, the page appears only when the stored flag in AppSettings is
            // set.
            if (forceCheck || AppSettings.getInstance().isNmiFlag()) {
                steps.add(createUsageStep());
            }
        }
        return steps;
    }

    /**蓝牙权限引导页*/
    public final GuideBean createBluetoothStep() {
        GuideBean guide = new GuideBean(TYPE_BLUETOOTH);
        // The page is not skippable, so Next is the way forward. Next finishes at once if
        // Bluetooth is already granted; otherwise it requests connect and scan together.
        guide.setSkippable(false);
        guide.setNextEnabled(true);
        guide.setImageRes(R.drawable.illustration_connect_enhance);
        guide.setTitle(getStringRes(R.string.str_bluetooth_connect));
        guide.setMessage(getStringRes(R.string.str_bluetooth_connect_description));
        guide.setButtonText(getStringRes(R.string.str_back_setting));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {
                //nothing
            }

            @Override
            public void onNext() {
                if (!PermissionChecks.needsBluetoothPermission(permissions)){
                    //蓝牙权限之前已通过，直接通知结束
                    callFinish();
                    return;
                }
                // Both permissions go in one request, and one Boolean result arrives in
                // onBluetoothResult.
                permissions.request(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
                        .subscribe(this::onBluetoothResult);
            }

            @Override
            public void onSkip() {
                callFinish();
            }

            public final void onBluetoothResult(Boolean granted) throws Exception{
                if (granted){
                    callFinish();
                }else {
                    // Once set, shouldShowStep returns false for this page on later runs unless
                    // skipChecks is on.
                    refuseRecord.setBluetoothPermission(true);
                    // Saving marks the guide completed but does not call the listener.
                    saveRefusalsAndFinish();
                }
            }
        });
        return guide;
    }

    /**
     * 后台定位权限引导页
     */
    public final GuideBean createBackgroundLocationStep() {
        // The step gets this guide so its result can update the shared refusal record. Its message
        // becomes the page text in buildStepBean.
        GuideStep step = new BackgroundLocationStep(this);
        step.message = getStringRes(R.string.str_location_background_description);
        return buildStepBean(step);
    }

    /**
     * 可拒绝权限引导页
     */
    public final GuideBean createRefuseStep() {
        GuideBean guide = new GuideBean(TYPE_DENIED);
        guide.setSkippable(false);
        guide.setNextEnabled(true);
        guide.setImageRes(R.drawable.illustration_disabled);
        guide.setTitle(getStringRes(R.string.permission_disabled_title));
        guide.setMessage(getStringRes(R.string.permission_disabled_message));
        guide.setButtonText(getStringRes(R.string.permission_disabled_title));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {
                //nothing
            }

            @Override
            public void onNext() {
                // Next advances only once the device check reports refusal resolved; otherwise the
                // tap does nothing and the page stays.
                if (DeviceNames.isRefuseResolved(activity)) {
                    callFinish();
                }
            }

            @Override
            public void onSkip() {
                callFinish();
            }
        });
        return guide;
    }

    /**
     * 审核警告页面
     */
    public final GuideBean createWarnStep(int warnCount) {
        GuideBean guide = new GuideBean(TYPE_WARNING);
        guide.setSkippable(false);
        guide.setNextEnabled(true);
        guide.setImageRes(R.drawable.illustration_warning);
        guide.setTitle(getStringRes(R.string.str_warning));
        String message = getStringRes(R.string.str_guide_warning_count);
        // The format receives the app name and then the page count, passed as text.
        message = String.format(message, getStringRes(R.string.app_name), warnCount + "");
        guide.setMessage(message);
        guide.setButtonText(getStringRes(R.string.str_i_know));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {
                // The primary action closes the whole activity instead of advancing.
                activity.finish();
            }

            @Override
            public void onNext() {
                callFinish();
            }

            @Override
            public void onSkip() {
                startWarnActivity(TYPE_DENIED);
            }
        });
        return guide;
    }

    /**
     * 通知权限
     */
    public final GuideBean createNotificationStep() {
        GuideBean guide = new GuideBean(TYPE_NOTIFICATION);
        guide.setSkippable(true);
        guide.setNextEnabled(true);
        guide.setImageRes(R.drawable.illustration_notification);
        guide.setTitle(getStringRes(R.string.str_notification_app));
        guide.setMessage(getStringRes(R.string.str_notification_app_description));
        guide.setButtonText(getStringRes(R.string.str_back_setting));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {
                startWarnActivity(4);
            }

            @Override
            public void onNext() {
                // Next finishes if the alarm permission is already granted; otherwise it starts
                // the request and the page stays.
                if (AlarmPermissionUtils.isGranted(activity)){
                    callFinish();
                }else {
                    AlarmPermissionUtils.request(activity,5);
                }
            }

            @Override
            public void onSkip() {
                callFinish();
            }
        });
        return guide;
    }

    /**
     * 使用情况权限
     */
    public final GuideBean createUsageStep() {
        GuideBean guide = new GuideBean(TYPE_USAGE);
        guide.setSkippable(true);
        guide.setNextEnabled(true);
        guide.setImageRes(R.drawable.illustration_nmi);
        guide.setTitle(getStringRes(R.string.str_permission_special));
        guide.setMessage(getStringRes(R.string.str_guide_special_details));
        guide.setButtonText(getStringRes(R.string.str_back_setting));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {
                startWarnActivity(TYPE_WARNING);
            }

            @Override
            public void onNext() {
                // Next rechecks special access, so tapping Next again after granting it finishes
                // the page.
                if (isSpecialAccessOk()) {
                    callFinish();
                } else {
                    SpecialPermissionUtils.requestSpecialAccess(activity, 6);
                }
            }

            @Override
            public void onSkip() {
                callFinish();
            }
        });
        return guide;
    }

    /**
     * 确认完成引导页
     */
    public final GuideBean createCompleteStep() {
        GuideBean guide = new GuideBean(TYPE_FINISH);
        guide.setSkippable(false);
        // The closing page can't advance by Next. Its empty message makes GuideFragment hide the
        // message view, and its primary and skip actions do nothing.
        guide.setNextEnabled(false);
        guide.setImageRes(R.mipmap.ic_launcher);
        guide.setTitle(getStringRes(R.string.free_complete_title));
        guide.setMessage("");
        guide.setButtonText(getStringRes(R.string.free_complete_button));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {

            }

            @Override
            public void onNext() {
                callFinish();
            }

            @Override
            public void onSkip() {

            }
        });
        return guide;
    }

    /**
     * 后台与前台定位权限
     */
    public final GuideBean createForeAndBackgroundLocationStep() {
        GuideStep step = new ForeAndBackgroundLocationStep(this);
        String formatString = activity.getString(R.string.str_location_foreground_description);
        // The background wording fills the foreground template here; createForegroundLocationStep
        // fills the same template with an empty string.
        step.message = String.format(formatString, activity.getString(R.string.str_location_background));
        return buildStepBean(step);
    }
    /**
     * 前台定位权限
     */
    public final GuideBean createForegroundLocationStep() {
        GuideStep step = new ForegroundLocationStep(this);
        String formatString = activity.getString(R.string.str_location_foreground_description);
        step.message = String.format(formatString, "");
        return buildStepBean(step);
    }

    /**
     * 转化为GuideBean
     */
    public final GuideBean buildStepBean(GuideStep step) {
        // All location pages share type, image, title and button. Only the message and the step
        // run on Next differ.
        GuideBean guide = new GuideBean(TYPE_LOCATION);
        guide.setSkippable(true);
        guide.setNextEnabled(true);
        guide.setImageRes(R.drawable.illustration_foreground_location);
        guide.setTitle(getStringRes(R.string.str_permission_location));
        guide.setMessage(step.message);
        guide.setButtonText(getStringRes(R.string.str_back_setting));
        guide.setCallback(new StepCallback() {
            @Override
            public void onPrimary() {
                startWarnActivity(TYPE_LOCATION);
            }

            @Override
            public void onNext() {
                // If location no longer needs granting, the page finishes without running the
                // step's request.
                if (!PermissionChecks.needsLocationPermission(permissions, activity)) {
                    callFinish();
                    return;
                }
                step.execute();
            }

            @Override
            public void onSkip() {
                callFinish();
            }
        });
        return guide;
    }

    /**
     * 打开警告页面
     */
    public final void startWarnActivity(int requestCode) {
        Intent intent = new Intent(activity, WarnActivity.class);
        WarnData data = new WarnData();
        data.setTitle(getStringRes(R.string.str_warn_title));
        data.setContent(getStringRes(R.string.str_guide_warn_content));
        data.setConfirmText(getStringRes(R.string.str_permission_warn_button));
        intent.putExtra("warn_data", data);
        // Each page passes its own request code, so the activity's result callback can tell which
        // page opened the warning. The transition slides the warning in from the bottom.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);
    }

    public final String getStringRes(int id) {
        return activity.getString(id);
    }

    /**
     * 通知监听器结束
     */
    public final void callFinish() {
        // listener is set only in the constructor; callFinish dereferences it without a check.
        listener.onFinish();
    }

    /**
     * 查询特殊权限是否已授权
     */
    public final boolean isSpecialAccessOk (){
        return SpecialPermissionUtils.isSpecialAccessGranted(activity);
    }

    /**
     * 判断是否需要显示该步骤：忽略拒绝记录时总是显示，否则仅在未被拒绝过时显示
     */
    public final boolean shouldShowStep(boolean denyState) {
        if (skipChecks) {
            return true;
        } else {
            return !denyState;
        }
    }

    /**
     * 保存拒绝记录
     */
    public final void saveRefusalsAndFinish() {
        // The whole refusal record is written back, and then GuideStore marks the guide completed
        // for this activity. onFinish is not called here, so refusal paths that use this end
        // without notifying the listener.
        AppSettings.getInstance().setPermissionRefuseRecord(refuseRecord);
        GuideStore.markCompleted(activity);
    }


    /**设置是否忽略权限拒绝记录*/
    public void setSkipChecks(boolean skip) {
        // Read only by shouldShowStep, so it must be set before getRequiredSteps builds the list
        // to change which pages appear.
        this.skipChecks = skip;
    }
    /**
     * 引导项功能实体
     */
    public abstract class GuideStep {
        /**
         * 步骤说明
         */
        public String message;

        /**
         * 执行步骤对应的事务
         */
        public abstract void execute();
    }
}
