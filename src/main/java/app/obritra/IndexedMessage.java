/*
 * Pairs a case message with its integer position, exposing the position through the Indexed
 * interface and the message through a getter.
 */
package app.obritra;

import model.CaseMessage;

public class IndexedMessage implements Indexed {

    public int index;
    public CaseMessage message;


    public IndexedMessage(CaseMessage message, int index) {
        this.index = index;
        this.message = message;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public CaseMessage getMessage() {
        return message;
    }
}
