/*
 * Attachment held as an OkHttp multipart part, with file details, a settable already-uploaded flag
 * and a separate attachment id.
 */
package model;

import android.net.Uri;
import okhttp3.MultipartBody;

import api.ApiItem;

public interface AttachmentModel extends ApiItem {
    MultipartBody.Part getPart();
    String getId();
    String getMimeType();
    Boolean getAlreadyUploaded();
    String getFileName();
    Uri getFileUri();
    String path();
    void setAlreadyUploaded(boolean alreadyUploaded);
    String getAttachmentId();
}
