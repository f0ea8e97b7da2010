package com.melvitra.media;

import android.net.Uri;

/**
 * Used to provide a Uri to a file that may be used with Intents such as
 * {@link android.provider.MediaStore#ACTION_IMAGE_CAPTURE}
 */
public interface CameraCaptureUriProvider {

    /**
     * The Uri to place the output from ACTION_IMAGE_CAPTURE
     *
     * @return
     */
    Uri uri();

    /**
     * @return true if the provided {@link #uri()} requires that the app has
     * {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} permission to function.
     */
    boolean requiresStoragePermission();
}
