/*
 * Three callbacks: progress with current and total sizes, the finished file, or an error text.
 */
package download;

import java.io.File;

/**
 * Follows one download; every call comes on the main thread.
 */
public interface DownloadListener {
    void onProgress(int percentage, long currentSize, long totalSize);

    void onFinished(File target);

    void onError(String error);
}
