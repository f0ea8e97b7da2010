/*
 * Manual document with file name, type, MIME type, link, language and update date.
 */
package model;

import java.util.Date;

import api.ApiItem;

public interface Manual extends ApiItem {
    String getFileName();
    String getManualType();
    String getMimeType();
    String getLink();
    String getLanguage();
    Date getUpdated();
}
