/*
 * Describes one manual document (file name, manual type, MIME type, link, language and last update
 * time) read from JSON and exposed read-only through Manual. No constructor or setter is declared,
 * so every field starts null until something like Gson's reflective field mapping fills it. equals
 * and hashCode compare all six fields by value.
 */
package app.caseentity;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Manual;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class DocumentEntity extends ApiModel implements Manual {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("manualType")
    private String manualType;
    @SerializedName("mimeType")
    private String mimeType;
    @SerializedName("link")
    private String link;
    @SerializedName("language")
    private String language;
    /**
     * equals compares this field with Date.equals, which matches only on the exact same
     * millisecond.
     */
    @SerializedName("updated")
    private Date updated;

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getManualType() {
        return this.manualType;
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String getLink() {
        return this.link;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    /**
     * Returns the stored Date object itself, and Date is mutable. A caller who modifies it
     * therefore also changes this entity's equals and hashCode results.
     */
    @Override
    public Date getUpdated() {
        return this.updated;
    }

    public String toString() {
        return "DocumentEntity(fileName=" + this.fileName + ", manualType=" + this.manualType + ", mimeType=" + this.mimeType + ", link=" + this.link + ", language=" + this.language + ", updated=" + this.updated + ")";
    }

    /**
     * Null fields count as 0, so a document with all six fields null hashes to 0. The fold follows
     * the same field order that equals checks.
     */
    public int hashCode() {
        String fileName = this.fileName;
        int result = (fileName != null ? fileName.hashCode() : 0) * 31;
        String manualType = this.manualType;
        result = (result + (manualType != null ? manualType.hashCode() : 0)) * 31;
        String mimeType = this.mimeType;
        result = (result + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        String link = this.link;
        result = (result + (link != null ? link.hashCode() : 0)) * 31;
        String language = this.language;
        result = (result + (language != null ? language.hashCode() : 0)) * 31;
        Date updated = this.updated;
        return result + (updated != null ? updated.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentEntity)) {
            return false;
        }
        DocumentEntity documentEntity = (DocumentEntity) obj;
        if (!Intrinsics.areEqual(this.fileName, documentEntity.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manualType, documentEntity.manualType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, documentEntity.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, documentEntity.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, documentEntity.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated, documentEntity.updated)) {
            return false;
        }
        return true;
    }
}
