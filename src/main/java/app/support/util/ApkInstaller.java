/*
 * Starts the system package installer for an APK file through a VIEW intent. From Android N on,
 * the file is shared as a content URI from the app's FileProvider with a read grant; before that,
 * a plain file URI is used. Both paths check that some activity resolves the intent before they
 * start it.
 */
package app.support.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;

import com.zalrelia.podstool.R;
import app.util.ToastUtils;

public class ApkInstaller {

    public static void showNoInstallerToast(Context context) {
        ToastUtils.showLongToast(context.getResources().getString(R.string.update_no_installer));// 没有安装程序
    }

    public static void installApk(Context context, String filePath) {
        installApkInternal(context, null, filePath);
    }

    public static boolean installApkFile(Context context, @NonNull File file) {
        return installApkInternal(context, file, null);
    }

    /**
     * At least one of apkFile or filePath must be given, and apkFile wins when both are. The
     * application context is used, which is why FLAG_ACTIVITY_NEW_TASK is set in both branches.
     * Returns true only when an installer resolved and was started. Any exception gives false, for
     * example getUriForFile finding no provider for the authority.
     */
    public static boolean installApkInternal(Context context, @Nullable File apkFile, @Nullable String filePath) {
        if (apkFile == null && filePath == null) {
            return false;
        }
        if (apkFile == null) {
            apkFile = new File(filePath);
        }
        context = context.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        String packageName = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority is the package name plus .fileprovider. It must match the provider
                // declared in the manifest, or getUriForFile throws.
                packageName = context.getPackageName() + ".fileprovider";
                uri = FileProvider.getUriForFile(context, packageName, apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");// 执行的数据类型
            List<ResolveInfo> list =
                    context.getPackageManager().queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //安装apk
    public static void installFromPath(FragmentActivity mActivity, String filePath) {
        // The intent is started from the activity itself, so the N+ branch adds no new-task flag.
        // The no-installer toast is shown only when an exception is thrown; if no activity
        // resolves, nothing happens.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(filePath);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String packageName = mActivity.getPackageName() + ".fileprovider";
                uri = FileProvider.getUriForFile(mActivity, packageName, apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");// 执行的数据类型
            List<ResolveInfo> list = mActivity.getPackageManager().queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 没有安装程序
            showNoInstallerToast(mActivity);
        }
    }

}
