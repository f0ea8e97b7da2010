package app.cases;

/**
 * Row type for the case list; each kind of row returns its own view type.
 */
public interface ListItem {
  int getViewType();
}
