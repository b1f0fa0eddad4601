package com.dralania.autoreference.utilitaires;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.URL;

/**
 * Image download, picked-image path and sampled decoding.
 */
public class ImageUtils {

    /**
     * Downloads and decodes an image.
     * @return the bitmap, or null when the download or the decoding fails
     */
    public static Bitmap getBitmapFromUrl(String url) {
        try {
            // Blocks on the network, so call it off the main thread. On the main thread Android
            // throws, and the catch below turns that into null.
            InputStream input = new URL(url).openStream();
            try {
                // decodeStream also returns null for data it cannot decode.
                return BitmapFactory.decodeStream(input);
            } finally {
                // Closes the stream even when decoding throws.
                input.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file path of a picked image: MediaStore's data column for a content: Uri, the path of
     * any other Uri.
     */
    public static String getRealPathFromUri(Uri uri, Context context) {
        String path = uri.getPath();
        // Only content: Uris are looked up. For a file: Uri, the path is already the file's path.
        if ("content".equals(uri.getScheme())) {
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // An empty cursor leaves the Uri's own path, which for a content: Uri is not a
                // file path.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes a file with the largest power-of-two sample size that keeps the image at least
     * width by height.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = 1;
        // Doubles while both halved sides stay at least the target. For example, 4000x3000 with
        // target 1000x750 gives 2, then 4 (1000x750); 8 would give 500x375, so it stops at 4.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // Must be reset, or the second call would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
