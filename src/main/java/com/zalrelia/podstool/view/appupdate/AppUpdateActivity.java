/*
 * Update dialog driven by a VersionMsg passed in the intent extras, which fills the title,
 * description, size line and target file name. Confirm starts and binds FileDownloadService. Once
 * connected, it shows progress if a download is already running; otherwise it arms the confirm
 * dialog with startUpdate. performUpdate deletes earlier APKs, shows progress and downloads into
 * the app's external files directory. progressListener updates the bar and text and closes the
 * dialog when the download finishes. onDestroy detaches the listener and unbinds.
 */
package com.zalrelia.podstool.view.appupdate;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrelia.podstool.R;
import com.zalrelia.podstool.network.appupdate.FileDownloadService;
import com.zalrelia.podstool.network.bean.VersionMsg;
import com.zalrelia.podstool.view.base.DialogActivity;
import com.zalrelia.podstool.view.base.warn.WarnActivity;

import app.log.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import app.settings.AppSettings;

import app.util.ToastUtils;

import app.util.DialogWindows;

import dialog.ConfirmDialog;

import download.DownloadListener;

public class AppUpdateActivity extends DialogActivity implements View.OnClickListener {

    public Button updateButton;
    public Button cancelButton;
    public VersionMsg versionMsg;

    public TextView progressText;
    public ProgressBar progressBar;
    public TextView descriptionView;

    /**
     * Stays "tmp" unless a VersionMsg is present; with one it becomes app name + "_" + version +
     * ".apk".
     */
    public String apkFileName = "tmp";

    public String downloadDir;
    public String externalFilesDir;

    public String statusMessage = "";

    public FileDownloadService downloadService;
    public ServiceConnection serviceConnection;

