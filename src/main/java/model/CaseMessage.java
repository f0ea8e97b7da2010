/*
 * One message of a case: direction, text, date, attachments and item id.
 */
package model;

import java.util.List;

import api.ApiItem;

public interface CaseMessage extends ApiItem {
    boolean isIncoming();
    String getText();
    String getDate();
    List<Attachment> getAttachments();
    String getItemId();
}
