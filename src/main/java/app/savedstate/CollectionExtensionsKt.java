/*
 * Copies any collection into a new ArrayList, with an unchecked cast to the caller's element type.
 */
package app.savedstate;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionExtensionsKt {
   public static final <T> ArrayList<T> toArrayList(Collection<?> collection) {
      return new ArrayList<>((Collection<T>) collection);
   }
}
