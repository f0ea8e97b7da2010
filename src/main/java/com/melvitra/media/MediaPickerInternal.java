/*
 * Package-internal access to the picker's stored config and callback.
 */
package com.melvitra.media;

import android.content.Context;

interface MediaPickerInternal {
    MediaPicker.Config config();
    MediaPicker.Callback callback();
    void updateInstance(Context context, MediaPicker.Callback callback);
}
