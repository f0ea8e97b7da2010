package app.data.repository

import model.Troubleshoot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

class TroubleshootResultCollector(
    private val holder: Ref.ObjectRef<Troubleshoot>,
    private val deferred: Deferred<Troubleshoot>,
) {
    /**
     * Waits for the deferred and stores the troubleshoot; a failure propagates unstored.
     */
    suspend operator fun invoke() {
        holder.element = deferred.await()
    }
}
