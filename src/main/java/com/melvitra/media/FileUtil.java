/*
 * Turns a content or file Uri into a File. It first looks for a direct filesystem path, using the
 * MediaStore DATA column for content Uris and the Uri path for file Uris, and uses that path if it
 * is not an http(s) address. Otherwise it copies the Uri's bytes into the cache directory under
 * the document's display name. Failures in the lookup give a null path, which leads to the copy;
 * failures in the copy return a null File to the caller.
 */
package com.melvitra.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Tries to return a File to a content Uri, falling back to a cached File copy.
 */
final class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    static File getFile(Context context, Uri uri) {
        String path = FileUtil.getPath(context, uri);

         // A null path, for example from a content Uri whose provider has no DATA column, counts
         // as non-local and goes to the copy.
         return FileUtil.isLocal(path) ?
                new File(path) :
                FileUtil.copyUriToCacheFile(context, uri);
    }

    /**
     * Copies the file to the internal cache directory.
     *
     * Workaround method to handle content URIs that are not file-system based.
     * @param context
     * @param uri
     * @return
     */
    private static File copyUriToCacheFile(Context context, Uri uri) {

        String fileSrc = context.getCacheDir().getPath() ;


        // Only the last segment of the display name is kept, so "a/b.jpg" becomes "b.jpg" and is
        // written directly in the cache directory; names that reduce to empty, "." or ".." give
        // null.
        final String displayName = DocumentFile.fromSingleUri(context, uri).getName();
        final String name = displayName == null ? null : new File(displayName).getName();
        if (name != null && (name.isEmpty() || ".".equals(name) || "..".equals(name))) {
            return null;
        }
        // When no display name is found, name is null and string concatenation makes the file name
        // "null".
        final File cacheFile = new File(fileSrc + "/" + name);

        // Try-with-resources closes the input stream, the buffer and the file stream in that
        // order, even when reading throws.
        try (FileOutputStream outputStream = new FileOutputStream(cacheFile);
             BufferedOutputStream bos = new BufferedOutputStream(outputStream);
             InputStream imageStream = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int bytesRead;

            // When openInputStream returns null, no bytes are copied but the empty cache file is
            // still returned.
            if (imageStream != null) {
                // The loop stops only at end of stream (-1); a read of zero bytes keeps it going.
                while ((bytesRead = imageStream.read(buffer)) >= 0) {
                    bos.write(buffer, 0, bytesRead);
                }
            }

            bos.flush();
            // The buffer is flushed first so all bytes reach the descriptor, and sync then forces
            // them to disk before the File is handed back.
            outputStream.getFD().sync();
            bos.close();
            imageStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return cacheFile;
    }

    private static String getPath(Context context, Uri uri) {

        // The scheme comparison ignores case, so "CONTENT" and "content" both match.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // ignore other schemes such as http
        return null;
    }

    private static boolean isLocal(String url) {

        // A null path is never local, which routes unresolved Uris to the cache copy.
        return url != null && !url.startsWith("http://") && !url.startsWith("https://");
    }

    /**
     * Use a ContentResolver to determine the path of a file.
     *
     * NB this may have unexpected results...
     *
     * @return The file path, or null if not found.
     */
    private static String getDataColumn(Context context, Uri uri_) {
        Cursor cursor = null;
        final String column = MediaStore.Files.FileColumns.DATA;
        final String[] projection = {column};
        String value = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Only the DATA column is requested. A provider without it throws
            // IllegalArgumentException from the query or from getColumnIndexOrThrow, which is
            // logged as a warning and leaves the value null.
            cursor = contentResolver.query(uri_, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                value = cursor.getString(columnIndex);
            }
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "MediaStore does not contain column for file path for " + uri_);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The cursor is closed on every path, including after an exception.
            if (cursor != null)
                cursor.close();
        }
        return value;
    }

}
