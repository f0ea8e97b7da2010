/*
 * Supplies a list on demand; ResultBuilder hands out its item list this way.
 */
package api;

import java.util.List;

public interface ItemsSupplier<T> {
    List<T> get();
}
