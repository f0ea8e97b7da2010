/*
 * A SavedStateRegistryOwner that the SavedStateController factory and view tagging accept.
 */
package app.savedstate;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public interface SavedStateOwner extends SavedStateRegistryOwner {
    SavedStateRegistry getSavedStateRegistry();
}
