package com.galnomex.sos.data

import android.content.Context

/**
 * Provides and creates the SosDataRepository.
 */
class DataRepositoryFactory {
    companion object {
        fun getDataRepository(context: Context): SosDataRepository {
            // Each call builds a new instance; nothing here is cached or shared.
            return SosDataRepositoryImpl(
                context = context
            )
        }
    }
}
