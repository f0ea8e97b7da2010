/*
 * Holds one message attachment's file name, URI, MIME type and file string, read through the
 * Attachment interface. The constructor rejects a null fileName or mimeType, and no method changes
 * the entity afterwards, though fileUri is public and can be reassigned directly.
 */
package app.caseentity;

import android.net.Uri;

import api.ApiModel;
import model.Attachment;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for message attachments
 */
public final class AttachmentMessageEntity extends ApiModel implements Attachment {

    @SerializedName("fileName")
    private String fileName;

    public Uri fileUri;

    @SerializedName("mimeType")
    private String mimeType;

    @SerializedName("file")
    private String file;

    public AttachmentMessageEntity(String fileName, Uri uri, String mimeType, String file) {
        // Passes 1008 to ApiModel, as AttachmentEntity does.
        super(1008);
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.fileName = fileName;
        fileUri = uri;
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override // model.Attachment
    public String getId() {
        // Reads the base class id, not any field declared here. The check throws if it is null.
        String id = super.getItemId();
        Intrinsics.checkNotNullExpressionValue(id, "id(...)");
        return id;
    }

    @Override // model.Attachment
    public String getMimeType() {
        return mimeType;
    }

    @Override // model.Attachment
    public String getFileName() {
        return fileName;
    }

    /**
     * Compares only the four own fields, not the ApiModel base state.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttachmentMessageEntity)) {
            return false;
        }
        AttachmentMessageEntity that = (AttachmentMessageEntity) other;
        if (!Intrinsics.areEqual(fileName, that.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileUri, that.fileUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(mimeType, that.mimeType)) {
            return false;
        }
        return Intrinsics.areEqual(file, that.file);
    }

    public int hashCode() {
        // Worked example: fileName "a" (hash 97), a null URI, mimeType "b" (98) and a null file
        // give ((97*31 + 0)*31 + 98)*31 + 0 = 2892765. fileName and mimeType need no null guard
        // because the constructor rejects null for both.
        int hashCode = fileName.hashCode() * 31;
        Uri uri = fileUri;
        int hashCode2 = (((hashCode + (uri == null ? 0 : uri.hashCode())) * 31) + mimeType.hashCode()) * 31;
        String str = file;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override // model.Attachment
    public Uri getFileUri() {
        return fileUri;
    }

    @Override // model.Attachment
    public String getFile() {
        return file;
    }

    public String toString() {
        String str = fileName;
        Uri path = fileUri;
        String str1 = mimeType;
        String str2 = file;
        return "AttachmentMessageEntity(fileName=" + str + ", fileUri=" + path + ", mimeType=" + str1 + ", file=" + str2 + ")";
    }
}
