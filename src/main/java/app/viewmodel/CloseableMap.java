/*
 * Keeps AutoCloseable resources under string keys and closes them when the map is closed.
 * addCloseable and getCloseable share the key map under one lock. clear2 marks the map closed and
 * closes the stored resources once, and closeCloseable is the shared close step.
 */
package app.viewmodel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CloseableMap {

    public final Object lock = new Object();
    public volatile boolean isClosed;
    public final Map<String, AutoCloseable> keyToCloseableMap = new LinkedHashMap();
    public final Set<AutoCloseable> closeables = new LinkedHashSet();

    public final void addCloseable(String key, AutoCloseable closeable) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(closeable, "closeable");
        // Once the map is closed, a new resource is closed at once and never stored.
        if (this.isClosed) {
            closeCloseable(closeable);
            return;
        }
        AutoCloseable previous;
        // The put runs under the lock but the replaced value is closed after leaving it, so a slow
        // close does not block other callers; a null previous value is ignored.
        synchronized (this.lock) {
            previous = this.keyToCloseableMap.put(key, closeable);
        }
        // the closeable replaced under the same key is closed
        closeCloseable(previous);
    }

    public final void closeCloseable(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                // A checked close failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    public final void clear2() {
        if (this.isClosed) {
            return;
        }
        // The flag is raised before the lock is taken, so addCloseable calls that see it close
        // their argument instead of storing it.
        this.isClosed = true;
        synchronized (this.lock) {
            Collection<AutoCloseable> valueSet = this.keyToCloseableMap.values();
            for (AutoCloseable closeable : valueSet) {
                closeCloseable(closeable);
            }
            for (AutoCloseable closeable2 : this.closeables) {
                closeCloseable(closeable2);
            }
            this.closeables.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final <T extends AutoCloseable> T getCloseable(String key) {
        T t;
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized (this.lock) {
            // The cast is unchecked, so a wrong T fails with ClassCastException only where the
            // caller uses the value; an unknown key gives null.
            t = (T) this.keyToCloseableMap.get(key);
        }
        return t;
    }
}
