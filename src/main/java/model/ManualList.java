/*
 * One page of manuals with its page numbers, plus the FilterList value lists.
 */
package model;

import java.util.List;

public interface ManualList extends FilterList {
    List<Manual> getDocuments();
    int getCurrentPage();
    int getTotalPages();
}
