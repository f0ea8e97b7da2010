/*
 * Reply of a troubleshooting request: code, message and hash value.
 */
package model;

import api.ApiItem;

public interface TroubleshootResponse extends ApiItem {
    int getCode();
    String getMessage();
    String getHashValue();
}
