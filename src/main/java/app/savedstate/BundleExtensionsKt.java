/*
 * Thin static wrappers around Bundle methods; asBundle returns its argument unchanged.
 */
package app.savedstate;

import android.os.Bundle;

import java.util.List;

public final class BundleExtensionsKt {
    public static Bundle asBundle(Bundle source) {
        Bundle result = source;
        return result;
    }

    public static final void putAll(Bundle bundle, Bundle from) {
        bundle.putAll(from);
    }

    public static final void putBundle(Bundle bundle, String key, Bundle value) {
        bundle.putBundle(key, value);
    }

    public static final void putStringList(Bundle bundle, String key, List<String> value) {
        // putStringArrayList takes an ArrayList, so the list is first copied into a new one.
        bundle.putStringArrayList(key, CollectionExtensionsKt.toArrayList(value));
    }

    public static final void removeKey(Bundle bundle, String key) {
        bundle.remove(key);
    }
}
