/*
 * Acts as the app's single data repository: it builds auth and content web service clients from
 * URL resources, a local database source and a user authentication handler, and forwards most
 * requests to the content client. Results travel back through callbacks, usually wrapped by the
 * nested wrapper classes. On 401 these log out and show the login screen without calling the
 * caller; on 412 they start company selection and still forward the result. The auth token is
 * shared state: login, account and company calls save user data into the handler, and
 * resumeWithUser pushes the token into both remote clients at startup and from the handler's login
 * and logout observer. Troubleshoot solves cached in the database are replayed in one batch and
 * deleted only if every one succeeds.
 */
package com.galnomex.sos.data

import android.content.Context
import android.webkit.WebStorage

import com.galnomex.sos.R
import com.galnomex.sos.application.SosApplication
import com.galnomex.sos.data.source.CaseDataSource
import com.galnomex.sos.data.source.database.SosDatabaseDataSource
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import com.galnomex.sos.data.source.local.SharedPrefHelper
import com.galnomex.sos.data.source.remote.AuthDataSource
import com.galnomex.sos.data.source.remote.ContentDataSource
import com.galnomex.sos.data.source.remote.DataUserAuthMapper
import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import api.ApiItem
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import com.galnomex.sos.data.source.remote.models.AddressEntity
import com.galnomex.sos.data.source.remote.models.BillingEntity
import com.galnomex.sos.data.source.remote.models.CaseCreateEntity
import com.galnomex.sos.data.source.remote.models.CaseDetailEntity
import com.galnomex.sos.data.source.remote.models.CompanyEntity
import com.galnomex.sos.data.source.remote.models.LinkEntity
import com.galnomex.sos.data.source.remote.models.MessageEntity
import com.galnomex.sos.data.source.remote.models.PermissionEntity
import com.galnomex.sos.data.source.remote.models.UserAuthEntity
import com.galnomex.sos.domain.CaseDetailItem
import com.galnomex.sos.domain.CaseItem
import com.galnomex.sos.domain.CompanyItem
import com.galnomex.sos.domain.CountryItem
import com.galnomex.sos.domain.DatePagingItem
import com.galnomex.sos.domain.DeliveryItem
import com.galnomex.sos.domain.FaultClassificationItem
import com.galnomex.sos.domain.InverterCodeItem
import com.galnomex.sos.domain.ManualsItem
import com.galnomex.sos.domain.MessageItem
import com.galnomex.sos.domain.NotificationCountItem
import com.galnomex.sos.domain.NotificationItem
import com.galnomex.sos.domain.ProductGroupItem
import com.galnomex.sos.domain.ProductItem
import com.galnomex.sos.domain.SparePartItem
import com.galnomex.sos.domain.TokenItem
import com.galnomex.sos.domain.TroubleshootItem
import com.galnomex.sos.domain.TroubleshootSyncItem
import com.galnomex.sos.domain.UserAuthItem
import com.melvitra.support.authentication.UserAuthenticationFactory
import com.melvitra.support.authentication.UserAuthenticationHandler
import com.melvitra.support.authentication.UserAuthenticationObserver

import kotlinx.coroutines.runBlocking

/**
 * Implements SosDataRepository on top of three data sources and a user authentication handler; the
 * Context is used in init to read the two web service URLs from string resources.
 */
class SosDataRepositoryImpl(var context: Context) : SosDataRepository {

    /**
     * These four properties are all assigned in init. Both remote clients must exist before
     * resumeWithUser runs there, because it calls each of them.
     */
    var authDataSource: AuthDataSource
    var contentDataSource: ContentDataSource
    var databaseDataSource: SosDatabaseDataSource
    var userAuthHandler: UserAuthenticationHandler<UserAuthEntity>

