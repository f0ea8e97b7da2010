/*
 * Wraps a text string as an Indexed item whose position stays 0 unless the public field is
 * reassigned.
 */
package app.obritra;

public class IndexedText implements Indexed {

    public int index = 0;
    public String text;

    public IndexedText(String text) {
        this.text = text;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}
