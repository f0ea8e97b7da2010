/*
 * Stores the owner as a view tag under the id held by ViewTagKeys.
 */
package app.savedstate;

import android.view.View;

public final class ViewExtensionsKt {
    public static final void setSavedStateOwner(View view, SavedStateOwner owner) {
        view.setTag(ViewTagKeys.viewTagKey, owner);
    }
}
