/*
 * Reads the pick configuration and callback from the shared Media.inner() state, so that state
 * must be set before this activity starts. onCreate builds an ImagePickerImplementation and
 * launches its chooser. The result goes back through onActivityResult to the picker, which reports
 * to the two listener methods. Each of those forwards to the callback and finishes.
 */
package com.melvitra.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Hosts one pick: opens the chooser for Media.inner().config(), hands the outcome to
 * Media.inner().callback() and finishes.
 */
public final class MediaActivity extends Activity implements ImagePicker.OnImagePickedListener {

    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaPicker.Config config = Media.inner().config();
        imagePicker = new ImagePickerImplementation(config.cameraFileProvider(this), config.multiSelect());
        Intent chooser = imagePicker.getImagePickerIntent(this, config);
        // A null chooser is treated as a cancelled pick, which also finishes the activity.
        if (chooser == null) {
            onImagePickCancelled();
        } else {
            startActivityForResult(chooser, imagePicker.requestCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker does not handle the result, the activity finishes without calling the
        // callback.
        if (!imagePicker.onActivityResult(this, requestCode, resultCode, data, this)) {
            finish();
        }
    }

    @Override
    public void onImagePicked(List<MediaPicker.Result> result) {
        Media.inner().callback().onPickFinish(result);
        finish();
    }

    @Override
    public void onImagePickCancelled() {
        Media.inner().callback().onPickCancelled();
        finish();
    }
}
