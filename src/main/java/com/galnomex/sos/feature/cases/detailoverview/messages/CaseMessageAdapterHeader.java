/*
 * Message-list entry for a section title; its type is always HEADER and its title is fixed at
 * construction.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

public class CaseMessageAdapterHeader implements CaseMessageAdapterItem {

    private String title;
    private int adapterType = AdapterItemTypes.HEADER;


    public CaseMessageAdapterHeader(String title) {
        this.title = title;
    }

    @Override
    public int adapterType() {
        return this.adapterType;
    }

    public String getTitle() {
        return title;
    }
}
