package com.melvitra.media;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Used to handle specific interface hooks into {@link android.content.Intent#ACTION_PICK}
 *
 */
interface ImagePicker {

    /**
     * Identifies this picker's results when they come back through onActivityResult.
     */
    int requestCode();

    /**
     * Return an ACTION_PICK intent restricted to a particular source.
     *
     * @param context
     * @return
     */
    Intent getImagePickerIntent(Context context, MediaPicker.Config config);

    /**
     * @return true if the result was handled
     */
    boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data,
                             OnImagePickedListener listener);

    /**
     * Receives the picked results as a list, or a signal that picking was cancelled.
     */
    interface OnImagePickedListener {
        void onImagePicked(List<MediaPicker.Result> result);

        void onImagePickCancelled();
    }
}
