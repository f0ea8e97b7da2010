/*
 * Attached file with id, MIME type, file name, Uri and file string.
 */
package model;

import android.net.Uri;

import api.ApiItem;

public interface Attachment extends ApiItem {
    String getId();
    String getMimeType();
    String getFileName();
    Uri getFileUri();
    String getFile();
}