    init {
        // Each remote client takes its base URL from its own string resource, so the auth and
        // content services are configured independently.
        var configuration = AuthDataSource.Configuration(context.resources.getString(R.string.auth_webservice_url))
        this.authDataSource = AuthDataSource(configuration)
        var contentConfig = ContentDataSource.Configuration(context.resources.getString(R.string.content_webservice_url))
        this.contentDataSource = ContentDataSource(contentConfig)
        this.databaseDataSource = SosDatabaseDataSource()

        // The handler is typed on UserAuthEntity, which is why userData() results are cast to that
        // class elsewhere in this repository.
        val builder = UserAuthenticationFactory.create(UserAuthEntity::class.java)
        userAuthHandler = builder.build(SosApplication.get(), 1.0, DataUserAuthMapper())


        // If a session is already stored, its token goes to both data sources at once, so requests
        // made before any new login already carry it.
        if (userAuthHandler.userAuthentication().isLoggedIn) {
            resumeWithUser((userAuthHandler.userAuthentication().userData() as UserAuthEntity).userToken())
        }

        // The observer keeps the data source tokens in step with the handler. A reported login
        // pushes the new token and records a refresh time; a reported logout clears the token with
        // null and clears the preferences.
        userAuthHandler.addUserAuthenticationObserver(object : UserAuthenticationObserver<UserAuthEntity> {
            override fun onLogin(userData: UserAuthEntity?) {
                resumeWithUser(userData?.token)
                SharedPrefHelper.saveLastRefresh()

            }

            override fun onLogout(logoutAfterCredentialsInvalid: Boolean) {
                resumeWithUser(null)
                SharedPrefHelper.logout()
            }
        })

    }

    override fun userAuthHandler() = userAuthHandler

    override fun login(username: String, password: String, callback: DetailLoadedCallback<TokenItem>) {
        authDataSource.login(username, password, object : DetailLoadedCallback<TokenItem> {
            override fun onItem(item: TokenItem?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
                // The token is stored only when the call succeeded and returned an item. The
                // caller's callback runs in every case, with the unchanged item and response.
                if (responseInfo.isSuccessful && item != null) {
                    // storeToken logs the handler in with a UserAuthEntity that holds just this
                    // token.
                    storeToken(item.tokenString())
                }

                callback.onItem(item, responseInfo)
            }
        })
    }

    override fun getPushAccessToken(callback: DetailLoadedCallback<TokenItem>) {
        authDataSource.getPushAccessToken(object : DetailLoadedCallback<TokenItem> {
            override fun onItem(item: TokenItem?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
                // Same pattern as login: the push access token is written to SharedPrefHelper only
                // on a successful, non-null result.
                if (responseInfo.isSuccessful && item != null) {
                    storePushAccessToken(item.tokenString())
                }

                callback.onItem(item, responseInfo)
            }
        })
    }

