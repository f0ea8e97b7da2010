/*
 * Wrapper holding a single notification count as an int.
 */
package model;

import api.ApiItem;

public interface NotificationCount extends ApiItem {
    int getCount();
}
