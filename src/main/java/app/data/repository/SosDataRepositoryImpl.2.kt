package app.data.repository

import api.StatusCallback
import app.feature.flags.CaseFileStore
import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity
import com.galnomex.sos.data.source.database.SosDatabaseDataSourceImpl
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref

class SosDataRepositoryImpl(
    private val sosDatabaseDataSource: SosDatabaseDataSourceImpl
) {

    private suspend fun getTroubleshootSolveItems() =
        sosDatabaseDataSource.getTroubleshootSolveItems()

    // Waits for the loading job and stores its result in the shared holder.
    private suspend fun awaitTroubleshootSolveItems(
        result: Ref.ObjectRef<List<TroubleshootSolveDbEntity>>,
        job: Deferred<List<TroubleshootSolveDbEntity>>
    ) {
        result.element = job.await()
    }

    private suspend fun removeTroubleshootSolveItems(items: List<TroubleshootSolveDbEntity>) =
        sosDatabaseDataSource.removeTroubleshootSolveItems(items)


    /**
     * Each item's CaseFileStore entry is removed before its database row. If that removal throws,
     * the row and all later items stay untouched.
     */
    private suspend fun removeMultiSNCaseItems(items: List<CaseMultiSNDbEntity>) =
        items.forEach { item ->
            CaseFileStore.helper.remove((item.itemId))
            sosDatabaseDataSource.removeMultiSNCaseItem(item)
        }

    /**
     * Both result classes report success with code 200 and differ only in their message.
     */
    class CachedItemsUploadSuccess : StatusCallback.StatusResult {
        
        override val message: String = "success upload cached troubleshoot items."

        override fun isSuccessful(): Boolean = true

        override fun getStatusCode(): Int = 200
    }

    class UpToDateResult2 : StatusCallback.StatusResult {
        override val message: String = "success, everything up to date."

        override fun isSuccessful(): Boolean = true

        override fun getStatusCode(): Int = 200
    }

}
