/*
 * Holds one case attachment, both as a Gson-mapped record and as an AttachmentModel read through
 * the interface getters. The constructor takes every field and rejects a null fileName or
 * mimeType; all other fields may be null. Apart from the public fileUri, the only field changed
 * after construction is the upload flag, through setAlreadyUploaded. equals, hashCode and toString
 * cover the eight own fields and none of the ApiModel base state.
 */
package app.caseentity;

import android.net.Uri;

import api.ApiModel;
import model.AttachmentModel;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;

/**
 * Entity class for case attachments
 */
public final class AttachmentEntity extends ApiModel implements AttachmentModel {

    /**
     * Serialized under the key id. getAttachmentId returns it, while getId reads a different value
     * from the base class.
     */
    @SerializedName("id")
    private String attachmentId;

    @SerializedName("fileName")
    private String fileName;

    /**
     * Public and without a SerializedName, so Gson maps it under its own field name, and any code
     * may replace it directly.
     */
    public Uri fileUri;

    @SerializedName("mimeType")
    private String mimeType;

    @SerializedName("file")
    private String file;

    /**
     * Boxed so it can hold null as well as true or false.
     */
    @SerializedName("isAlreadyUploaded")
    private Boolean alreadyUploaded;

    /**
     * Multipart part for upload, kept alongside the other fields and included in equals and
     * hashCode.
     */
    @SerializedName("part")
    private MultipartBody.Part part;

    @SerializedName("path")
    private String path;

    public AttachmentEntity(String id, String fileName, Uri fileUri, String mimeType, String file, Boolean alreadyUploaded, MultipartBody.Part part, String path) {
        // Passes 1008 to the ApiModel constructor, the same value AttachmentMessageEntity passes.
        super(1008);
        // These two checks throw before any field is set. That lets hashCode hash fileName and
        // mimeType without a null guard.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        attachmentId = id;
        this.fileName = fileName;
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.file = file;
        this.alreadyUploaded = alreadyUploaded;
        this.part = part;
        this.path = path;
    }

    @Override // model.AttachmentModel
    public MultipartBody.Part getPart() {
        return this.part;
    }

    @Override // model.AttachmentModel
    public String getId() {
        // The id comes from ApiModel.getItemId, not from attachmentId. The check throws if the
        // base returns null.
        String id = super.getItemId();
        Intrinsics.checkNotNullExpressionValue(id, "id(...)");
        return id;
    }

    @Override // model.AttachmentModel
    public String getMimeType() {
        return this.mimeType;
    }

    @Override // model.AttachmentModel
    public Boolean getAlreadyUploaded() {
        return this.alreadyUploaded;
    }

    @Override // model.AttachmentModel
    public String getFileName() {
        return this.fileName;
    }

    /**
     * Compares the eight own fields in declaration order with the null-tolerant
     * Intrinsics.areEqual. ApiModel state is ignored, so two entities with different base ids can
     * still be equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachmentEntity)) {
            return false;
        }
        AttachmentEntity attachmentEntity = (AttachmentEntity) obj;
        if (!Intrinsics.areEqual(this.attachmentId, attachmentEntity.attachmentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, attachmentEntity.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileUri, attachmentEntity.fileUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, attachmentEntity.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, attachmentEntity.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alreadyUploaded, attachmentEntity.alreadyUploaded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.part, attachmentEntity.part)) {
            return false;
        }
        return Intrinsics.areEqual(this.path, attachmentEntity.path);
    }

    public int hashCode() {
        String str = this.attachmentId;
        // Each step multiplies the running value by 31 and adds the next field's hash, using 0 for
        // null, and int overflow wraps silently. It uses the same fields as equals, so equal
        // entities hash alike.
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + this.fileName.hashCode()) * 31;
        Uri uri = this.fileUri;
        int hashCode2 = (((hashCode + (uri == null ? 0 : uri.hashCode())) * 31) + this.mimeType.hashCode()) * 31;
        String str2 = this.file;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.alreadyUploaded;
        int hashCode4 = (hashCode3 + (bool == null ? 0 : bool.hashCode())) * 31;
        MultipartBody.Part attachmentFile = this.part;
        int hashCode5 = (hashCode4 + (attachmentFile == null ? 0 : attachmentFile.hashCode())) * 31;
        String str3 = this.path;
        return hashCode5 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override // model.AttachmentModel
    public Uri getFileUri() {
        return this.fileUri;
    }

    @Override // model.AttachmentModel
    public String path() {
        return this.path;
    }

    /**
     * Labels the upload flag isAlreadyUploaded, after its JSON key rather than the field name.
     */
    public String toString() {
        String str = this.attachmentId;
        String str2 = this.fileName;
        Uri uri = this.fileUri;
        String str3 = this.mimeType;
        String str4 = this.file;
        Boolean bool = this.alreadyUploaded;
        MultipartBody.Part attachmentFile = this.part;
        return "AttachmentEntity(id=" + str + ", fileName=" + str2 + ", fileUri=" + uri + ", mimeType=" + str3 + ", file=" + str4 + ", isAlreadyUploaded=" + bool + ", part=" + attachmentFile + ", path=" + this.path + ")";
    }

    @Override // model.AttachmentModel
    public void setAlreadyUploaded(boolean alreadyUploaded) {
        // Boxes the primitive argument. No other method writes the flag, so after this call it
        // stays non-null.
        this.alreadyUploaded = Boolean.valueOf(alreadyUploaded);
    }

    @Override // model.AttachmentModel
    public String getAttachmentId() {
        return this.attachmentId;
    }
}
