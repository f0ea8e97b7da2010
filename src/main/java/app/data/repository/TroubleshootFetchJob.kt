package app.data.repository

import model.Troubleshoot

class TroubleshootFetchJob(
    private val repository: SosDataRepositoryImpl,
    private val first: String,
    private val second: String,
) {
    /**
     * May return null, so callers must handle a missing cache entry.
     */
    suspend operator fun invoke(): Troubleshoot? {
        return repository.cacheDataSource.getTroubleshootSuspend(first, second)
    }
}
