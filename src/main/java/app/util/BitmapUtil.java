/*
 * Turns a bitmap into Base64 text by compressing it to PNG in memory and encoding the bytes.
 */
package app.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

  public static String bitmapToBase64(Bitmap signatureBitmap, int quality) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument has no effect on the output.
    signatureBitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
    byte[] byteArray = byteArrayOutputStream.toByteArray();
    String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
    return encodedImage;
  }

}
