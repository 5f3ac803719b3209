/*
 * Sends a version query through ApiClient and, given the reply's payload, stores the new version
 * and opens the update screen. checkUpdate only sends the request with the caller's callback.
 * parseVersion turns a payload into a VersionMsg, records its version in AppSettings and calls
 * openUpdateActivity. clearCachedVersion is static and resets the stored query flag and version
 * with no instance needed.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.zalrelia.podstool.R;
import com.zalrelia.podstool.network.bean.ApiResponse;
import com.zalrelia.podstool.network.bean.VersionMsg;
import com.zalrelia.podstool.view.appupdate.AppUpdateActivity;

import app.settings.AppConstants;
import app.settings.AppSettings;

import app.log.Logger;

import app.api.ApiClient;

import retrofit2.Callback;

/**
 * 应用版本检测业务类.
 */
public class UpdateChecker {
    /**
     * 当前上下文内容.
     */
    public Activity activity;

    /**
     * Resources对象，包含应用的资源.
     */
    public Resources resources;

    /**
     * 构造方法.
     *
     * @param activity 当前的Activity实例，用于获取上下文资源.
     */
    public UpdateChecker(Activity activity) {
        this.activity = activity;
        // Resources are read once at construction, so the activity passed in must not be null.
        this.resources = activity.getResources();
    }

    /**
     * 清理缓存的版本号.
     */
    public static void clearCachedVersion() {
        AppSettings settings = AppSettings.getInstance();
        settings.setDonotQueryVer(Boolean.FALSE);
        settings.setNewVer("");
    }

    /**
     * 检查应用程序的更新版本.
     *
     * @param callback 用于处理版本号检查的异步回调.
     */
    public void checkUpdate(Callback<ApiResponse> callback) {
        ApiClient versionApi = new ApiClient();
        versionApi.requestVersion(activity, callback);
    }

    /**
     * 解析响应中的版本号数据.
     *
     * @param obj 包含响应版本号数据的对象.
     *
     * @throws Exception 解析版本号错误时可能抛出异常.
     */
    public void parseVersion(Object obj) throws Exception {
        Gson gson = new Gson();
        // The payload is serialized to JSON and read back as VersionMsg, which converts whatever
        // object type the response holds into the typed bean; the JSON string is also logged.
        String msg = gson.toJson(obj);
        Logger.info(msg);
        VersionMsg versionMsg = gson.fromJson(msg, VersionMsg.class);
        AppSettings appSettings = AppSettings.getInstance();
        // The version is saved before the screen opens, so it stays recorded even if the user
        // leaves the update page.
        appSettings.setNewVer(versionMsg.getV());
        openUpdateActivity(versionMsg);
    }

    /**
     * 打开版本号信息页面.
     *
     * @param versionMsg 包含新版本信息的对象.
     */
    public final void openUpdateActivity(VersionMsg versionMsg) {
        Intent intent = new Intent(activity, AppUpdateActivity.class);
        intent.putExtra(AppConstants.IntentKeys.versionMsg, versionMsg);
        activity.startActivity(intent);
        // The custom animation is set right after startActivity so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.fake_anim);
    }
}
