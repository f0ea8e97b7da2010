package api;

/**
 * Supplies one item, or null; the single-item twin of ItemsSupplier.
 */
public interface SingleProvider<T> {
    T get();
}
