/*
 * Builds the app's SosDataRepositoryImpl from two remote sources, whose base addresses come from
 * string resources, two database sources and a user authentication store for UserAuthEntity.
 * create is the only member, so every repository comes from this one method.
 */
package repository

import android.content.Context
import app.caseentity.UserAuthEntity
import app.data.repository.DataRepository
import app.data.repository.SosDataRepositoryImpl
import com.galnomex.sos.R
import com.galnomex.sos.data.source.database.SosDatabaseDataSourceImpl
import com.galnomex.sos.data.source.database.v2.StaDatabaseDataSourceImpl
import com.galnomex.sos.data.source.remote.AuthDataSource
import com.galnomex.sos.data.source.remote.ContentDataSource
import com.galnomex.sos.data.source.remote.DataUserAuthMapper
import com.melvitra.support.authentication.UserAuthenticationFactory

/**
 * Provides and creates the DataRepository.
 */
object RepositoryFactory {
    /**
     * The context is used to read both web service addresses and to create the authentication
     * store.
     */
    fun create(context: Context): DataRepository {
        // Each call builds a new instance; nothing here is cached or shared.
        return SosDataRepositoryImpl(
            ContentDataSource(ContentDataSource.Configuration(context.getString(R.string.content_webservice_url))),
            AuthDataSource(AuthDataSource.Configuration(context.getString(R.string.auth_webservice_url))),
            SosDatabaseDataSourceImpl(),
            StaDatabaseDataSourceImpl(),
            UserAuthenticationFactory.of(UserAuthEntity::class.java).create(context, 1.0, DataUserAuthMapper())
        )
    }
}
