package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;


public class BitmapUtils {

    /**
     * Rotate Bitmap according to specific orientation
     * @param source    source bitmap to rotate
     * @param angle     rotate angle
     * @return Rotated Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        // Rotation is about the centre. The output size comes from createBitmap applying the
        // matrix.
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, source.getWidth() / 2f, source.getHeight() / 2f);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix,
                    true
            );
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return rotatedBitmap;
    }

    /**
     * Drawable -> Bitmap
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, -1, -1);
    }

    /**
     * user width & height
     * Drawable -> Bitmap
     * @param width User inputs specified width
     * @param height User inputs specified height
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Zero or negative means use the intrinsic size. If that is also non-positive, as with
        // colour drawables, createBitmap throws.
        if (width <= 0) width  = drawable.getIntrinsicWidth();
        if (height <= 0) height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Load bitmap from assets
     * @return Bitmap
     */
    public static Bitmap getBitmapFromAssets(Context context, String bitmapName) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(bitmapName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return(bitmap);
    }


    /**
     * Load bitmap from resource
     * @return Bitmap
     */
    public static Bitmap getBitmapFromResource(Context context, int bitmapId) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(bitmapId);
        // Throws ClassCastException if the resource is not a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return(bitmap);
    }

    /**
     * Load bitmap from a drawable resource
     * @return Bitmap with the drawable's intrinsic size
     */
    public static Bitmap getBitmapFromResourceDefault(Context context, int bitmapId) {
        return getBitmapFromResourceSized(context, bitmapId, -1, -1);
    }

    /**
     * Load bitmap from a drawable resource
     * @return Bitmap with the given size; a negative width or height uses the drawable's intrinsic one
     */
    public static Bitmap getBitmapFromResourceSized(Context context, int bitmapId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, bitmapId);
        // Only negative values fall back to the intrinsic size. A width or height of 0 is passed
        // through, and createBitmap throws.
        Bitmap b = Bitmap.createBitmap(
                width < 0 ? drawable.getIntrinsicWidth() : width,
                height < 0 ? drawable.getIntrinsicHeight() : height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return b;
    }

    /**
     * Lays a detached view out at exactly width x height pixels and draws it into a bitmap.
     */
    public static Bitmap fromView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int popupSize) {
        return decodeSampledBitmapFromUri(context, uri, popupSize, popupSize);
    }

    /**
     * Decode screen bitmap from uri according to resolution size
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(context, new UriStreamSource(uri), reqWidth, reqHeight);
    }

    /**
     * Decode screen bitmap from asset name according to resolution size
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmapFromAssets(Context context, String assetName, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(context, new AssetStreamSource(assetName), reqWidth, reqHeight);
    }

    /**
     * Decode screen bitmap according to resolution size
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(Context context, StreamOpener strategy, int reqWidth, int reqHeight) {
        InputStream boundsStream = null, pixelStream = null;
        try {
            // Load bitmap according to the best resolution
            BitmapFactory.Options options = null;
            try {
                boundsStream = strategy.openStream(context);
                if (boundsStream == null) return null;
                options = new BitmapFactory.Options();
                // This first pass only reads the dimensions into options and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(boundsStream, null, options);
                int imageHeight = options.outHeight, imageWidth = options.outWidth;
                // Image height is divided by reqWidth, and image width by reqHeight. Example: a
                // 4000x3000 image with 1000x1000 requested gives max(3, 4) = 4.
                int widthRate = (int) Math.ceil((float) imageHeight / (float) reqWidth);
                int heightRate = (int) Math.ceil((float) imageWidth / (float) reqHeight);
                int inSampleSize = Math.max(widthRate, heightRate);
                // Values of 1 or less leave the default, which is a full-size decode.
                if (inSampleSize > 1) options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                // need stream opened twice!
                pixelStream = strategy.openStream(context);
                if (pixelStream == null) return null;
                return BitmapFactory.decodeStream(pixelStream, null, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (boundsStream != null) {
                    boundsStream.close();
                }
                if (pixelStream != null) {
                    pixelStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decode screen bitmap from uri according to screen resolution
     * @return Bitmap
     */
    public static Bitmap decodeScreenBitmapFromUri(Context context, Uri uri) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sceenHeight = dm.heightPixels, sceenWidth = dm.widthPixels;
        // Load bitmap with highest resolution according to device screen
        return decodeSampledBitmapFromUri(context, uri, sceenHeight, sceenWidth);
    }

    /**
     * Must return a new stream on each call, because decodeSampledBitmap opens two.
     */
    public interface StreamOpener {
        InputStream openStream(Context context) throws FileNotFoundException;
    }

    public static class UriStreamSource implements StreamOpener {
        public Uri uri;

        public UriStreamSource(Uri uri) {
            this.uri = uri;
        }

        @Override
        public InputStream openStream(Context context) {
            try {
                return context.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class AssetStreamSource implements StreamOpener {
        public String assetName;

        public AssetStreamSource(String assetName) {
            this.assetName = assetName;
        }

        @Override
        public InputStream openStream(Context context) {
            try {
                return context.getAssets().open(assetName);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
