/*
 * Saves an HTTP response body to a file and broadcasts a media-scan request for it. saveAndScan
 * copies the raw bytes through writeStreamToFile, while saveBitmap decodes the body as an image
 * and re-encodes it. Both build the path by concatenating targetDir and the file name, so
 * targetDir must end with a path separator. Both report failure by returning false or null rather
 * than throwing.
 */
package app.loader;

import okhttp3.ResponseBody;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class FileSaver {

    /**
     * The scan broadcast is sent only when writeStreamToFile returns a file; on any write failure
     * nothing is broadcast and false is returned.
     */
    public static boolean saveAndScan(Context context, ResponseBody rawResponse, String targetDir, String fileName) {
        File file = writeStreamToFile(rawResponse, targetDir, fileName);
        if (file != null) {
            // Broadcast scan intent
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    /**
     * Creates missing directories, then copies the body's stream into the file in 4096-byte chunks
     * until read returns -1. Returns the file on success and null when opening, reading, writing
     * or closing fails.
     */
    public static File writeStreamToFile(ResponseBody rawResponse,
                                         String targetDir,
                                         String fileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The inner try logs read and write errors; the outer try exists because close() in
            // the finally block can itself throw.
            try {
                File dir = new File(targetDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // An existing file of this name is overwritten, since FileOutputStream opens it in
                // truncate mode.
                File file = new File(targetDir + fileName);
                byte[] buffer = new byte[4096];
                int length;
                rawResponse.contentLength();
                inputStream = rawResponse.byteStream();
                outputStream = new FileOutputStream(file);
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Closing a stream failed; the file is treated as not written
        }
        return null;
    }

    /**
     * Re-encodes the body as JPEG at quality 100 whatever the source format; a null or empty
     * fileName gets a random UUID name ending in ".jpg". A body that is no image writes nothing.
     */
    public boolean saveBitmap(Context context,
                              ResponseBody rawResponse,
                              String targetDir,
                              String fileName) {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(rawResponse.byteStream());
            // The body is consumed and closed here, so the caller cannot read it again.
            rawResponse.close();
            // decodeStream returns null for bytes it cannot decode, and this return comes before
            // any directory or file is created.
            if (bitmap == null) {
                return false;
            }
            File dir = new File(targetDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            String newFileName = fileName;
            if (fileName == null || TextUtils.isEmpty(fileName)) {
                newFileName = UUID.randomUUID().toString() + ".jpg";
            }
            File file = new File(targetDir + newFileName);
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

}
