package com.melvitra.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * FileProvider that offers a Uri to a file to be used with startActivityForResult(),
 * such as to request data from the MediaStore.
 */
public final class ExternalStorageFileProvider extends AbstractUriFileProvider {

    private final String fileName;

    public ExternalStorageFileProvider(Context context, String fileName) {
        super(context);
        this.fileName = fileName;
    }

    @Override
    protected File file(Context context) {
        // The timestamp has second resolution, and no extension is added, unlike
        // CacheDirFileProvider.
        String dateTimeFormatUs = "yyyyMMdd_HHmmss";
        String timeStamp = new SimpleDateFormat(dateTimeFormatUs, Locale.getDefault())
                .format(new Date());
        final String rootFilesPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                .concat(File.separator);

        // The file is only named here, not created. Writing to it needs storage permission, as
        // reported below.
        return new File(rootFilesPath.concat(timeStamp).concat("-").concat(fileName));
    }

    @Override
    public boolean requiresStoragePermission() {
        return true;
    }
}
