package progress;

/**
 * A screen that tells the user when a request could not start for want of a network.
 */
public interface Progressable {

    void showNoNetwork(boolean show);
}
