/*
 * Maps a type string to a new provider on every call. CAMERA and any unrecognised string both give
 * a camera provider, so "VIDEO" yields a CameraIntentProvider.
 */
package com.melvitra.media.intentproviders;

public class IntentFactory {

    public @interface Type { String CAMERA = "CAMERA"; String PICKER = "PICKER"; String GALLERY = "GALLERY"; }

    public static IntentProvider getProvider(String type) {

        IntentProvider provider;

        switch (type) {
            case Type.PICKER: provider = new PickerIntentProvider(); break;
            case Type.GALLERY: provider = new GalleryIntentProvider(); break;
            case Type.CAMERA: default: provider = new CameraIntentProvider(); break;
        }

        return provider;
    }
}
