/*
 * Merges eleven data source contracts into one repository type, so a caller can depend on a single
 * object for accounts, auth, troubleshooting, products, cases, manuals, notifications and
 * reference data. It adds one accessor for an authentication handler.
 */
package com.galnomex.sos.data

import com.galnomex.sos.data.source.AccountDataSource
import com.galnomex.sos.data.source.AuthAccountDataSource
import com.galnomex.sos.data.source.AuthTokenDataSource
import com.galnomex.sos.data.source.CaseDataSource
import com.galnomex.sos.data.source.CountryDataSource
import com.galnomex.sos.data.source.FaultClassificationDataSource
import com.galnomex.sos.data.source.InverterCodeDataSource
import com.galnomex.sos.data.source.ManualsDataSource
import com.galnomex.sos.data.source.NotificationDataSource
import com.galnomex.sos.data.source.ProductDataSource
import com.galnomex.sos.data.source.TroubleshootDataSource
import com.galnomex.sos.data.source.remote.models.UserAuthEntity
import com.melvitra.support.authentication.UserAuthenticationHandler

/**
 * An implementation must supply every member of each listed contract; where two contracts both
 * provide a body for the same signature, Kotlin requires the class to override it explicitly.
 */
interface SosDataRepository : AuthAccountDataSource,
                              AuthTokenDataSource,
                              AccountDataSource,
                              TroubleshootDataSource,
                              ProductDataSource,
                              CaseDataSource,
                              FaultClassificationDataSource,
                              ManualsDataSource,
                              NotificationDataSource,
                              CountryDataSource,
                              InverterCodeDataSource {
    /**
     * Returns a handler typed to the remote user auth entity, exposed here directly rather than
     * through any of the merged contracts.
     */
    fun userAuthHandler(): UserAuthenticationHandler<UserAuthEntity>
}
