package app.data.repository

import app.caseentity.CaseCreateMultiSNEntity
import app.feature.flags.CaseFileStore
import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity
import kotlin.jvm.internal.Ref

/**
 * Runs synchronously; the result lands in holder, which callers read after invoke returns.
 */
class CaseItemIdMapper(
    private val holder: Ref.ObjectRef<CaseCreateMultiSNEntity>,
    private val entity: CaseMultiSNDbEntity,
) {
    // Loads the stored case-create data for the cached case's item id.
    operator fun invoke() {
        holder.element = CaseFileStore.helper.loadCaseCreate(entity.itemId)
    }
}
