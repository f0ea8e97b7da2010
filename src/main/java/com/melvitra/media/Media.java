/*
 * Keeps one process-wide MediaPickerImpl behind two static views: the public MediaPicker returned
 * by with, and the internal interface that package code reaches through inner. The first with call
 * creates the instance; later calls keep it and only swap in the new context and callback.
 */
package com.melvitra.media;

import android.content.Context;

public abstract class Media {

    private static volatile MediaPicker mediaPicker;
    private static volatile MediaPickerInternal mediaPickerInternal;

    //prevent instances
    private Media() {
        if (mediaPicker != null) {
            throw new AlreadyConfiguredException("Use 'with' to initialize the instance!");
        }
    }

    public static MediaPicker with(Context context, MediaPicker.Callback callback) {
        return configure(context, callback);
    }

    private static MediaPicker configure(Context context, MediaPicker.Callback callback) {
        if (mediaPicker == null || mediaPickerInternal == null) {
            synchronized (Media.class) {
                MediaPickerImpl impl = new MediaPickerImpl(context, callback);
                mediaPicker = impl;
                mediaPickerInternal = impl;
            }
        } else mediaPickerInternal.updateInstance(context, callback);
        return mediaPicker;
    }


    static MediaPickerInternal inner() {
        if (mediaPickerInternal != null) return mediaPickerInternal;
        // Thrown until with has been called at least once.
        throw new IllegalStateException("Initialize with 'with' before get!");
    }

    public static class AlreadyConfiguredException extends RuntimeException {
        AlreadyConfiguredException(String s) {
            super(s);
        }
    }


}
