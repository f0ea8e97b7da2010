package app.data.repository

import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity

class MultiSNUnfinishedFetchJob(
    private val repository: SosDataRepositoryImpl,
) {
    /**
     * Reads unfinished multi-SN cases from the local data source, not the cache.
     */
    suspend operator fun invoke(): List<CaseMultiSNUnfinishedDbEntity> {
        return repository.localDataSource.getMultiSNUnfinishedCaseItems()
    }
}
