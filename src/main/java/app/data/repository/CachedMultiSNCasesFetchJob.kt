package app.data.repository

import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity

class CachedMultiSNCasesFetchJob(
    private val repository: SosDataRepositoryImpl,
) {
    /**
     * Reads multi-SN cases from the local data source, not from cacheDataSource.
     */
    suspend operator fun invoke(): List<CaseMultiSNDbEntity> {
        return repository.localDataSource.getMultiSNCaseItems()
    }
}