    override fun logout(callback: PlainLoadedCallback) {
        // onLoaded never checks isSuccessful, so the local session is torn down whatever the
        // server answered. The caller hears the response only after all cleanup steps have run.
        authDataSource.logout(object : PlainLoadedCallback {
            override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
                userAuthHandler.userAuthentication().logout(false)
                // Push registration is dropped and the stored push token is blanked, so a later
                // login does not start with the previous user's push setup.
                SosApplication.get().push().registration().unregister()
                SharedPrefHelper.logout()
                SharedPrefHelper.setPushToken("")
                // Both data sources are also reset here directly, in addition to whatever the
                // logout observer registered in init does.
                resumeWithUser("")
                // delete all web storage data of the webview on logout
                WebStorage.getInstance().deleteAllData()
                callback.onLoaded(responseInfo)

            }
        })
    }

    /**
     * Builds a response object for results produced locally rather than by the server. A null
     * status code is reported as 0, for example plainResponse(true, null, msg).httpStatusCode()
     * returns 0.
     */
    private fun plainResponse(success: Boolean, stateCode: Int?, message: String?): PlainLoadedCallback.PlainResponseInfo {
        return object : PlainLoadedCallback.PlainResponseInfo {
            override fun isSuccessful(): Boolean = success

            override fun httpStatusCode(): Int = stateCode ?: 0

            override fun message(): String? = message
        }
    }

    /** ----------------------- Account ----------------------- */
    override fun getAccount(callback: DetailLoadedCallback<UserAuthItem>) {
        // Only a successful response updates the stored user. storeUserData ignores a null item,
        // so a success with no body leaves the stored data as it was.
        val myCbk = object : DetailLoadedCallback<UserAuthItem> {
            override fun onItem(item: UserAuthItem?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
                if (responseInfo.isSuccessful) {
                    storeUserData(item)
                }
                callback.onItem(item, responseInfo)
            }
        }
        // The wrapper runs first, so on 401 neither myCbk nor the caller is invoked and nothing is
        // stored.
        contentDataSource.getAccount(GalnomexDetailLoadedCallback(myCbk))
    }

    override fun getCompanies(callback: ListLoadedCallback<CompanyItem>) {
        contentDataSource.getCompanies(object : ListLoadedCallback<CompanyItem> {
            override fun onList(list: List<CompanyItem>, responseInfo: ListLoadedCallback.ListResponseInfo) {
                // This is handled inline rather than with GalnomexListLoadedCallback. Only 401 is
                // checked, so a 412 reaches the caller without opening company selection. On 401
                // the caller is not called back.
                if (responseInfo.httpStatusCode() == 401) {
                    userAuthHandler.userAuthentication().logout(false)
                    SosApplication.get().navigator().showLogin()
                    return;
                }
                callback.onList(list, responseInfo)
            }
        })
    }

    override fun selectCompany(company: CompanyItem, callback: PlainLoadedCallback) {
        val myCbk = object : PlainLoadedCallback {
            override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
                // On success the chosen company is written into the stored user before the caller
                // is told. This callback is not wrapped, so a 412 gets no special handling here.
                if (responseInfo.isSuccessful) {
                    storeCompany(company)
                } else if (responseInfo.httpStatusCode() == 401) {
                    userAuthHandler.userAuthentication().logout(false)
                    SosApplication.get().navigator().showLogin()
                    return;
                }

                callback.onLoaded(responseInfo)
            }
        }
        contentDataSource.selectCompany(company, myCbk)
    }

    /** ----------------------- helper functions ----------------------- */
    private fun storeToken(token: String) {
        // The new entity carries only the token; none of the fields of a previously stored user
        // are copied into it.
        val userData = UserAuthEntity(token)
        userAuthHandler.userAuthentication().login(userData)
    }

    private fun storePushAccessToken(pushAccessToken: String) {
        SharedPrefHelper.setPushToken(pushAccessToken)
    }

    private fun storeCompany(selectedCompany: CompanyItem?) {
        // Requires a logged-in user, because the non-null cast throws if the handler holds no user
        // data. The existing entity is changed in place.
        val myData = userAuthHandler.userAuthentication().userData() as UserAuthEntity

        // A null company clears the selection. Otherwise the domain item is copied field by field
        // into a CompanyEntity with its nested AddressEntity.
        myData.selectedCompany = selectedCompany?.let {
            CompanyEntity(
                    title = it.title(),
                    userRole = it.userRole(),
                    address = it.address()?.let {
                        AddressEntity(
                                name = it.name(),
                                company = it.company(),
                                street1 = it.street1(),
                                street2 = it.street2(),
                                zip = it.zip(),
                                city = it.city(),
                                countryId = it.countryId(),
                                countryIsoCode = it.countryIsoCode(),
                                countryName = it.countryName(),
                                email = it.email(),
                                phone = it.phone()
                        ).apply {
                            // itemId is assigned only when the source has one, so a null id leaves
                            // the entity's own default untouched.
                            it.itemId()?.let { id -> itemId = id }
                        }
                    },
                    accountNumber = it.accountNumber()
            ).apply {
                it.itemId()?.let { id -> itemId = id }
            }
        }
        // The changed entity is handed back through login, the same call storeToken uses to save
        // user data.
        userAuthHandler.userAuthentication().login(myData)
    }

    /**
     * Converts the account response into a fresh UserAuthEntity, copying permissions, links and
     * the selected company with the same itemId rule as storeCompany. A null item changes nothing.
     */
    private fun storeUserData(item: UserAuthItem?) {
        if (item != null) {
            val userData = UserAuthEntity(
                    userId = item.userId(),
                    userToken = item.userToken(),
                    permissions = item.permissions()?.let {
                        PermissionEntity(
                                cases = it.casesAllowed(),
                                troubleshoot = it.troubleshootingAllowed(),
                                exchange = it.exchangeAllowed(),
                                exchangeAfterTroubleshoot = it.exchangeAfterTroubleshootingAllowed(),
                                eigenFremdanlage = it.eigenFremdanlageAllowed(),
                                deviceData = it.deviceDataAllowed(),
                                responsiveManualsAndVideos = it.responsiveManualsAndVideosAllowed(),
                                docOnlineAvailable = it.docOnlineAvailableAllowed()
                        ).apply {
                            it.itemId()?.let { id -> itemId = id }
                        }
                    },
                    links = item.links()?.let {
                        LinkEntity(
                                cookiePolicy = it.cookiePolicy(),
                                paymentTerms = it.paymentTerms(),
                                priceList = it.priceList(),
                                privacyPolicy = it.privacyPolicy(),
                                declarationOfConsent = it.declarationOfConsent(),
                                declarationOfConsentAddition1 = it.declarationOfConsentAddition1(),
                                declarationOfConsentAddition2 = it.declarationOfConsentAddition2(),
                                declarationOfConsentAddition3 = it.declarationOfConsentAddition3(),
                                installerSupport = it.installerSupportPage(),
                                warranty = it.warrantyTandC(),
                                imprint = it.imprint(),
                                faq = it.faQs()
                        ).apply {
                            it.itemId()?.let { id -> itemId = id }
                        }
                    },
                    docAccepted = item.docAccepted(),
                    specialDoc = item.specialDoc(),
                    selectedCompany = item.selectedCompany()?.let {
                        CompanyEntity(
                                title = it.title(),
                                userRole = it.userRole(),
                                address = it.address()?.let {
                                    AddressEntity(
                                            name = it.name(),
                                            company = it.company(),
                                            street1 = it.street1(),
                                            street2 = it.street2(),
                                            zip = it.zip(),
                                            city = it.city(),
                                            countryId = it.countryId(),
                                            countryIsoCode = it.countryIsoCode(),
                                            countryName = it.countryName(),
                                            email = it.email(),
                                            phone = it.phone()
                                    ).apply {
                                        it.itemId()?.let { id -> itemId = id }
                                    }
                                },
                                accountNumber = it.accountNumber()
                        ).apply {
                            it.itemId()?.let { id -> itemId = id }
                        }
                    },
                    inverterDocAccepted = item.inverterDocAccepted()
            )
            userAuthHandler.userAuthentication().login(userData)
            userAuthHandler.userAuthentication().updateUserData(userData)
        }

    }

    /** ----------------------- content service calls ----------------------- */
    fun resumeWithUser(authToken: String?) {
        // Within this class it is called from init, from the login and logout observer callbacks,
        // and from logout.
        authDataSource.resumeWithUser(authToken)
        contentDataSource.resumeWithUser(authToken)
    }

    override fun getProduct(serialNumber: String, callback: DetailLoadedCallback<ProductItem>) {
        // Plain pass-through: the product reaches the caller after the shared 401 and 412 handling
        // in GalnomexDetailLoadedCallback.
        contentDataSource.getProduct(serialNumber, GalnomexDetailLoadedCallback(callback))
    }

    override fun getProductGroups(callback: ListLoadedCallback<ProductGroupItem>) {
        // ProductGroupsTempCallback receives this repository as well as the caller's callback. It
        // sits inside the wrapper, so it never sees a 401 response.
        val myCbk = ProductGroupsTempCallback(this, callback)
        contentDataSource.getProductGroups(GalnomexListLoadedCallback(myCbk))
    }

    override fun getTroubleshootSuggestions(productGroupId: String, stateCode: String, stepIndex: String, callback: ListLoadedCallback<SparePartItem>) {
        contentDataSource.getTroubleshootSuggestions(productGroupId, stateCode, stepIndex, GalnomexListLoadedCallback(callback))
    }

    override fun getTroubleshoot(productGroupId: String, stateCode: String, callback: DetailLoadedCallback<TroubleshootItem>) {
        // The product group and state code are handed to TroubleshootTempCallback as well as to
        // the request itself.
        val myCbk = TroubleshootTempCallback(this, callback, productGroupId, stateCode)
        contentDataSource.getTroubleshoot(productGroupId, stateCode, GalnomexDetailLoadedCallback(myCbk))
    }

    override fun syncTroubleshootList(checksum: String?, callback: DetailLoadedCallback<TroubleshootSyncItem>) {
        val myCbk = SyncTroubleshootListTempCallback(this, callback)
        // The request carries the checksum held in SharedPrefHelper.
        val currentChecksum = SharedPrefHelper.getChecksum()
        contentDataSource.syncTroubleshootList(currentChecksum, GalnomexDetailLoadedCallback(myCbk))
    }

    override fun getFilteredCases(open: Boolean?, mine: Boolean, startDate: String?, endDate: String?, search: String?, pageDate: String?, tableSortCriteria: String?, tableSortDirection: String?, callback: DetailLoadedCallback<DatePagingItem<CaseItem>>) {
        // All filter, paging and sort arguments go to the content source unchanged, nulls
        // included.
        contentDataSource.getFilteredCases(open, mine, startDate, endDate, search, pageDate, tableSortCriteria, tableSortDirection, GalnomexDetailLoadedCallback(callback))
    }

    override fun getCaseDetail(caseId: String, callback: DetailLoadedCallback<CaseDetailItem>) {
        contentDataSource.getCaseDetail(caseId, GalnomexDetailLoadedCallback(callback))
    }

    override fun getFaultClassifications(callback: ListLoadedCallback<FaultClassificationItem>) {
        contentDataSource.getFaultClassifications(GalnomexListLoadedCallback(callback))
    }

    override fun postCaseSupport(productGroupId: String, serialNumber: String?, stateCode: String?, stepIndex: Int?, caseDetail: CaseCreateEntity, callback: PlainLoadedCallback) {
        // A null step index and one equal to Int.MAX_VALUE are both sent as null. For example,
        // stepIndex 3 is sent as 3, while Int.MAX_VALUE becomes null.
        this.contentDataSource.postCaseSupport(productGroupId, serialNumber, stateCode, if (stepIndex != null && stepIndex < Int.MAX_VALUE) stepIndex else null, caseDetail, GalnomexPlainLoadedCallback(callback))
    }

    override fun postSolveTroubleshoot(productGroupId: String?, serialNumber: String?, stateCode: String, stepIndex: Int, callback: PlainLoadedCallback) {
        // PostSolveTroubleshootTempCallback gets all request arguments and sits inside the status
        // wrapper. The cached replay further down posts solves without this callback chain.
        val myCbk = PostSolveTroubleshootTempCallback(this, productGroupId, serialNumber, stateCode, stepIndex, callback)
        contentDataSource.postSolveTroubleshoot(productGroupId, serialNumber, stateCode, stepIndex, GalnomexPlainLoadedCallback(myCbk))
    }

    override fun getObriTra(caseId: String, pageDate: String?, callback: DetailLoadedCallback<DatePagingItem<MessageItem>>) {
        // Returns a date-paged set of MessageItem for the case; pageDate is passed on unchanged.
        contentDataSource.getObriTra(caseId, pageDate, GalnomexDetailLoadedCallback(callback))
    }

    override fun postCaseMessage(caseId: String, message: MessageEntity, callback: PlainLoadedCallback) {
        contentDataSource.postCaseMessage(caseId, message, GalnomexPlainLoadedCallback(callback))
    }

    override fun putEditCase(caseId: String, caseDetail: CaseDetailEntity, callback: PlainLoadedCallback) {
        contentDataSource.putEditCase(caseId, caseDetail, GalnomexPlainLoadedCallback(callback))
    }

    override fun postCaseClose(caseId: String, callback: PlainLoadedCallback) {
        contentDataSource.postCaseClose(caseId, GalnomexPlainLoadedCallback(callback))
    }

    override fun getMessageAttachment(fileName: String, messageId: String, callback: CaseDataSource.FileLoadedCallback) {
        // The file callback goes to the data source unwrapped, so a 401 or 412 here gets no logout
        // or company-selection handling.
        contentDataSource.getMessageAttachment(fileName, messageId, callback)
    }

    override fun getCaseDetailAttachment(fileName: String, messageId: String, caseId: String, callback: CaseDataSource.FileLoadedCallback) {
        // As with getMessageAttachment, no status wrapper surrounds the file callback.
        contentDataSource.getCaseDetailAttachment(fileName, messageId, caseId, callback)
    }

    override fun getCaseDeliveries(caseId: String, callback: ListLoadedCallback<DeliveryItem>) {
        contentDataSource.getCaseDeliveries(caseId, GalnomexListLoadedCallback(callback))
    }

    override fun getFilteredManuals(productGroup: String?, serialNumber: String?, language: String, callback: DetailLoadedCallback<ManualsItem>) {
        contentDataSource.getFilteredManuals(productGroup, serialNumber, language, GalnomexDetailLoadedCallback(callback))
    }

    override fun getNotifications(callback: ListLoadedCallback<NotificationItem>) {
        contentDataSource.getNotifications(GalnomexListLoadedCallback(callback))
    }

    override fun postNotificationRead(notificationId: String, callback: PlainLoadedCallback) {
        contentDataSource.postNotificationRead(notificationId, GalnomexPlainLoadedCallback(callback))
    }

    override fun getNotificationDetail(notificationId: String, callback: DetailLoadedCallback<NotificationItem>) {
        contentDataSource.getNotificationDetail(notificationId, GalnomexDetailLoadedCallback(callback))
    }

    override fun postBillingInfo(billingInfo: BillingEntity, callback: PlainLoadedCallback) {

        val callbackOnLoad = object : PlainLoadedCallback {
            override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
                // myCbk does nothing itself; the refresh matters only through storeUserData inside
                // getAccount. The caller is answered at once, without waiting for the refresh to
                // finish.
                val myCbk = object : DetailLoadedCallback<UserAuthItem> {
                    override fun onItem(item: UserAuthItem?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
                    }
                }
                if (responseInfo.isSuccessful) {
                    // refresh the stored account data after the billing info changed
                    getAccount(myCbk)
                }
                // Called for success and failure alike, after the refresh request has been
                // started.
                callback.onLoaded(responseInfo)
            }


        }

        // The outer wrapper handles 401 and 412 before callbackOnLoad runs, so a 401 triggers no
        // account refresh.
        contentDataSource.postBillingInfo(billingInfo, GalnomexPlainLoadedCallback(callbackOnLoad))
    }

    override fun getCountryList(callback: ListLoadedCallback<CountryItem>) {
        contentDataSource.getCountryList(GalnomexListLoadedCallback(callback))
    }

    override fun getInverterCodeList(callback: ListLoadedCallback<InverterCodeItem>) {
        contentDataSource.getInverterCodeList(GalnomexListLoadedCallback(callback))
    }

    override fun postCachedSolveTroubleshoots(callback: PlainLoadedCallback) {
        // runBlocking blocks the calling thread until the database read returns all cached solves.
        var cachedSolves: List<TroubleshootSolveDbEntity>? = ArrayList()
        runBlocking {
            cachedSolves = databaseDataSource.getAllTroubleshootSolves()
        }

        // These counters are shared by every per-solve callback created in the loop, so the batch
        // result is decided by whichever response arrives last.
        var callbackCount = 0
        var successes = 0
        var errors: MutableList<TroubleshootSolveDbEntity> = mutableListOf()

        // A null or empty cache skips the network entirely, and the else branch reports success
        // straight away.
        if (cachedSolves != null && !cachedSolves.isNullOrEmpty()) {
            for (solve in cachedSolves as List<TroubleshootSolveDbEntity>) {
                val myCbk = object : PlainLoadedCallback {
                    override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
                        // callbackCount counts every response, successful or not, so it reaches
                        // the list size exactly when each posted solve has answered once.
                        callbackCount++
                        if (responseInfo.isSuccessful) {
                            successes++
                        } else {
                            errors.add(solve)
                        }

                        // all cached solves have been answered
                        if (callbackCount == cachedSolves?.size) {
                            // Any failure makes the batch fail and deletes nothing. Take three
                            // cached solves where one fails: the third response brings
                            // callbackCount to 3, errors holds one entry, and the caller gets a
                            // failed response with status 444 while all three stay cached.
                            if (errors != null && !errors.isNullOrEmpty()) {
                                runBlocking {
                                    callback.onLoaded(plainResponse(false, 444, ""))
                                }
                            } else {
                                // This branch runs only when no response failed. Every solve read
                                // at the start is then deleted, each in its own blocking call,
                                // before success is reported.
                                for (error in cachedSolves.orEmpty()) {
                                    runBlocking {
                                        databaseDataSource.deleteTroubleshootSolve(error)
                                    }
                                }
                                callback.onLoaded(plainResponse(true, 0, ""))
                            }
                        }
                    }
                }
                // The plain data source callback is used here, not GalnomexPlainLoadedCallback. A
                // 401 or 412 on a cached solve therefore counts as an ordinary failure and does
                // not log out or open company selection.
                contentDataSource.postSolveTroubleshoot(solve.productGroupId, solve.serialNumber, solve.stateCode, solve.stepIndex, myCbk)
            }
        } else {
            callback.onLoaded(plainResponse(true, 0, ""))
        }
    }

    override fun getNotificationUnreadCount(callback: DetailLoadedCallback<NotificationCountItem>) {
        contentDataSource.getNotificationUnreadCount(GalnomexDetailLoadedCallback(callback))
    }

    /**
     * Wraps a caller's callback with the app-wide status handling. As a nested class without inner
     * it has no outer repository reference, so it reaches the handler through
     * SosApplication.get().data().
     */
    class GalnomexPlainLoadedCallback(val callback: PlainLoadedCallback) : PlainLoadedCallback {
        override fun onLoaded(responseInfo: PlainLoadedCallback.PlainResponseInfo) {
            // A 401 logs the user out and shows login, then returns, so the wrapped callback never
            // sees the response.
            if (responseInfo.httpStatusCode() == 401) {
                SosApplication.get().data().userAuthHandler().userAuthentication().logout(false)
                SosApplication.get().navigator().showLogin()
                return;
            }
            // A 412 opens company selection but, unlike 401, falls through and still forwards the
            // response to the wrapped callback.
            if (responseInfo.httpStatusCode() == 412) {
                SosApplication.get().navigator().startCompanySelection()
            }
            callback.onLoaded(responseInfo)
        }
    }

    /**
     * This is the same 401 and 412 handling as GalnomexPlainLoadedCallback, for single-item
     * results. The item is forwarded unchanged.
     */
    class GalnomexDetailLoadedCallback<T : ApiItem>(val callback: DetailLoadedCallback<T>) : DetailLoadedCallback<T> {
        /**
         * Same order as the plain wrapper: a 401 stops here, while a 412 starts company selection
         * and still forwards the item.
         */
        override fun onItem(item: T?, responseInfo: DetailLoadedCallback.DetailResponseInfo) {
            if (responseInfo.httpStatusCode() == 401) {
                SosApplication.get().data().userAuthHandler().userAuthentication().logout(false)
                SosApplication.get().navigator().showLogin()
                return;
            }
            if (responseInfo.httpStatusCode() == 412) {
                SosApplication.get().navigator().startCompanySelection()
            }
            callback.onItem(item, responseInfo)
        }
    }

    /**
     * This is the same 401 and 412 handling as GalnomexPlainLoadedCallback, for list results.
     */
    class GalnomexListLoadedCallback<T : ApiItem>(val callback: ListLoadedCallback<T>) : ListLoadedCallback<T> {
        /**
         * The list is forwarded as received. On a 401 the caller gets neither the list nor the
         * status.
         */
        override fun onList(list: List<T>, responseDetails: ListLoadedCallback.ListResponseInfo) {
            if (responseDetails.httpStatusCode() == 401) {
                SosApplication.get().data().userAuthHandler().userAuthentication().logout(false)
                SosApplication.get().navigator().showLogin()
                return;
            }
            if (responseDetails.httpStatusCode() == 412) {
                SosApplication.get().navigator().startCompanySelection()
            }
            callback.onList(list, responseDetails)
        }
    }
}
