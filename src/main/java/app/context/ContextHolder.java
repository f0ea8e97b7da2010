/*
 * Holds an Android Context and passes it to registered listeners whenever a new one is set. The
 * volatile field and the copy-on-write listener set let setContext, addListener and removeListener
 * be called from different threads.
 */
package app.context;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {

    @Nullable
    public volatile Context context;
    @NonNull
    public final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();

    // A listener added after the context is set receives it right away.
    public void addListener(@NonNull OnContextAvailableListener listener) {
        // Reads the volatile field once, so the null check and the callback see the same value.
        Context currentContext = this.context;
        if (currentContext != null) {
            listener.onContextAvailable(currentContext);
        }
        listeners.add(listener);
    }

    /**
     * Listeners are neither notified nor removed, so they receive the next context set here.
     */
    public void clearContext() {
        this.context = null;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
        // The loop walks a snapshot of the set, so listeners added or removed during a callback do
        // not affect this pass.
        for (OnContextAvailableListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    public Context getContext() {
        return context;
    }

    public void removeListener(@NonNull OnContextAvailableListener listener) {
        listeners.remove(listener);
    }
}
