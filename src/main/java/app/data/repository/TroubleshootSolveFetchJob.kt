package app.data.repository

import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity

/**
 * Reads troubleshoot solve items from the local data source, not the cache.
 */
class TroubleshootSolveFetchJob(
    private val repository: SosDataRepositoryImpl,
) {
    suspend operator fun invoke(): List<TroubleshootSolveDbEntity> {
        return repository.localDataSource.getTroubleshootSolveItems()
    }
}
