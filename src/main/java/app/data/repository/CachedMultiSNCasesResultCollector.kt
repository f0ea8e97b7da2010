package app.data.repository

import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

class CachedMultiSNCasesResultCollector(
    private val holder: Ref.ObjectRef<List<CaseMultiSNDbEntity>>,
    private val deferred: Deferred<List<CaseMultiSNDbEntity>>,
) {
    /**
     * Waits for the deferred list; a failure propagates and holder keeps its value.
     */
    suspend operator fun invoke() {
        holder.element = deferred.await()
    }
}
