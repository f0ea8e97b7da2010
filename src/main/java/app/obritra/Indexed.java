package app.obritra;

/**
 * A row of the case message list. Its index is the row's view type: 0 for a date header, 1 and 2
 * for messages.
 */
public interface Indexed {

    int getIndex();
}
