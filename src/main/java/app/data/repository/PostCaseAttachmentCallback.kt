package app.data.repository

import android.util.Log
import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity
import com.galnomex.sos.domain.cases.AddCaseAttachment.AddCaseAttachmentResponse
import com.melvitra.support.domain.UseCase
import java.io.File

class PostCaseAttachmentCallback(
    private val entity: CaseMultiSNDbEntity,
    private val index: Int,
    private val file: File,
) : UseCase.UseCaseCallback<AddCaseAttachmentResponse> {
    override fun onError(response: AddCaseAttachmentResponse) {
        Log.e(SosDataRepositoryImpl.TAG, "[PostCaseAttachment.onError] view is null")
    }

    override fun onSuccess(responseValues: AddCaseAttachmentResponse) {
        // Marks the attachment uploaded before deleting its file; throws if attachments is null or
        // index is out of range.
        entity.attachments!![index].alreadyUploaded = true
        if (file.exists()) file.delete()

        // Completion is judged by index alone, not by checking every attachment's alreadyUploaded
        // flag.
        if (index == entity.attachments!!.size - 1) {
            Log.d(SosDataRepositoryImpl.TAG, "[PostCaseAttachment.onSuccess] All attachments uploaded successfully.")
            return
        }

        Log.d(SosDataRepositoryImpl.TAG, "[PostCaseAttachment.onSuccess] Attachment ${index + 1} uploaded successfully.")
    }
}
