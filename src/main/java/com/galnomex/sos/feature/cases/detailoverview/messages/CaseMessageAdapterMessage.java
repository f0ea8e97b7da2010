/*
 * Wraps one MessageItem for the message list together with a view type chosen by the caller.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import com.galnomex.sos.domain.MessageItem;

public class CaseMessageAdapterMessage implements CaseMessageAdapterItem {

    private MessageItem data;
    /**
     * The default 0 equals HEADER but is always replaced by the constructor, whose unannotated
     * parameter accepts any int.
     */
    private int adapterType = 0;


    public CaseMessageAdapterMessage(MessageItem data, int adapterType) {
        this.adapterType = adapterType;
        this.data = data;
    }

    @Override
    public int adapterType() {
        return adapterType;
    }

    public MessageItem getData() {
        return data;
    }
}
