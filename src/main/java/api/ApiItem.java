package api;

/**
 * The marker of every item the remote API hands on: the entities (which extend ApiModel) and the interfaces
 * the app reads them through.
 */
public interface ApiItem {
}
