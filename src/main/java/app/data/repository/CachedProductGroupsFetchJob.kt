package app.data.repository

import model.ProductGroup

class CachedProductGroupsFetchJob(
    private val repository: SosDataRepositoryImpl,
) {
    /**
     * Reads product groups from the cache data source rather than the local one.
     */
    suspend operator fun invoke(): List<ProductGroup> {
        return repository.cacheDataSource.getProductGroupsSuspend()
    }
}
