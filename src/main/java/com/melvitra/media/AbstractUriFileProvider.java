package com.melvitra.media;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FileProvider that offers a Uri to a file to be used with startActivityForResult(),
 * such as to request data from the MediaStore.
 */
public abstract class AbstractUriFileProvider implements CameraCaptureUriProvider {

    private static final String TAG = AbstractUriFileProvider.class.getSimpleName();
    private static final String PROVIDER_MEDIA = ".provider.media";
    protected static final String PICKER_DIRECTORY = "picker";

    private final Context context;
    private final String authority;

    AbstractUriFileProvider(Context context) {
        this.context = context;
        // The authority is the package name plus ".provider.media". It must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        this.authority = context.getPackageName().concat(PROVIDER_MEDIA);
    }

    @Override
    public final Uri uri() {
        // file(context) runs on every call, so each uri() may point to a new file.
        return FileProvider.getUriForFile(context, authority, file(context));
    }

    /**
     * Create the File to be used by the AbstractUriFileProvider.
     *
     * Generally a good idea to use:
     * <ul>
     * <li>{@link android.os.Environment#getExternalStorageDirectory()}</li>
     * <li>{@link Context#getCacheDir()}</li>
     * </ul>
     *
     * @param context
     * @return
     */
    protected abstract File file(Context context);
}