    public ConfirmDialog confirmDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appupdate_dlg);

        // If the storage path lookup throws, downloadDir stays null and deleteApksIn skips it,
        // because TextUtils.isEmpty treats null as empty.
        try {
            downloadDir = Environment.getExternalStorageDirectory().getPath() + "/Download/";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The download is saved at this directory + apkFileName.
        externalFilesDir = getExternalFilesDir(null).getAbsolutePath() + "/";

        initDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener is detached from the service so the download no longer reaches this
        // destroyed activity's views.
        progressListener = null;
        if (downloadService != null) {
            downloadService.setProgressListener(null);
        }
        if (serviceConnection != null) {
            try {
                // unbindService throws if the connection is not bound, which is why this call is
                // inside a try.
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Logger.debug("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initDialog() {
        setContainer(findViewById(R.id.container));
        DialogWindows.setDialogSize(this, false, false);

        confirmDialog = new ConfirmDialog(this);

        initViews();
    }

    /**
     * Each directory is cleaned in turn; an exception stops the rest of the cleanup but does not
     * reach the caller.
     */
    public final void deleteOldApks() {
        try {
            deleteApksIn(downloadDir);
            deleteApksIn(externalFilesDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes plain files ending in ".apk", in any letter case, whose names start with the app
     * name (case-sensitive). For example, "<app_name>_2.0.APK" is removed and "other.apk" is kept.
     * An empty name, a missing directory or an empty listing returns without deleting anything.
     */
    public final void deleteApksIn(String dirName) {
        if (TextUtils.isEmpty(dirName)) {
            return;
        }

        File dir = new File(dirName);
        if (!dir.exists()) {
            return;
        }

        File[] apks = dir.listFiles();
        if (apks == null || apks.length == 0) {
            return;
        }

        for (File file : apks) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".apk") &&
                    file.getName().startsWith(getResources().getString(R.string.app_name))) {
                Logger.debug(file.getName());
                file.delete();
            }
        }
    }

    /**
     * Starting the service keeps it running after this activity unbinds. The connection object is
     * created once and reused on later clicks.
     */
    public final void startDownloadService() {
        Intent intent = new Intent(getApplicationContext(), FileDownloadService.class);
        startService(intent);

        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    FileDownloadService.LocalBinder binder = (FileDownloadService.LocalBinder) service;
                    downloadService = binder.getService();
                    // The listener is attached only after binding completes, so progress reports
                    // begin from this point.
                    downloadService.setProgressListener(progressListener);

                    if (downloadService.isDownloading()) {
                        showDownloading();
                    } else {
                        confirmUpdate();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
        }

        Intent bindIntent = new Intent(this, FileDownloadService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    public final void initViews() {
        findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.pb_downloading);

        progressText = findViewById(R.id.tv_progress_info);
        descriptionView = findViewById(R.id.tv_message);

        Intent args = getIntent();
        if (args != null) {
            Bundle bundle = args.getExtras();
            if (bundle != null) {
                versionMsg = bundle.getParcelable("version_msg");

                if (versionMsg != null) {
                    Logger.debug(versionMsg);

                    if (!TextUtils.isEmpty(versionMsg.getV())) {
                        TextView titleView = findViewById(R.id.tv_title);
                        titleView.setText(getResources().getString(R.string.app_name) + " " + versionMsg.getV());
                    }

                    if (!TextUtils.isEmpty(versionMsg.getD())) {
                        descriptionView.setText(versionMsg.getD());
                    }

                    if (!TextUtils.isEmpty(versionMsg.getS())) {
                        statusMessage = getResources().getString(R.string.new_apk_size) + versionMsg.getS();
                        progressText.setText(statusMessage);
                    }

                    apkFileName = getResources().getString(R.string.app_name) + "_" + versionMsg.getV() + ".apk";
                }
            }
        }

        updateButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        updateButton.setText(getResources().getString(R.string.update_immediately));
        cancelButton.setText(getResources().getString(R.string.not_update));


        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 响应点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                startDownloadService();
                // Binding is asynchronous, so on the first click downloadService is still null and
                // this check is skipped. On later clicks it reflects the service's current state.
                if (downloadService != null && downloadService.isDownloading()) {
                    ToastUtils.showLongToast(getResources().getString(R.string.downloading));
                    return;
                }
                break;
            case R.id.btn_cancel:
                closeDialog();
                break;
            default:
                break;
        }
    }

    // 下载进度更新 及 下载完成的回调
    public DownloadListener progressListener = new DownloadListener() {

        @Override
        public void onProgress(int percentage, long currentSize, long totalSize) {
            // The bar and the text always show the same percentage.
            progressBar.setProgress(percentage);
            updateProgressText(percentage);
        }

        @Override
        public void onFinished(File target) {
            // A finished download closes the dialog; errors only show a toast and leave it open.
            closeDialog();
        }

        @Override
        public void onError(String error) {
            ToastUtils.showLongToast(getResources().getString(R.string.download_error));
        }

    };


    /**
     * Besides showing the bar, this opens the warning dialog, relabels the cancel button, resets
     * the text to 0% and clears the skip-version-check setting.
     */
    public final void showDownloading() {
        progressBar.setVisibility(View.VISIBLE);
        WarnActivity.showWarnDialog(AppUpdateActivity.this);

        cancelButton.setText(getResources().getString(R.string.continue_update));
        updateProgressText(0);

        AppSettings.getInstance().setDonotQueryVer(false);
    }

    public final void startUpdate() {
        performUpdate();
    }

    public final void confirmUpdate() {
        // Without version info there is no download URL, so the update cannot start.
        if (versionMsg == null) {
            ToastUtils.showLongToast(getResources().getString(R.string.tips_version_info));
            return;
        }

        // Sets the confirm dialog so that confirming runs startUpdate.
        confirmDialog.setOnConfirm(this::startUpdate);
        confirmDialog.setMessage(getResources().getString(R.string.updating_tips));
    }

    public final void updateProgressText(int percentage) {
        // For example, a statusMessage of "Size: 12MB" and 40 give "Size: 12MB  40%"; with an
        // empty statusMessage the text is "  40%".
        progressText.setText(statusMessage + "  " + percentage + "%");
    }

    // 开始下载Apk文件
    public final void downloadApk() {
        URL url;
        try {
            // A malformed URL shows a toast and stops before the service is checked.
            url = new URL(versionMsg.getUb());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showLongToast(getResources().getString(R.string.error_url));
            return;
        }
        // When no service is bound, nothing is downloaded and the user sees no message.
        if (downloadService == null) {
            Logger.debug("fileDownloadService == null");
            return;
        }
        downloadService.download(url, externalFilesDir + apkFileName);
    }

    // 执行更新
    public final void performUpdate() {
        // Old APKs are deleted before the download because the new file also starts with the app
        // name and ends in .apk; deleting afterwards would remove it.
        deleteOldApks();
        showDownloading();
        // 启动下载
        downloadApk();
        ToastUtils.showShortToast(getResources().getString(R.string.kill_all_apps));
    }

}
