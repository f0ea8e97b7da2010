/*
 * Builds a chooser intent offering gallery, camera and file-picker sources, and turns the returned
 * activity result into MediaPicker.Result objects. getImagePickerIntent must run first: it stores
 * the camera capture URI in the uri field, which onActivityResult later reads for camera results.
 * Result handling copies or rotates files on a new thread, then posts the list to the listener on
 * the main looper. The random request code ties each result back to this instance.
 */
package com.melvitra.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import com.melvitra.media.intentproviders.IntentFactory;
import com.melvitra.media.intentproviders.IntentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class ImagePickerImplementation implements ImagePicker {

    private static final String TAG = "ImagePicker";

    /**
     * Fixed per instance; onActivityResult ignores any result whose request code differs.
     */
    private final int intentRequestCode;

    private final CameraCaptureUriProvider cameraCaptureUriProvider;

    /**
     * Null until getImagePickerIntent runs; afterwards the camera branch of onActivityResult reads
     * the captured image from it.
     */
    private Uri uri;

    private boolean selectMutiple = false;


    ImagePickerImplementation(final CameraCaptureUriProvider uriProvider, boolean selectMultiple) {
        cameraCaptureUriProvider = uriProvider;
        // nextInt(10_000) yields 0 to 9999, so the code falls in 20000 to 29999; for example a
        // draw of 4321 gives 24321.
        intentRequestCode = new Random().nextInt(10_000) + 20_000;
        this.selectMutiple = selectMultiple;

        Log.v(TAG, "requestCode " + intentRequestCode + ", originalUri " + uriProvider.uri());
    }

    @Override
    public int requestCode() {
        return intentRequestCode;
    }


    private static MediaPicker.Result fromCamera(Uri uri) {
        MediaPicker.Result result = new MediaPicker.Result();
        result.isCameraImage = true;
        result.originalUri = uri;
        result.shareableUri = uri;

        return result;
    }

    private static MediaPicker.Result fromUri(Context context, Uri uri) {
        MediaPicker.Result result = new MediaPicker.Result();
        result.isCameraImage = false;
        result.originalUri = uri;
        // The shareable URI is whatever CopyUriContentToCacheFile.copy returns for this content,
        // while the source URI is kept as originalUri.
        result.shareableUri = new CopyUriContentToCacheFile(context, uri).copy();

        return result;
    }

    /**
     * Constructs the Android chooser intent to be used with <code>Activity#startActivityForResult</code>.
     * Returns <code>null</code> when storage permission is still needed or when no intents are available.
     * <p>
     * When the returned intent is non-null, <code>onActivityResult</code> will include this
     * ImagePicker's <code>requestCode()</code>.
     *
     * @param context the Android Context.
     * @param config  the picker configuration.
     * @return the Intent which should be used with <code>Activity#startActivityForResult</code>.
     */
    @Override
    public Intent getImagePickerIntent(Context context, MediaPicker.Config config) {
        // Assigned before the permission check, so the field is set even when null is returned.
        uri = determineUriOfImageToSave();

        if (cacheFileProviderRequiresPermission(context)) {
            return null;
        }

        return getIntentChooser(context, uri, config);
    }

    private boolean cacheFileProviderRequiresPermission(Context context) {
        // Blocks only when the capture provider reports it needs storage access and
        // WRITE_EXTERNAL_STORAGE is not yet granted; otherwise the intent is built.
        if (cameraCaptureUriProvider.requiresStoragePermission() &&
                context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Storage permission needed!");
            return true;
        }
        return false;
    }

    /**
     * A null intent, or one with neither a data URI nor clip data, counts as a camera capture, whose image is then read
     * from the stored uri field.
     */
    private boolean isCameraImage(Intent imageReturnIntent) {
        boolean isCamera = true;

        if (imageReturnIntent == null || (imageReturnIntent.getData() == null && imageReturnIntent.getClipData() == null)) {
            isCamera = true;
        } else {
            final String action = imageReturnIntent.getAction();
            // With data present, only an explicit ACTION_IMAGE_CAPTURE action, compared ignoring
            // case, counts as camera; a result with data and no action is treated as a picked
            // file.
            isCamera = action != null && action.equalsIgnoreCase(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        return isCamera;
    }

    private Uri determineUriOfImageToSave() {
        return cameraCaptureUriProvider.uri();
    }


    @Override
    public boolean onActivityResult(final Context context, int requestCode, int resultCode, final Intent intent, final OnImagePickedListener onImagePickedListener) {
        // Returns false for other request codes or a null listener so the caller can route the
        // result elsewhere; true means this picker took it, even though results arrive later.
        if (requestCode() == requestCode && onImagePickedListener != null) {
            // Cancellation is reported at once on the calling thread, without starting the worker.
            if (resultCode == Activity.RESULT_CANCELED) {
                onImagePickedListener.onImagePickCancelled();

                return true;
            }

            final List<MediaPicker.Result> results = new ArrayList<>();
            // File copying and image rotation run on this worker thread; results is filled only
            // here and handed over once it is complete.
            Thread musicThread = new Thread() {
                public void run() {
                    if (isCameraImage(intent)) {
                        // If we receive a camera image
                        Log.v(TAG, "[onActivityResult] handling camera image with our own originalUri.");

                        // If the rotation step returns null, the result carries null URIs.
                        results.add(fromCamera(ImageUtil.adjustRotationOfCameraImage(context, uri)));
                    } else {
                        if (!selectMutiple) {
                            Log.v(TAG, "[onActivityResult] handling single select.");
                            results.add(fromUri(context, intent.getData()));
                        } else {
                            ClipData data = intent.getClipData();
                            if (data != null) {
                                Log.v(TAG, "[onActivityResult] handling multi select.");
                                for (int i = 0; i < data.getItemCount(); i++) {
                                    ClipData.Item item = data.getItemAt(i);
                                    results.add(fromUri(context, item.getUri()));
                                }
                            } else {
                                Log.v(TAG, "[onActivityResult] handling multi select with single item.");
                                // With no clip data, the choice is read from getData as a single
                                // item.
                                results.add(fromUri(context, intent.getData()));
                            }
                        }
                    }

                    // An empty list, such as from clip data with zero items, is reported as a
                    // cancellation.
                    notifyCallback(results, onImagePickedListener);
                }
            };
            musicThread.start();


            return true;
        }

        return false;
    }

    private void notifyCallback(final List<MediaPicker.Result> results, final OnImagePickedListener onImagePickedListener) {
        try {
            // Posting to the main looper delivers listener calls on the UI thread whichever thread
            // called notifyCallback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Exceptions thrown by the listener are logged and swallowed so they do not
                    // propagate out of the posted Runnable.
                    try {
                        if (results.isEmpty()) {
                            Log.w(TAG, "[onActivityResult] selection cancelled!");
                            onImagePickedListener.onImagePickCancelled();
                        } else {
                            onImagePickedListener.onImagePicked(results);
                        }
                    } catch (final Exception e) {
                        Log.e(TAG, "[notifyCallback] Someone messed up in onImagePickedListener.onImagePicked!", e);
                    }
                }
            });
        } catch (final Exception e) {
            Log.e(TAG, "[notifyCallback] Some trouble with application callback.", e);
        }
    }

    private Intent getIntentChooser(Context context, Uri uri, MediaPicker.Config config) {
        List<Intent> intents = new ArrayList<>();

        // The enable flags are read from the config stored on the Media singleton, while file type
        // and title come from the config argument.
        if(Media.inner().config().enableGallery()) {
            IntentProvider galleryIntentProvider = IntentFactory.getProvider("GALLERY");
            intents.addAll(galleryIntentProvider.intents(context, IntentProvider.SpecBuilder.withMultiple(config.fileType(), selectMutiple)));
        }
        if(Media.inner().config().enableCamera()) {
            IntentProvider cameraIntentProvider = IntentFactory.getProvider("CAMERA");
            intents.addAll(cameraIntentProvider.intents(context, IntentProvider.SpecBuilder.withUri(uri, config.fileType())));
        }

        //To access other filetypes
        if(!selectMutiple && Media.inner().config().enableFilePicker()) {
            // Reached only in single-select mode with the file picker enabled, so multi-select
            // choosers offer gallery and camera only.
            IntentProvider fileIntentProvider = IntentFactory.getProvider("PICKER");
            intents.addAll(fileIntentProvider.intents(context, IntentProvider.SpecBuilder.withMultiple(config.fileType(), selectMutiple)));
        }

        if(!intents.isEmpty()) {
            // The first collected intent becomes the chooser's main target and the rest are
            // offered as initial intents; for example gallery, camera and picker intents give the
            // gallery as main plus two extras.
            Intent main = intents.get(0);
            intents.remove(main);
            Intent chooser = Intent.createChooser(main, config.intentChooserTitle());
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));

            return chooser;
        }

        // Null when every source is disabled or yields no intents.
        return null;
    }


}
