package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;

import dalvik.system.ZipPathValidator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * File helpers that write into the app's internal, cache and external cache directories of
 * SosApplication or the given context.
 */
public class FileUtil {

  /**
   * Lowercase only, and lookups are case-sensitive: getSupportedExtension lowercases first,
   * clearCache does not.
   */
  public static final Set<String> SUPPORTED_EXTENSIONS = new HashSet<>(Arrays.asList(
    "avi", "bmp", "cry", "docx", "gif", "jpg", "jpeg", "m4v", "mkv", "mov", "mp4", "pdf", "png",
    "tif", "tiff", "wmv", "xlsx", "zip"
  ));

  /**
   * This method extracts the database from a zip-file. It then saves it to the intern file directory to be used by the application
   * @param source: File source
   * @param filename: filename
   * @return: returns a string of the db filename used to open the database, or null if none was extracted
   */
  public static String extractDatabase(ResponseBody source, String filename) {
    // This stream is closed only through zipInputStream, which wraps it.
    InputStream inputStream = source.byteStream();
    ZipInputStream zipInputStream = null;
    boolean success = false;
    String outputFileName = null;
    String dbExtension = ".sqlite";
    try {
      zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
      if (Build.VERSION.SDK_INT >= 34) {
        // Removes the platform's validation of zip entry names
        ZipPathValidator.clearCallback();
      }
      ZipEntry zipEntry = null;
      while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int count;
        byte[] buffer = new byte[1024];
        String fileName = zipEntry.getName();
        // Matching is case-sensitive and ignores folders, and every matching entry is written to
        // the same target file, so with several the last one wins.
        if(fileName.endsWith(dbExtension)) {
          // The entry name is only matched and logged; the target is always the caller's filename
          // in the files directory.
          File extractedFile = new File(SosApplication.getInstance().getFilesDir(), filename);
          Log.d(FileUtil.class.getSimpleName(), "Attempting to write file " + fileName + " to: " + extractedFile.getAbsolutePath());
          try (FileOutputStream outputStream = new FileOutputStream(extractedFile)) {
            // read returns -1 at the end of the current entry, not of the whole archive.
            while ((count = zipInputStream.read(buffer)) != -1) {
              Log.v(FileUtil.class.getSimpleName(), "Writing to buffer to output stream.");
              byteArrayOutputStream.write(buffer, 0, count);
              outputStream.write(byteArrayOutputStream.toByteArray());
              byteArrayOutputStream.reset();
            }
            Log.d(FileUtil.class.getSimpleName(), "Flushing output stream.");
            outputStream.flush();
            outputStream.close();
          }
          success = true;
        } else {
          Log.d(FileUtil.class.getSimpleName(), "Skipping file " + fileName);
        }
        zipInputStream.closeEntry();
        Log.d(FileUtil.class.getSimpleName(), "ZipEntry closed.");
      }
      // The caller's filename is returned only if at least one entry was written; an IOException
      // returns null even after a file was written.
      if(success) {
        outputFileName = filename;
      } else {
        outputFileName = null;
      }
    } catch (IOException e) {
      Log.e(FileUtil.class.getSimpleName(), "IO Exception: " + e.getMessage());
      e.printStackTrace();
    } finally {
      try {
        if(zipInputStream != null) {
          zipInputStream.close();
          Log.d(FileUtil.class.getSimpleName(), "ZipInputStream closed successfully.");
        } else {
          Log.d(FileUtil.class.getSimpleName(), "ZipInputStream is null");
        }
      } catch (IOException e) {
        Log.e(FileUtil.class.getSimpleName(), "Couldn't close ZipInputStream: " + e.getMessage());
        e.printStackTrace();
      }
    }
    return outputFileName;
  }

  /**
   * This method is used to save the stream of a source to the external cache.
   *
   * @param source: file source
   * @param filename: filename
   * @return The saved file, or null if writing failed.
   */
  public static File saveToExternalCache(ResponseBody source, String filename) {
    // This method does not close the source stream.
    InputStream inputStream = source.byteStream();
    // getExternalCacheDir can return null when external storage is unavailable; File then takes
    // filename as a relative path.
    File outputFile = new File(SosApplication.getInstance().getExternalCacheDir(), filename);
    OutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(outputFile);
      byte[] buffer = new byte[1024];
      int length = 0;
      Log.d(FileUtil.class.getSimpleName(), "Attempting to write to: " + SosApplication.getInstance().getExternalCacheDir() + "/" + filename);
      while ((length = inputStream.read(buffer)) != -1) {
        outputStream.write(buffer, 0, length);
        Log.v(FileUtil.class.getSimpleName(), "Writing to buffer to output stream.");
      }
      Log.d(FileUtil.class.getSimpleName(), "Flushing output stream.");
      outputStream.flush();
      Log.d(FileUtil.class.getSimpleName(), "Output flushed.");
    } catch (IOException e) {
      Log.e(FileUtil.class.getSimpleName(), "IO Exception: " + e.getMessage());
      e.printStackTrace();
      // A partly written file stays on disk when null is returned.
      return null;
    } finally {
      try {
        if(outputStream != null) {
          outputStream.close();
          Log.d(FileUtil.class.getSimpleName(), "Output stream closed sucessfully.");
        } else {
          Log.d(FileUtil.class.getSimpleName(), "Output stream is null");
        }
      } catch (IOException e) {
        Log.e(FileUtil.class.getSimpleName(), "Couldn't close output stream: " + e.getMessage());
        e.printStackTrace();
      }
    }
    return outputFile;
  }

  public static String getFileExtension(String filename) {
    // Case is kept and only the last dot counts: "a.tar.gz" gives "gz", while "name" and "name."
    // give "".
    int dotIndex = filename.lastIndexOf('.');
    if (dotIndex == -1 || dotIndex == filename.length() - 1) {
      return "";
    }
    return filename.substring(dotIndex + 1);
  }

  /**
   * Deletes the files in the cache directory that have a supported extension.
   *
   * @param context: the context whose cache directory is cleared.
   */
  public static void clearCache(Context context) {
    File[] files = context.getCacheDir().listFiles();
    if (files != null) {
      for (File file : files) {
        // Only top-level files are checked, "photo.JPG" is kept because of case, and failed
        // deletes are ignored.
        String extension = getFileExtension(file.getAbsolutePath());
        if (SUPPORTED_EXTENSIONS.contains(extension)) {
          file.delete();
        }
      }
    }
  }

  /**
   * Copies the content into the cache directory under its display name, overwriting a file of that
   * name; I/O failures propagate as IOException.
   */
  public static File copyUriToCache(Context context, Uri uri) throws IOException {
    String displayName = getDisplayName(context, uri);
    // Without a display name, as for a file Uri, the Uri's own last segment names the copy
    if (displayName == null) {
      displayName = uri.getLastPathSegment();
    }

    // Only the last path segment is used, so the copy stays inside the cache directory
    File outFile = new File(context.getCacheDir(), new File(displayName).getName());

    try (InputStream in = context.getContentResolver().openInputStream(uri);
         OutputStream out = new java.io.FileOutputStream(outFile)) {
      byte[] buf = new byte[8 * 1024];
      int len;

      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      out.flush();
    }
    return outFile;
  }

  public static String getDisplayName(Context context, Uri uri) {
    String result = null;
    // A failed query of any kind, no row or no DISPLAY_NAME column all give null.
    try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int index = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
        if (index >= 0) {
          result = cursor.getString(index);
        }
      }
    } catch (Exception ignored) {
    }
    return result;
  }

  public static String getSupportedExtension(File file) {
    // Auf Datei ohne Endung und komischer Endung prüfen
    String name = file.getName();
    int i = name.lastIndexOf(".");
    // Locale.ROOT keeps lowercasing independent of device language, so "Scan.PDF" gives "pdf"; no
    // dot, "file." or an unlisted extension gives null.
    String ext = i != -1 ? name.substring(i + 1).toLowerCase(Locale.ROOT) : null;
    if (ext != null && FileUtil.SUPPORTED_EXTENSIONS.contains(ext)) {
      return ext;
    }
    return null;
  }
}
