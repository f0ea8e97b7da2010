package com.melvitra.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies a content URI to the app cache directory.
 * <p>
 * This is required in many cases when using ACTION_PICK, which can subsequently give you
 * no access to Uris pasted your Intent data, such as during
 * {@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}.
 * <p>
 * Using this class copies the resolved Uri into
 * an intermediate file placed in the cache directory. {@link #copy()} returns the new Uri that is reading
 * the local cached File.
 */
class CopyUriContentToCacheFile {

    private static final String TAG = "CopyUriToCache";
    private final Uri sourceUri;
    private final Context context;

    CopyUriContentToCacheFile(Context context, Uri selectedImageUri) {

        this.context = context;
        this.sourceUri = selectedImageUri;
    }

    /**
     * Shared picker-cache directory under the cache dir. It is created if missing, and the mkdirs
     * result is ignored.
     */
    static File directory(Context context) {
        File folder = new File(context.getCacheDir().getAbsolutePath()
                .concat(File.separator)
                .concat("picker-cache"));

        folder.mkdirs();

        return folder;
    }

    /**
     * Copies the media so you can
     * access a File.
     * <p>
     *
     * @return FileProvider Uri of a local file. Returns null if error occurred.
     */
    Uri copy() {

        InputStream in = null;
        BufferedOutputStream out = null;
        File localFile = null;
        // Must match the authority used by AbstractUriFileProvider and the FileProvider in the
        // manifest.
        final String authority = context.getPackageName().concat(".provider.media");


        try {
            in = context.getContentResolver().openInputStream(sourceUri);
            BufferedInputStream inputStream = new BufferedInputStream(in);

            File directory = directory(context);

            // Only the last path segment of the display name is kept, so a name containing
            // separators cannot leave the cache directory.
            final String fileName = new File(getNameOfFileAtUri(context, sourceUri)).getName();
            // Empty, "." and ".." would resolve to the directory itself or its parent, so they are
            // rejected.
            if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                throw new IOException("Invalid file name: " + fileName);
            }

            localFile = new File(directory, fileName);
            // An earlier copy with the same name is replaced. The stream below also opens the file
            // without appending.
            if (localFile.exists()) {
                final boolean deleted = localFile.delete();
                Log.v(TAG, "deleted " + deleted);
            }
            localFile.createNewFile();

            out = new BufferedOutputStream(new FileOutputStream(localFile, false));
            byte[] byteBuffer = new byte[1024];

            int read = inputStream.read(byteBuffer);

            // only the bytes actually read are written
            while (read != -1) {
                out.write(byteBuffer, 0, read);
                read = inputStream.read(byteBuffer);
            }

            inputStream.close();
            out.close();

            // Any exception, including a null name from the cursor, ends in the null return below.
            return FileProvider.getUriForFile(context, authority, localFile);

        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(in);
            closeQuietly(out);
        }

        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private String getNameOfFileAtUri(Context context, Uri uri) {


        // Falls back to "Unknown" when the provider returns no cursor or no row. The size column
        // is only logged.
        final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);

        if (cursor != null) {
            try {

                if (cursor.moveToFirst()) {
                    final String name = cursor.getString(cursor
                            .getColumnIndex(OpenableColumns.DISPLAY_NAME));


                    int pathColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                    final String fileSize = cursor.isNull(pathColumnIndex) ?
                            "Unknown" :
                            cursor.getString(pathColumnIndex);

                    Log.v(TAG, "File size " + fileSize);

                    return name;
                }
            } finally {
                cursor.close();
            }
        }

        return "Unknown";
    }
}
