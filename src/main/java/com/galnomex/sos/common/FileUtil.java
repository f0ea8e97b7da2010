/*
 * Helpers for files and images: one copies a network response body into the app's external cache
 * directory, one turns an image URI into Base64 JPEG text, and two choose a MIME type or file
 * extension from substrings of a URI path. Failures in the first two are logged and reported as a
 * null return rather than thrown.
 */
package com.galnomex.sos.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.galnomex.sos.application.SosApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * Streams the body in 1024-byte chunks into a file named fileName in the external cache
     * directory, truncating any existing file of that name, and returns that File, or null if
     * opening or writing throws.
     */
    public static File getCachedFileFromDownloadResponse(ResponseBody responseBody, String fileName) {
        InputStream inputStream = responseBody.byteStream();
        final File resultFile = new File(SosApplication.getInstance().getExternalCacheDir(), fileName);
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(resultFile);

            byte[] buffer = new byte[1024];
            int length;

            Log.d(TAG, "Attempting to write to: " + SosApplication.getInstance().getExternalCacheDir() + "/" + fileName);
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                Log.v(TAG, "Writing to buffer to output stream.");
            }
            Log.d(TAG, "Flushing output stream.");
            outputStream.flush();
            Log.d(TAG, "Output flushed.");
        } catch (IOException e) {
            Log.e(TAG, "IO Exception: " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                    Log.d(TAG, "Output stream closed sucessfully.");
                } else {
                    Log.d(TAG, "Output stream is null");
                }
            } catch (IOException e) {
                Log.e(TAG, "Couldn't close output stream: " + e.getMessage());
                e.printStackTrace();
            }
        }
        // A failure in close is only logged, so the file is still returned.
        return resultFile;
    }

    /**
     * Decodes the image at the URI and recompresses it as JPEG at jpegQuality whatever its
     * original format, returning null when it cannot be decoded or the stream throws.
     */
    public static String encodeFileToBase64Binary(@NonNull Context context, @NonNull Uri uri, @IntRange(from = 0, to = 100) int jpegQuality) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            if (bitmap == null) {
                return null;
            }

            final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, byteOutputStream);
            final byte[] bytes = byteOutputStream.toByteArray();

            // DEFAULT flags insert line breaks into the output, unlike the NO_WRAP encoding in
            // StringUtil.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getMimeType(@NonNull Uri uri) {
        String type;
        final String uriPath = uri.getPath();

        // Checks run in order and match anywhere in the path, so .jpeg is tested before .jpg; a
        // path without a known suffix, including a PDF, falls back to image/jpg.
        if (uriPath.contains(".jpeg")) {
            type = "image/jpeg";
        } else if (uriPath.contains(".jpg")) {
            type = "image/jpg";
        } else if (uriPath.contains(".png")) {
            type = "image/png";
        } else {
            type = "image/jpg";
        }

        return type;
    }

    /**
     * Same order as getMimeType plus .pdf; for example /docs/scan.pdf gives .pdf here but
     * image/jpg from getMimeType.
     */
    public static String getFileEnding(@NonNull Uri uri) {
        String ending;
        final String uriPath = uri.getPath();

        if (uriPath.contains(".jpeg")) {
            ending = ".jpeg";
        } else if (uriPath.contains(".jpg")) {
            ending = ".jpg";
        } else if (uriPath.contains(".png")) {
            ending = ".png";
        } else if (uriPath.contains(".pdf")) {
            ending = ".pdf";
        } else {
            ending = ".jpg";
        }

        return ending;
    }
}
