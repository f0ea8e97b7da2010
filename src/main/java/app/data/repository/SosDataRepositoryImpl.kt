package app.data.repository

import android.util.Log
import api.StatusCallback
import app.caseentity.CaseCreateMultiSNEntity
import app.feature.flags.CaseFileStore
import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity
import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import com.galnomex.sos.domain.cases.SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentResponse
import com.melvitra.support.domain.UseCase
import java.io.File
import java.util.Date
import kotlinx.coroutines.Deferred

class SosDataRepositoryImpl : SosDataRepository {

    // Stores the case and saves it either as unfinished (offline) or as a finished multi-SN case.
    private suspend inline fun postCaseMultiSnLocallyCoroutine(
        caseMultiSn: CaseCreateMultiSNEntity,
        offline: Boolean
    ): Unit {
        // The case file is stored on both paths, before any database row is written.
        CaseFileStore.storeCaseEntity(caseMultiSn)
        if (offline) {
            // Date().time is the save moment in epoch milliseconds, passed on as the row's
            // timestamp.
            caseMultiSn.toUnfinishedDbEntity(Date().time).also {
                getSosDatabaseDataSource().insertMultiSNUnfinishedCaseItem(it)
            }
        } else {
            caseMultiSn.toDbEntity(Date().time).also {
                getSosDatabaseDataSource().insertMultiSNCaseItem(it)
            }
        }
    }

    /**
     * Callback for one attachment upload of an unfinished case. index picks the entry in the
     * entity's attachments and file is that entry's local copy.
     */
    class AttachmentUploadCallback(
        private val entity: CaseMultiSNUnfinishedDbEntity,
        private val index: Int,
        private val file: File
    ) : UseCase.UseCaseCallback<SaveUnfinishedCaseAttachmentResponse> {

        override fun onError(response: SaveUnfinishedCaseAttachmentResponse) {
            Log.e(TAG, "[PostSaveUnfinishedAttachment.onError] view is null")
        }

        override fun onSuccess(responseValues: SaveUnfinishedCaseAttachmentResponse) {
            // Throws if attachments is null; index must be within the list. The flag is set on
            // this entity object.
            entity.attachments!![index].alreadyUploaded = true
            // The local copy is deleted only after a successful upload; onError keeps the file.
            if (file.exists())
                file.delete()
            // Only the index decides which message is logged; the flags of the other attachments
            // are not read.
            if (index == entity.attachments!!.size - 1) // we can safely assume we just uploaded the last file
                Log.d(TAG, "[PostSaveUnfinishedAttachment.onSuccess] All attachments uploaded successfully.")
            else
                Log.d(TAG, "[PostSaveUnfinishedAttachment.onSuccess] Attachment ${index + 1} uploaded successfully.")
        }
    }

    class SaveCachedSuccessResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = true
        override val message: String
            get() = "success save cached troubleshoot items."
        override val statusCode: Int
            get() = 200
    }

    /**
     * Offline results report failure with status code 0, which is not an HTTP status. The success
     * results use 200.
     */
    class SaveOfflineResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = false
        override val message: String
            get() = "Internet connection and offline availability not available"
        override val statusCode: Int
            get() = 0
    }

    class SaveTroubleshootSolveSuccessResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = true
        override val message: String
            get() = "success save cached troubleshoot items."
        override val statusCode: Int
            get() = 200
    }

    class UploadCachedSuccessResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = true
        override val message: String
            get() = "success upload cached troubleshoot items."
        override val statusCode: Int
            get() = 200
    }

    class UploadOfflineResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = false
        override val message: String
            get() = "Internet connection and offline availability not available"
        override val statusCode: Int
            get() = 0
    }

    class UploadTroubleshootSuccessResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = true
        override val message: String
            get() = "success upload cached troubleshoot items."
        override val statusCode: Int
            get() = 200
    }

    class UnfinishedUpToDateResponse : StatusCallback.StatusResult {
        override val isSuccessful: Boolean
            get() = true

        override val message: String
            get() = "success unfinished cases, everything up to date."

        override val statusCode: Int
            get() = 200
    }

    private suspend inline fun postSolveTroubleshootCoroutine(
        entity: TroubleshootSolveDbEntity
    ) = getSosDatabaseDataSource().insertTroubleshootSolveItem(entity)

    /**
     * Suspends until the deferred list is ready; a failure in the deferred is rethrown here by
     * await.
     */
    private suspend inline fun postUnfinishedCasesAwaitCoroutine(
        unfinishedCases: Deferred<List<CaseMultiSNUnfinishedDbEntity>>
    ): List<CaseMultiSNUnfinishedDbEntity> = unfinishedCases.await()

    private suspend inline fun loadUnfinishedCasesCoroutine() = getSosDatabaseDataSource().getMultiSNUnfinishedCaseItems()

    /**
     * Loads the stored case entity for the entity's itemId; nothing is written.
     */
    private inline fun markUnfinishedCaseCoroutine(entity: CaseMultiSNUnfinishedDbEntity) =
        CaseFileStore.loadCaseEntity(entity.itemId)

    // Removes the stored case files and the database rows of the given unfinished cases.
    private suspend inline fun removeUnfinishedCasesCoroutine(items: List<CaseMultiSNUnfinishedDbEntity>) {
        // For each item the case file is removed before its database row. An empty list changes
        // nothing.
        items.forEach {
            CaseFileStore.removeCaseEntity(it.itemId)
            getSosDatabaseDataSource().removeMultiSNUnfinishedCaseItem(it)
        }
    }

    private suspend inline fun getOfflineCasesAwaitCoroutine(
        caseMultiSN: Deferred<List<CaseMultiSNDbEntity>>
    ): List<CaseMultiSNDbEntity> = caseMultiSN.await()

    private suspend inline fun loadOfflineCasesCoroutine() = getSosDatabaseDataSource().getMultiSNCaseItems()

    private suspend inline fun getOfflineSolvesAwaitCoroutine(
        solveTroubleshoot: Deferred<List<TroubleshootSolveDbEntity>>
    ): List<TroubleshootSolveDbEntity> = solveTroubleshoot.await()
}
