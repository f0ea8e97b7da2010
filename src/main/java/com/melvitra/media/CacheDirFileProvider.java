/*
 * Creates an empty, timestamped .jpg file under the app cache's picker directory each time a Uri
 * is requested, which AbstractUriFileProvider wraps as a FileProvider Uri; no storage permission
 * is needed.
 */
package com.melvitra.media;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * FileProvider that offers a Uri to a file to be used with startActivityForResult(),
 * such as to request data from the MediaStore.
 */
public final class CacheDirFileProvider extends AbstractUriFileProvider {

    private final String fileName;

    public CacheDirFileProvider(Context context, String fileName) {
        super(context);
        this.fileName = fileName;
    }

    @Override
    protected File file(Context context) {
        // With fileName "photo" at 14:03:05 the path is cache/picker/<yyyyMMdd>_140305-photo.jpg,
        // so two calls in the same second with the same name produce the same path.
        String dateTimeFormatUs = "yyyyMMdd_HHmmss";
        String timeStamp = new SimpleDateFormat(dateTimeFormatUs, Locale.getDefault())
                .format(new Date());
        final String rootPath = context.getCacheDir().getAbsolutePath()
                .concat(File.separator)
                .concat(PICKER_DIRECTORY);

        // The mkdirs result is ignored, because it is false whenever the directory already exists.
        new File(rootPath).mkdirs();

        File newFile = new File(rootPath.concat(File.separator).concat(timeStamp).concat("-").concat(fileName).concat(".jpg"));


        try {
            // A failed create is only printed, and the File is still returned, so a Uri is
            // produced even if the file does not exist.
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return newFile;
    }

    @Override
    public boolean requiresStoragePermission() {
        return false;
    }
}
