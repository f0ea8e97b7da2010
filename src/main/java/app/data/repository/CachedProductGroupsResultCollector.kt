package app.data.repository

import model.ProductGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

class CachedProductGroupsResultCollector(
    private val holder: Ref.ObjectRef<List<ProductGroup>>,
    private val deferred: Deferred<List<ProductGroup>>,
) {
    /**
     * Waits for the deferred; a failure propagates and holder keeps its value.
     */
    suspend operator fun invoke() {
        holder.element = deferred.await()
    }
}
