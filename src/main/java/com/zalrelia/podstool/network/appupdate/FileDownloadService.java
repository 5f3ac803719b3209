/*
 * Runs as a bound service: a client binds, takes the service from LocalBinder, may set a listener,
 * then calls download with a source URL and a target path. The copy runs on a new worker thread.
 * Every callback, the last one included, is posted to the main looper, so the listener and
 * finished always run on the main thread. The downloading flag is the only state both threads
 * touch; it keeps a second copy from starting until finished clears it, and finished then stops
 * the service.
 */
package com.zalrelia.podstool.network.appupdate;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.support.util.ApkInstaller;
import download.DownloadListener;

/**
 * Downloads one file at a time on its own thread, reports progress to the listener on the main
 * thread, and hands a finished APK to the installer.
 */
public class FileDownloadService extends Service {
    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadListener progressListener;
    private volatile boolean downloading;

    public class LocalBinder extends Binder {
        public FileDownloadService getService() {
            return FileDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setProgressListener(DownloadListener listener) {
        this.progressListener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void download(URL url, String path) {
        // A call made while a copy is running returns with no effect, since the flag is cleared
        // only in finished.
        if (downloading) {
            return;
        }
        downloading = true;
        new Thread(() -> {
            File target = new File(path);
            try {
                URLConnection connection = url.openConnection();
                // This is -1 when the server reports no length, and the progress step below then
                // reports 0 percent.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The posted lambda needs an effectively final value, so this chunk's
                        // running total is captured here.
                        long current = done;
                        mainHandler.post(() -> {
                            if (progressListener != null) {
                                // The percent is computed in long arithmetic, e.g. 4096 of 16384
                                // bytes gives 25. One progress post is made per buffer read.
                                progressListener.onProgress(total > 0 ? (int) (current * 100 / total) : 0, current, total);
                            }
                        });
                    }
                }
                // This is posted after both streams have closed, so the file is complete when the
                // installer gets it.
                mainHandler.post(() -> finished(target, null));
            } catch (IOException e) {
                mainHandler.post(() -> finished(null, e.getMessage()));
            }
        }).start();
    }

    private void finished(File target, String error) {
        downloading = false;
        if (target != null) {
            // The install starts before the listener is told that the file is done.
            ApkInstaller.installApkFile(this, target);
        }
        if (progressListener != null) {
            if (target != null) {
                progressListener.onFinished(target);
            } else {
                progressListener.onError(error);
            }
        }
        // The service stops after both success and error.
        stopSelf();
    }
}
