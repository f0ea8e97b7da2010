/*
 * Corrects the orientation of camera photos in place and converts bitmaps to Base64.
 * adjustRotationOfCameraImage resolves the URI to a file, reads its EXIF orientation into a
 * Matrix, decodes and if needed shrinks the bitmap, applies the matrix, overwrites the file as
 * JPEG and returns a FileProvider URI for it. convertToBase64 is used separately by Result to
 * encode a decoded bitmap.
 */
package com.melvitra.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * Returns null when the URI maps to no file or the file cannot be decoded; a failed write is
     * only printed, and the URI of the unchanged file is still returned.
     */
    static Uri adjustRotationOfCameraImage(final Context context, final Uri originalUri) {
        Log.v(TAG, "[adjustRotationOfCameraImage] " + originalUri);

        File inputFile = FileUtil.getFile(context, originalUri);
        if (inputFile == null) {
            Log.w(TAG, "Could not get file at uri " + originalUri);
            return null;
        } else {
            Log.i(TAG, "[adjustRotationOfCameraImage] " + inputFile);
        }

        // Load the input image:
        final Matrix matrix = getAdjustmentMatrixForImageFile(inputFile, null);
        // The orientation matrix was built from the original file just above, before the file is
        // overwritten below.
        Bitmap resultBitmap = BitmapFactory.decodeFile(inputFile.getPath());
        if (resultBitmap == null) {
            Log.w(TAG, "Could not decode image at " + inputFile);
            return null;
        }
        // Caps each side at 50,000 pixels before the transform is applied.
        resultBitmap = scaleBitmapIfNecessary(resultBitmap, 50_000);

        // Rotate 'resultBitmap' if needed. In this case we overwrite the original image.
        resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
        // Writes over the source file as JPEG at quality 80, so the stored image now holds the
        // transformed pixels.
        try (FileOutputStream out = new FileOutputStream(inputFile)) {
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            Log.v(TAG, "[adjustRotationOfCameraImage] stored rotated image on " + inputFile);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The authority is the app package name plus .provider.media, which has to match a
        // FileProvider declared for the app.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider.media", inputFile);
    }

    /**
     * Width is checked first and height second, each on the current bitmap, keeping the aspect
     * ratio; for example 60,000 by 30,000 with a limit of 50,000 gives a ratio of 0.833 and
     * becomes 50,000 by 25,000, which then passes the height check. Each replaced bitmap is
     * recycled, so the caller must not keep using the one it passed in.
     */
    private static Bitmap scaleBitmapIfNecessary(Bitmap bitmap, int maxAllowedDim) {
        if (bitmap.getWidth() > maxAllowedDim) {
            float ratio = (float) maxAllowedDim / (float) bitmap.getWidth();
            int dstHeight = (int) (bitmap.getHeight() * ratio);
            Bitmap tmp = Bitmap.createScaledBitmap(bitmap, maxAllowedDim, dstHeight, false);
            bitmap.recycle();
            bitmap = tmp;
        }
        if (bitmap.getHeight() > maxAllowedDim) {
            float ratio = (float) maxAllowedDim / (float) bitmap.getHeight();
            int dstWidth = (int) (bitmap.getWidth() * ratio);
            Bitmap tmp = Bitmap.createScaledBitmap(bitmap, dstWidth, maxAllowedDim, false);
            bitmap.recycle();
            bitmap = tmp;
        }

        return bitmap;
    }

    /**
     * Gets an adjustment Matrix for a Bitmap which is loaded from the given file. If the image has
     * EXIF orientation metadata a Matrix will be returned so that the Bitmap can be appropriately
     * flipped/rotated/etc. Otherwise, a new Matrix is created but contains no transformations.
     *
     * @param imageFile     the file for the Bitmap
     * @param currentMatrix the matrix to be updated with rotation/flips, or <code>null</code> if a new matrix should be created.
     * @return the adjusted matrix for rotating/flipping the Bitmap of the image file.
     */
    private static Matrix getAdjustmentMatrixForImageFile(final File imageFile, final Matrix currentMatrix) {
        // setRotate and setScale replace any transform already in a passed matrix; postScale then
        // mirrors after the rotation for the flip-vertical, transpose and transverse cases.
        Matrix matrix = currentMatrix == null ? new Matrix() : currentMatrix;

        switch (getImageRotation(imageFile)) {
            // Unknown orientation values fall through to the no-op case, leaving the matrix
            // unchanged.
            default:
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
                Log.v(TAG, "No rotation adjustment needed.");
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                Log.v(TAG, "Rotation or flipping needed!");
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                Log.v(TAG, "Rotation or flipping needed!");
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                Log.v(TAG, "Rotation or flipping needed!");
                break;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                Log.v(TAG, "Rotation or flipping needed!");
                break;

            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                Log.v(TAG, "Rotation or flipping needed!");
                break;
            }

            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                Log.v(TAG, "Rotation or flipping needed!");
                break;

            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                Log.v(TAG, "Rotation or flipping needed!");
                break;
        }

        return matrix;
    }

    /**
     * Returns 0, which is ORIENTATION_UNDEFINED, when the EXIF data cannot be read or has no
     * orientation tag, so no transform is applied.
     */
    private static int getImageRotation(final File imageFile) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
        } catch (final Exception e) {
            Log.w(TAG, "[getImageRotation] failed for " + imageFile, e);
            return 0;
        }
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }


    /**
     * Compresses to JPEG at the given quality (0 to 100) and encodes with android.util.Base64
     * flags; any exception, including one from a null bitmap, yields null.
     */
    static String convertToBase64(Bitmap bitmap, int quality, int base64Options) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(byteArray, base64Options);
        } catch (Exception e) {
            return null;
        }
    }
}
