package com.melvitra.media;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * FileProvider that offers a Uri to a file to be used with startActivityForResult(),
 * such as to request data from the MediaStore.
 */
public final class FilesDirFileProvider extends AbstractUriFileProvider {

    private final String fileName;

    public FilesDirFileProvider(Context context, String fileName) {
        super(context);
        this.fileName = fileName;
    }

    @Override
    protected File file(Context context) {
        // Same naming as the other providers: timestamp, a dash, then fileName, with no extension
        // added.
        String dateTimeFormatUs = "yyyyMMdd_HHmmss";
        String timeStamp = new SimpleDateFormat(dateTimeFormatUs, Locale.getDefault())
                .format(new Date());
        final String rootFilesPath = context.getFilesDir().getAbsolutePath()
                .concat(File.separator);

        // The file is not created here; it sits directly in the app's files directory.
        return new File(rootFilesPath.concat(timeStamp).concat("-").concat(fileName));
    }

    @Override
    public boolean requiresStoragePermission() {
        return false;
    }
}
