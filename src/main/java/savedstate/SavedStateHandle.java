/*
 * Keeps a keyed map of saved values and turns it into a Bundle when the saved-state registry asks
 * for it. Values enter through the constructor and setStateValue, and setStateValue also pushes
 * each new value into any flow registered under the same key in stateFlows or mutableStateFlows.
 * At save time, saveState first copies every mutableStateFlows value back into the map, then
 * stores each savedStateProviders result, and finally packs the whole map into a Bundle as
 * key-value pairs. savedStateProvider is the hook that hands this handle's saveState to the
 * registry.
 */
package savedstate;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

import app.savedstate.BundleExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SavedStateHandle {
    /**
     * Current value for each key, and the only source the Bundle is built from.
     */
    public final Map<String, Object> state;
    public final Map<String, SavedStateProvider> savedStateProviders = new LinkedHashMap();
    public final Map<String, MutableStateFlow<Object>> stateFlows = new LinkedHashMap();
    /**
     * Captures this handle, so the registry's save call always packs this instance's map.
     */
    public final SavedStateProvider savedStateProvider = () -> SavedStateHandle.saveState(SavedStateHandle.this);
    public final Map<String, MutableStateFlow<Object>> mutableStateFlows;

    public static final Bundle saveState(SavedStateHandle savedStateHandle) {
        // Iterates a copy of the map, so the live map is not walked while values are written back.
        for (Map.Entry<String, MutableStateFlow<Object>> stringMutableStateFlowEntry : MapsKt.toMap(savedStateHandle.mutableStateFlows).entrySet()) {
            String s = (String) stringMutableStateFlowEntry.getKey();
            MutableStateFlow<Object> mutableStateFlow = stringMutableStateFlowEntry.getValue();
            savedStateHandle.setStateValue(s, mutableStateFlow.getValue());
        }
        // Providers run after the flows, so for a key present in both, for example "a" with flow
        // value 1 and provider result 2, the Bundle holds 2.
        for (Map.Entry<String, SavedStateProvider> stringSavedStateProviderEntry : MapsKt.toMap(savedStateHandle.savedStateProviders).entrySet())
            savedStateHandle.setStateValue((String)stringSavedStateProviderEntry.getKey(), ((SavedStateProvider)stringSavedStateProviderEntry.getValue()).saveState());
        Pair[] pairs;
        // An empty map gives zero pairs, so bundleOf yields an empty Bundle rather than failing.
        if (savedStateHandle.state.isEmpty())
            pairs = new Pair[0];
        else {
            Collection<Pair> collection = new ArrayList<>(savedStateHandle.state.size());
            for (Map.Entry<String, Object> entry : savedStateHandle.state.entrySet()) {
                collection.add(TuplesKt.to(entry.getKey(), entry.getValue()));
            }
            pairs = (Pair[]) collection.toArray(new Pair[0]);
        }

        // Each value must be of a type bundleOf can store, or building the Bundle throws.
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        BundleExtensionsKt.asBundle(bundle);
        return bundle;
    }

    public final SavedStateProvider getSavedStateProvider() {
        return this.savedStateProvider;
    }

    public SavedStateHandle(Map<String, ? extends Object> initialState) {
        super();
        this.mutableStateFlows = new LinkedHashMap();
        Intrinsics.checkNotNullParameter(initialState, "initialState");

        // Copies the given map into a new mutable map, so later writes never change the caller's
        // map.
        this.state = MapsKt.toMutableMap(initialState);
    }

    public final <T> void setStateValue(String key, T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The map is written before the flows are updated, so a collector that reads the map back
        // sees the new value.
        this.state.put(key, value);

        MutableStateFlow stateFlowValue = this.stateFlows.get(key);
        if (stateFlowValue != null) {
            stateFlowValue.setValue(value);
        }

        MutableStateFlow mutableStateFlowValue = this.mutableStateFlows.get(key);
        if (mutableStateFlowValue != null) {
            mutableStateFlowValue.setValue(value);
        }
    }

    // Bit 0 of mask selects an empty initial state instead of the given map.
    public SavedStateHandle(Map map, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 has bit 0 set, so the passed map is ignored even if it is not empty.
        this((mask & 1) != 0 ? MapsKt.emptyMap() : map);
    }
}
