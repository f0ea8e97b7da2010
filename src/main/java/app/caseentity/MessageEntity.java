/*
 * Represents one message of a case: a direction flag, the text, a date string and optional
 * attachments, mapped from JSON and exposed through CaseMessage. The constructor rejects a null
 * text or date, and hashCode relies on that by hashing both without null checks. getAttachments
 * hands out a copy, so callers cannot alter the stored list.
 */
package app.caseentity;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Attachment;
import model.CaseMessage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class MessageEntity extends ApiModel implements CaseMessage {
    @SerializedName("isIncoming")
    private boolean incoming;
    @SerializedName("text")
    private String text;
    @SerializedName("date")
    private String date;
    @SerializedName("attachments")
    private List<AttachmentMessageEntity> attachments;

    /**
     * Attachments may be null. The fixed value given to ApiModel is interpreted there, not here.
     */
    public MessageEntity(boolean incoming, String text, String date, List<AttachmentMessageEntity> attachments) {
        super(1014);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(date, "date");
        this.incoming = incoming;
        this.text = text;
        this.date = date;
        this.attachments = attachments;
    }

    @Override
    public boolean isIncoming() {
        return this.incoming;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getDate() {
        return this.date;
    }

    public String toString() {
        return "MessageEntity(isIncoming=" + this.incoming + ", text=" + this.text + ", date=" + this.date + ", attachments=" + this.attachments + ")";
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. An incoming and an outgoing
        // message with the same text, date and attachments therefore hash differently.
        int result = ((((Boolean.hashCode(this.incoming) * 31) + this.text.hashCode()) * 31) + this.date.hashCode()) * 31;
        List<AttachmentMessageEntity> attachments = this.attachments;
        return result + (attachments != null ? attachments.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageEntity)) {
            return false;
        }
        MessageEntity messageEntity = (MessageEntity) obj;
        if (this.incoming != messageEntity.incoming) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, messageEntity.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, messageEntity.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attachments, messageEntity.attachments)) {
            return false;
        }
        return true;
    }

    @Override
    public List<Attachment> getAttachments() {
        // A null attachment list yields an empty list, never null, and each call returns a new
        // list holding the same elements.
        List result = new ArrayList();
        List<AttachmentMessageEntity> source = this.attachments;
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }
}
