/*
 * Public API of the picker: a Config chooses file type, chooser title and which sources to offer,
 * a Callback receives the outcome, and Result wraps each picked item. Result fields are filled
 * inside the package, and its conversion helpers each open the shareable URI on a new thread and
 * call back from that thread, not the main thread.
 */
package com.melvitra.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface MediaPicker {

    String TAG = "MediaPicker";

    interface Callback {

        void onPickFinish(List<Result> results);

        void onPickCancelled();
    }


    /**
     * Supplies picker settings; DefaultConfig enables every source with any file type and single
     * select.
     */
    interface Config {
        String fileType();

        CameraCaptureUriProvider cameraFileProvider(Context context);

        String intentChooserTitle();

        boolean enableCamera();

        boolean enableGallery();

        boolean enableFilePicker();

        boolean multiSelect();

    }

    class DefaultConfig implements Config {
        @Override
        public String fileType() {
            // Matches every MIME type.
            return "*/*";
        }

        @Override
        public CameraCaptureUriProvider cameraFileProvider(Context context) {
            return new CacheDirFileProvider(context, "cache-camera-file");
        }

        @Override
        public String intentChooserTitle() {
            return "Take a picture or choose an image from your galleries";
        }

        @Override
        public boolean enableCamera() {
            return true;
        }

        @Override
        public boolean enableGallery() {
            return true;
        }

        @Override
        public boolean enableFilePicker() {
            return true;
        }

        @Override
        public boolean multiSelect() {
            return false;
        }
    }

    /**
     * Changes only the file type; every other setting comes from DefaultConfig.
     */
    class FileConfig extends DefaultConfig {

        private final String fileType;

        public FileConfig(String fileType) {
            this.fileType = fileType;
        }

        @Override
        public String fileType() {
            return fileType;
        }
    }

    class VideoConfig extends FileConfig {
        public VideoConfig(String fileType) {
            // Prefixes the subtype, so new VideoConfig("mp4") yields video/mp4.
            super("video/" + fileType);
        }

        public VideoConfig() {
            super("video/*");
        }

        @Override
        public boolean multiSelect() {
            return false;
        }
    }

    class ImageConfig extends FileConfig {

        public ImageConfig(String fileType) {
            // Prefixes the subtype, so new ImageConfig("png") yields image/png; the no-argument
            // form accepts any image type.
            super("image/" + fileType);
        }

        public ImageConfig() {
            super("image/*");
        }
    }

    /**
     * Fields are package-private and set by ImagePickerImplementation; originalUri is the URI the
     * source returned and shareableUri is the one the helpers read from.
     */
    class Result {

        boolean isCameraImage;
        Uri originalUri;
        Uri shareableUri;
        Uri thumbUri;

        final boolean isCameraImage() {
            return isCameraImage;
        }

        public final boolean isGalleryImage() {
            return !isCameraImage();
        }

        public final Uri imageUri() {
            return originalUri;
        }

        public final Uri sharableImageUri() {
            return shareableUri;
        }

        /**
         * Decodes the shareable URI's content and encodes it as JPEG Base64 on a new thread; the
         * callback gets null if decoding fails, since convertToBase64 returns null for a null
         * bitmap. An IOException on opening is only printed and the callback is then never called.
         */
        public final void asBase64String(Context context, int quality, int base64Options, final OnConvertCompleteCallback convertCompleteCallback) {
            Thread base64Thread = new Thread() {
                public void run() {
                    try (InputStream in = context.getContentResolver().openInputStream(sharableImageUri())) {
                        System.nanoTime();

                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        String encoded = ImageUtil.convertToBase64(bitmap, quality, base64Options);
                        convertCompleteCallback.convertedToBase64(encoded);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            base64Thread.start();
        }

        /**
         * The callback runs on the worker thread with the decoded bitmap, which is null when the
         * content cannot be decoded; exceptions it throws are printed, and an IOException on
         * opening skips the callback.
         */
        public final void asBitmap(final Context context, final OnBitmapLoadedCallback onBitmapLoadedCallback) {
            Thread bitmapThread = new Thread() {
                public void run() {
                    try (InputStream in = context.getContentResolver().openInputStream(sharableImageUri())) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        try {
                            onBitmapLoadedCallback.onBitmapLoaded(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            bitmapThread.start();
        }

        public final void saveToGallery(final Context context, final String title, final String description, final OnSaveToGalleryCallback onSaveToGalleryCallback) {
            // Reuses asBitmap, so the MediaStore insert and both callbacks run on its worker
            // thread.
            MediaPicker.Result.this.asBitmap(context, new OnBitmapLoadedCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    try {
                        String result = MediaStore.Images.Media.insertImage(
                                context.getContentResolver(), bitmap, title, description);
                        // insertImage returns null on failure, which is reported through onFailure
                        // with a fixed message; a SecurityException passes its own message
                        // instead.
                        if (result != null) {
                            try {
                                onSaveToGalleryCallback.onSuccess(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else notifyError("Could not save image, permission maybe?");
                    } catch (SecurityException e) {
                        notifyError(e.getMessage());
                    }
                }

                void notifyError(String message) {
                    // The same warning is logged for both failure paths.
                    Log.w(TAG, "Requires android.permission.WRITE_EXTERNAL_STORAGE to store image");
                    try {
                        onSaveToGalleryCallback.onFailure(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public interface OnSaveToGalleryCallback {
            void onSuccess(String path);

            void onFailure(String errorMessage);
        }

        public interface OnConvertCompleteCallback {
            void convertedToBase64(String base64String);
        }

        public interface OnBitmapLoadedCallback {
            void onBitmapLoaded(Bitmap bitmap);
        }

        @Override
        public String toString() {
            return "Result{" +
                    "isCameraImage=" + isCameraImage +
                    ", originalUri=" + originalUri +
                    ", shareableUri=" + shareableUri +
                    '}';
        }
    }

    void pick();

    void pick(Config config);

    void cleanup();
}
