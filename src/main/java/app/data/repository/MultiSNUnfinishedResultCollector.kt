package app.data.repository

import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

class MultiSNUnfinishedResultCollector(
    private val holder: Ref.ObjectRef<List<CaseMultiSNUnfinishedDbEntity>>,
    private val deferred: Deferred<List<CaseMultiSNUnfinishedDbEntity>>,
) {
    /**
     * Waits for the deferred; on failure it throws and holder stays unchanged.
     */
    suspend operator fun invoke() {
        holder.element = deferred.await()
    }
}
