/*
 * Serves as the app's data repository: most calls are passed to the remote content or auth data
 * source, with the caller's callback wrapped so that a 401 ends the session and opens login and a
 * 412 opens company selection. The user's token is shared state, pushed into both data sources at
 * construction, whenever the handler reports a saved user, and on logout or reset. While the
 * device is offline, new cases and solved troubleshooting steps are written to the local database
 * and case files, and the postCached methods later upload them, telling a CaseListener about each
 * item and the StatusCallback once every item has answered. Product groups and troubleshoots fall
 * back to the downloaded offline database when the server call fails.
 */
package app.data.repository

import android.util.Log
import android.webkit.WebStorage
import api.ApiItem
import api.ApiResult
import api.DetailCallback
import api.ListCallback
import api.StatusCallback
import app.api.CaseApi
import app.api.TroubleshootApi
import app.caseentity.AttachmentEntity
import app.caseentity.BillingEntity
import app.caseentity.CaseCreateMultiSNEntity
import app.caseentity.CaseFullMultiSNEntity
import app.caseentity.CompanyEntity
import app.caseentity.DangerousGoodsEmailEntity
import app.caseentity.DoCEntity
import app.caseentity.MessageEntity
import app.caseentity.RecoveryKeyEntity
import app.caseentity.SwLinkEntity
import app.caseentity.SwbLinkEntity
import app.caseentity.UserAuthEntity
import app.caseentity.UserOfflineAvailabilityEntity
import app.cases.TroubleshootCase
import app.feature.flags.CaseFileStore
import app.feature.flags.SosPreferences
import model.Account
import model.AuthResponse
import model.CaseDelivery
import model.CaseList
import model.CaseMessage
import model.CaseSummary
import model.Company
import model.Country
import model.FilterList
import model.InverterCode
import model.ManualList
import model.Notification
import model.NotificationCount
import model.Product
import model.ProductGroup
import model.Troubleshoot
import model.TroubleshootResponse
import app.util.NetworkUtil
import app.util.TrialDates
import com.galnomex.sos.application.SosApplication
import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity
import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity
import com.galnomex.sos.data.source.database.SosDatabaseDataSourceImpl
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity
import com.galnomex.sos.data.source.database.v2.StaDatabaseDataSourceImpl
import com.galnomex.sos.data.source.remote.AuthDataSource
import com.galnomex.sos.data.source.remote.ContentDataSource
import com.galnomex.sos.domain.cases.AddCaseAttachment
import com.galnomex.sos.domain.cases.AddCaseAttachment.AddCaseAttachmentResponse
import com.galnomex.sos.domain.cases.CaseListener
import com.galnomex.sos.domain.cases.SaveUnfinishedCaseAttachment
import com.galnomex.sos.domain.cases.SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentResponse
import com.melvitra.support.authentication.UserAuthenticationHandler
import com.melvitra.support.authentication.UserAuthenticationObserver
import com.melvitra.support.domain.UseCase
import com.melvitra.support.domain.UseCaseHandler
import java.io.File
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The repository behind SosApplication.getComponent(). Remote calls go to contentDataSource and
 * authDataSource; cases and solved steps made offline are kept in localDataSource until they can be
 * uploaded; cacheDataSource is the downloaded offline troubleshooting database.
 */
class SosDataRepositoryImpl(
    val contentDataSource: ContentDataSource,
    val authDataSource: AuthDataSource,
    val localDataSource: SosDatabaseDataSourceImpl,
    val cacheDataSource: StaDatabaseDataSourceImpl,
    private val userAuthHandler: UserAuthenticationHandler<UserAuthEntity>
) : DataRepository {

    /**
     * Runs once at construction. A user stored in an earlier session has their token handed to
     * both data sources before any request goes out, and the observer then keeps the tokens in
     * step with later saves and logouts.
     */
    init {
        if (userAuthHandler.authentication.hasStoredUser()) {
            resumeWithUser(userAuthHandler.authentication.loadUser().token)
        }

        userAuthHandler.addObserver(object : UserAuthenticationObserver<UserAuthEntity> {
            override fun onUserSaved(user: UserAuthEntity?) {
                // The data sources take the new token, or keep theirs if the user carries none.
                resumeWithUser(user?.token)
                // The refresh stamp is set on every save and cleared on every logout, so it is
                // present only while a user is stored.
                SosPreferences.Companion.updateLastRefresh()
            }

            override fun onUserLoggedOut(isUserAction: Boolean) {
                // An empty token makes later requests go out without the previous user's token.
                resumeWithUser("")
                SosPreferences.Companion.clearLastRefresh()
            }
        })
    }

    /**
     * Returns the same handler the init observer is registered on, so users stored or logged out
     * through it also update the data sources' tokens.
     */
    override fun getAuthenticationHandler() = userAuthHandler

    /**
     * Clears the session without a server call. The tokens are blanked here directly, not only
     * through the logout observer, and the refresh stamp is cleared in both places.
     */
    override fun reset() {
        userAuthHandler.authentication.logout(false)
        SosPreferences.Companion.clearLastRefresh()
        resumeWithUser("")
    }

    /**
     * Both remote sources always receive the same token. Inside this class it is called from init,
     * from the observer and from reset, and an empty string is what those callers pass to clear
     * it.
     */
    fun resumeWithUser(authToken: String?) {
        authDataSource.resumeWithUser(authToken)
        contentDataSource.resumeWithUser(authToken)
    }

    /** ----------------------- session handling ----------------------- */

    private fun endSession() {
        // A local logout with false, then the login screen. Unlike logout, it makes no server call
        // and leaves the push access token and web storage as they are.
        userAuthHandler.authentication.logout(false)
        SosApplication.getInstance().store.showLogin()
    }

    /**
     * A 401 ends the session locally and opens login, and the caller is never called back; a 412
     * opens company selection and still answers the caller.
     */
    private fun sessionEnded(result: ApiResult): Boolean {
        if (result.statusCode == 401) {
            endSession()
            return true
        }
        // A 412 does not end the session: company selection opens and the result is still
        // delivered, so both the caller and the selection screen react to it.
        if (result.statusCode == 412) {
            SosApplication.getInstance().store.startCompanySelection()
        }
        return false
    }

    /**
     * The three wrappers give status, detail and list callbacks the same session check. A method
     * that passes the caller's callback as given, such as login, the downloads and the cached
     * uploads, skips that check.
     */
    private fun status(callback: StatusCallback) = StatusCallback { if (!sessionEnded(it)) callback.onStatusResult(it) }

    private fun <T : ApiItem> detail(callback: DetailCallback<T>) =
        DetailCallback<T> { item, result -> if (!sessionEnded(result)) callback.onDetailResult(item, result) }

    private fun <T : ApiItem> list(callback: ListCallback<T>) =
        ListCallback<T> { items, result -> if (!sessionEnded(result)) callback.onListResult(items, result) }

    /** ----------------------- auth and account ----------------------- */

    override fun login(username: String, password: String, callback: DetailCallback<AuthResponse>) {
        // The callback is not wrapped, so a 401 from a rejected login reaches the caller and does
        // not reopen login. On success only the token string is stored, as a new UserAuthEntity.
        authDataSource.login(username, password) { item, result ->
            if (result.isSuccessful && item != null) {
                userAuthHandler.authentication.storeUser(UserAuthEntity(item.tokenString))
            }
            callback.onDetailResult(item, result)
        }
    }

    override fun logout(refreshToken: String?, callback: StatusCallback) {
        // The local cleanup runs whatever the server answers, so a failed server logout still
        // clears the session on the device. reset() has blanked the tokens before the caller is
        // told.
        authDataSource.logout(refreshToken) { result ->
            reset()
            // The push token from the ended session is blanked as well.
            SosPreferences.Companion.setPushAccessToken("")
            // delete all web storage data of the webview on logout
            WebStorage.getInstance().deleteAllData()
            callback.onStatusResult(result)
        }
    }

    override fun getPushAccessToken(refreshToken: String?, callback: DetailCallback<AuthResponse>) {
        // The callback is not wrapped, so a 401 here does not end the session.
        authDataSource.getPushAccessToken(refreshToken) { item, result ->
            // The push token is stored only for a successful response that carries an item.
            if (result.isSuccessful && item != null) {
                SosPreferences.Companion.setPushAccessToken(item.tokenString)
            }
            callback.onDetailResult(item, result)
        }
    }

    override fun getAccount(callback: DetailCallback<Account>) {
        contentDataSource.getAccount(detail { item, result ->
            // Stored on success only; a successful empty response leaves the stored user as it was.
            if (result.isSuccessful && item != null) {
                // The account item must be a UserAuthEntity here, or the cast throws before the
                // caller is answered.
                userAuthHandler.authentication.storeUser(item as UserAuthEntity)
            }
            callback.onDetailResult(item, result)
        })
    }

    override fun getCompanies(callback: ListCallback<Company>) {
        contentDataSource.getCompanies { list, result ->
            // Only 401 is checked, so a 412 reaches the caller without opening company selection.
            // On 401 the caller is not called back.
            if (result.statusCode == 401) endSession() else callback.onListResult(list, result)
        }
    }

    /**
     * On success the stored user is loaded, given the chosen company and stored again. The company
     * must be a CompanyEntity or the cast throws. This update runs before the status check, and
     * the caller is answered after it.
     */
    override fun selectCompany(company: Company, callback: StatusCallback) {
        contentDataSource.selectCompany(company) { result ->
            if (result.isSuccessful) {
                val user = userAuthHandler.authentication.loadUser()
                user.setSelectedCompany(company as CompanyEntity)
                userAuthHandler.authentication.storeUser(user)
            }
            // This is the same 401-only check as in getCompanies, so a 412 goes straight to the
            // caller without opening company selection.
            if (result.statusCode == 401) endSession() else callback.onStatusResult(result)
        }
    }

    /**
     * The outer status wrapper means that on a 401 the session ends and neither the account reload
     * nor the caller's callback runs.
     */
    override fun postBillingInfo(billingInfo: BillingEntity, callback: StatusCallback) {
        contentDataSource.postBillingInfo(billingInfo, status { result ->
            // A successful billing change reloads the account so the stored user data matches the
            // server. The reload result is dropped, and the caller does not wait for it.
            if (result.isSuccessful) {
                getAccount { _, _ -> }
            }
            callback.onStatusResult(result)
        })
    }

    /**
     * The DoC, recovery key and offline availability posts pass through with only the session
     * check added.
     */
    override fun postDoC(docEntity: DoCEntity, callback: StatusCallback) =
        contentDataSource.postDoC(docEntity, status(callback))

    override fun postRecoveryKey(recoveryKeyEntity: RecoveryKeyEntity, callback: StatusCallback) =
        contentDataSource.postRecoveryKey(recoveryKeyEntity, status(callback))

    override fun setOfflineAvailability(dto: UserOfflineAvailabilityEntity, callback: StatusCallback) =
        contentDataSource.setOfflineAvailability(dto, status(callback))

    /** ----------------------- products and troubleshooting ----------------------- */

    override fun getProductGroups(callback: ListCallback<ProductGroup>) {
        // The list wrapper runs first, so a 401 ends the session and never reaches the cache
        // fallback. Any other failure, including a 412, falls through to the offline database.
        contentDataSource.getProductGroups(list { groups, result ->
            if (result.isSuccessful) {
                callback.onListResult(groups, result)
            } else {
                // Fall back to the product groups of the offline troubleshooting database. With
                // none there, the caller gets an empty list marked as failed.
                val cached = runBlocking { cacheDataSource.getProductGroupsSuspend() }
                if (cached != null) {
                    // The cached result reports success and 200, so by the result alone the caller
                    // cannot tell cached groups from server groups.
                    callback.onListResult(cached, CachedProductGroupsSuccessResult(cached))
                } else {
                    callback.onListResult(emptyList(), LocalErrorResult())
                }
            }
        })
    }

    /**
     * Product, group and link lookups pass through with the detail session check.
     */
    override fun getProduct(sosId: String, callback: DetailCallback<Product>) =
        contentDataSource.getProduct(sosId, detail(callback))

    override fun getProductGroup(sosId: String, callback: DetailCallback<ProductGroup>) =
        contentDataSource.getProductGroup(sosId, detail(callback))

    override fun getSwLink(inverterCode: String, callback: DetailCallback<SwLinkEntity>) =
        contentDataSource.getSwLink(inverterCode, detail(callback))

    override fun getSwbLink(wattNodeCode: String, callback: DetailCallback<SwbLinkEntity>) =
        contentDataSource.getSwbLink(wattNodeCode, detail(callback))

    override fun getTroubleshoot(productGroupId: String, stateCode: String, callback: DetailCallback<Troubleshoot>) {
        // A successful response with a null item also takes the cache branch, because both
        // conditions are needed to pass the server item on.
        contentDataSource.getTroubleshoot(productGroupId, stateCode, detail { item, result ->
            if (result.isSuccessful && item != null) {
                callback.onDetailResult(item, result)
            } else {
                // Falls back to the offline troubleshooting database. This counts as a success even
                // when nothing is stored there and the item is null.
                val cached = runBlocking { cacheDataSource.getTroubleshootSuspend(productGroupId, stateCode) }
                callback.onDetailResult(cached, GenericSuccessResult())
            }
        })
    }

    /**
     * The check-and-sync call keeps the session check. The sqlite download below passes its
     * callback as given, with none.
     */
    override fun checkAndSyncTroubleshoot(languageCode: String, hashCode: String, callback: DetailCallback<TroubleshootResponse>) =
        contentDataSource.checkAndSyncTroubleshoot(languageCode, hashCode, detail(callback))

    override fun downloadSqliteDatabaseByHashCode(hashCode: String, fileName: String, callback: TroubleshootApi.SqliteCallback) =
        contentDataSource.downloadSqliteDatabaseByHashCode(hashCode, fileName, callback)

    /**
     * Online the step goes to the server. Offline it is kept on the device, when offline
     * availability is on, for postCachedSolveTroubleshoots to post later.
     */
    override fun postSolveTroubleshoot(productGroupId: String?, serialNumber: String?, stateCode: String, stepIndex: Int,
                                       offlineCreated: Boolean?, callback: StatusCallback) {
        // Online, offlineCreated is sent as the caller gave it. Cached solves are later posted
        // with true.
        if (NetworkUtil.isOnline()) {
            contentDataSource.postSolveTroubleshoot(productGroupId, serialNumber, stateCode, stepIndex, offlineCreated, status(callback))
        } else if (SosPreferences.Companion.isOfflineAvailable()) {
            // runBlocking makes the insert finish before TrialDates is touched and the caller is
            // told the step was saved.
            runBlocking {
                postSolveTroubleshootCoroutine(TroubleshootSolveDbEntity(productGroupId = productGroupId, serialNumber = serialNumber,
                    stateCode = stateCode, stepIndex = stepIndex, createdDate = Date().time))
            }
            // Solving a step offline sets the second TrialDates date. Saving a case offline sets
            // the first, and saving an unfinished case sets the third.
            TrialDates.setSecondDateIfUnset()
            // Reported as success with status 200, the same as a server answer would be.
            callback.onStatusResult(SaveCachedSuccessResponse())
        } else {
            // When the device is offline and offline availability is off, nothing is stored and
            // the caller gets a failure with status 0.
            callback.onStatusResult(SaveOfflineResponse())
        }
    }

    /**
     * Posts every cached solve. Once all have answered, the uploaded ones are removed and the
     * others stay for the next try; the caller hears success either way.
     */
    override fun postCachedSolveTroubleshoots(caseListener: CaseListener, callback: StatusCallback) {
        // The async block is started on the runBlocking scope and the helper awaits it, so this
        // thread stays blocked until the rows are loaded, and a null list becomes empty. No
        // connectivity check is made here before posting.
        val solves = runBlocking { getOfflineSolvesAwaitCoroutine(async { getTroubleshootSolveItems().orEmpty() }) }
        if (solves.isEmpty()) {
            callback.onStatusResult(UpToDateResult2())
            return
        }
        val uploaded = mutableListOf<TroubleshootSolveDbEntity>()
        // answered counts every response, success or not. It and uploaded are changed only under
        // the lock on solves, because responses can arrive from the data source's own threads.
        // Example: with 3 solves where the second fails, the third answer brings answered to 3,
        // only the first and third are removed, and the failed one stays for the next call.
        var answered = 0
        for (solve in solves) {
            // The plain callback is used, so a 401 or 412 on a cached solve counts as an ordinary
            // failure and does not log out or open company selection.
            contentDataSource.postSolveTroubleshoot(solve.productGroupId, solve.serialNumber, solve.stateCode, solve.stepIndex, true,
                StatusCallback { result ->
                    caseListener.onResult(solve.id, result.statusCode)
                    synchronized(solves) {
                        if (result.isSuccessful) uploaded.add(solve)
                        if (++answered == solves.size) {
                            // Removal and the caller's answer both wait for the last response and
                            // run once, inside the lock.
                            runBlocking { removeTroubleshootSolveItems(uploaded) }
                            // The caller gets success with status 200 even when every post failed.
                            // The outcome of each solve reaches the caller only through
                            // caseListener.
                            callback.onStatusResult(UploadCachedSuccessResponse())
                        }
                    }
                })
        }
    }

    /** ----------------------- cases ----------------------- */

    override fun getFilteredCases(isForwarded: Boolean?, onlyOwnCases: Boolean, startDate: String?, endDate: String?, search: String?,
                                  pageDate: String?, sortBy: String?, sortOrder: String?, callback: DetailCallback<CaseList<CaseSummary>>) =
        contentDataSource.getFilteredCases(isForwarded, onlyOwnCases, startDate, endDate, search, pageDate, sortBy, sortOrder, detail(callback))

    /**
     * The case calls below pass through with the wrapper that matches their callback type.
     */
    override fun getCaseDetail(caseId: String, callback: DetailCallback<CaseFullMultiSNEntity>) =
        contentDataSource.getCaseDetail(caseId, detail(callback))

    override fun getObriTra(caseId: String, pageDate: String?, callback: DetailCallback<CaseList<CaseMessage>>) =
        contentDataSource.getObriTra(caseId, pageDate, detail(callback))

    override fun getCaseDeliveries(caseId: String, callback: ListCallback<CaseDelivery>) =
        contentDataSource.getCaseDeliveries(caseId, list(callback))

    override fun postCaseMessage(caseId: String, message: MessageEntity, callback: StatusCallback) =
        contentDataSource.postCaseMessage(caseId, message, status(callback))

    /**
     * Download callbacks are passed as given, so a 401 on an attachment download does not end the
     * session.
     */
    override fun getMessageAttachment(fileName: String, messageId: String, callback: CaseApi.DownloadCallback) =
        contentDataSource.getMessageAttachment(fileName, messageId, callback)

    override fun getCaseDetailAttachment(caseId: String, attachmentId: String, fileName: String, callback: CaseApi.DownloadCallback) =
        contentDataSource.getCaseDetailAttachment(caseId, attachmentId, fileName, callback)

    override fun postCaseClose(caseId: String, callback: StatusCallback) =
        contentDataSource.postCaseClose(caseId, status(callback))

    override fun postCancelCaseOrders(caseId: String, callback: StatusCallback) =
        contentDataSource.postCancelCaseOrders(caseId, status(callback))

    override fun postCaseDeactivate(caseId: String, callback: StatusCallback) =
        contentDataSource.postCaseDeactivate(caseId, status(callback))

    override fun getUnfinishedCases(callback: StatusCallback) =
        contentDataSource.getUnfinishedCases(status(callback))

    override fun deleteUnfinishedCase(localCaseId: String, callback: StatusCallback) =
        contentDataSource.deleteUnfinishedCase(localCaseId, status(callback))

    override fun editCaseMultiSNSupport(editEntity: CaseFullMultiSNEntity, callback: StatusCallback) =
        contentDataSource.editCaseMultiSNSupport(editEntity, status(callback))

    override fun postSaveUnfinishedCaseAttachment(sosAppCaseId: String, attachmentFile: MultipartBody.Part, callback: StatusCallback) =
        contentDataSource.postSaveUnfinishedCaseAttachment(sosAppCaseId, attachmentFile, status(callback))

    override fun postCaseAttachmentMultiSNSupport(caseId: String, attachmentFile: MultipartBody.Part, callback: StatusCallback) =
        contentDataSource.postCaseAttachmentMultiSNSupport(caseId, attachmentFile, status(callback))

    override fun postDangerousGoodsEmail(caseId: String, emailEntity: DangerousGoodsEmailEntity, callback: StatusCallback) =
        contentDataSource.postDangerousGoodsEmail(caseId, emailEntity, status(callback))

    override fun postUnfinishedCaseAttachments(localCaseId: String, caseId: String, callback: StatusCallback) =
        contentDataSource.postUnfinishedCaseAttachments(localCaseId, caseId, status(callback))

    override fun deleteUnfinishedCaseAttachments(unfinishedCaseId: String, attachmentId: String, callback: StatusCallback) =
        contentDataSource.deleteUnfinishedCaseAttachments(unfinishedCaseId, attachmentId, status(callback))

    override fun postCaseMultiSNSupport(entity: CaseCreateMultiSNEntity, callback: StatusCallback) {
        // Offline, the case is stored as finished, with unfinished set to false. Online it goes to
        // the server with the session check.
        if (NetworkUtil.isOnline()) contentDataSource.postCaseMultiSNSupport(entity, status(callback))
        else saveCaseLocally(entity, false, callback)
    }

    override fun postSaveUnfinishedCaseMultiSNSupport(saveUnfinishedEntity: CaseCreateMultiSNEntity, callback: StatusCallback) {
        // The same split as postCaseMultiSNSupport, except that offline the draft is stored as
        // unfinished.
        if (NetworkUtil.isOnline()) contentDataSource.postSaveUnfinishedCaseMultiSNSupport(saveUnfinishedEntity, status(callback))
        else saveCaseLocally(saveUnfinishedEntity, true, callback)
    }

    /**
     * Offline, a case is kept on the device when offline availability is on; the first one kept
     * sets the date TrialDates counts from.
     */
    private fun saveCaseLocally(entity: CaseCreateMultiSNEntity, unfinished: Boolean, callback: StatusCallback) {
        if (!SosPreferences.Companion.isOfflineAvailable()) {
            callback.onStatusResult(SaveOfflineResponse())
            return
        }
        // runBlocking waits until the case file and the row are written before TrialDates changes
        // and the caller is answered.
        runBlocking { postCaseMultiSnLocallyCoroutine(entity, unfinished) }
        if (unfinished) TrialDates.setThirdDateIfUnset() else TrialDates.setFirstDateIfUnset()
        callback.onStatusResult(SaveCachedSuccessResponse())
    }

    /**
     * The cases kept on the device: finished and unfinished ones, and the solved steps.
     */
    override fun getAllOfflineCases(callback: ListCallback<CaseSummary>) {
        // The three reads run one after another on the blocking thread, and the combined list
        // keeps that order: finished cases, then unfinished ones converted to finished-case rows,
        // then solved steps. A null from any read counts as empty.
        val offlineCases: List<CaseSummary> = runBlocking {
            loadOfflineCasesCoroutine().orEmpty().map { TroubleshootCase(it) } +
                loadUnfinishedCasesCoroutine().orEmpty().map { TroubleshootCase(it.toCaseMultiSNDbEntity()) } +
                getTroubleshootSolveItems().orEmpty().map { TroubleshootCase(it) }
        }
        callback.onListResult(offlineCases, OfflineCasesSuccessResult(offlineCases))
    }

    /**
     * Posts every case kept offline, then its attachments under the number the server gave it, and
     * removes it from the device. The listener hears of each case, the callback once all answered.
     */
    override fun postCachedMultiSNCases(caseListener: CaseListener, callback: StatusCallback) {
        // Unlike the solve upload, this checks connectivity first and answers with the offline
        // failure, whatever the offline availability setting is.
        if (NetworkUtil.isOffline()) {
            callback.onStatusResult(SaveOfflineResponse())
            return
        }
        // A case whose stored file is gone cannot be posted; it is left as it is.
        val cases = runBlocking { getOfflineCasesAwaitCoroutine(async { loadOfflineCasesCoroutine().orEmpty() }) }
            .mapNotNull { entity -> CaseFileStore.helper.loadCaseFile(entity.itemId)?.let { entity to it } }
        // Also reached when rows exist but none of them has a loadable case file.
        if (cases.isEmpty()) {
            callback.onStatusResult(UpToDateResult())
            return
        }
        // answered is changed only under the lock on cases. Example: with 2 cases the caller hears
        // once, after the second response, whatever the two outcomes are.
        var answered = 0
        for ((entity, caseEntity) in cases) {
            // The plain callback is passed, so a 401 or 412 on a cached case is an ordinary
            // failure and the session goes on.
            contentDataSource.postCaseMultiSNSupport(caseEntity, StatusCallback { result ->
                if (result.isSuccessful) {
                    // Attachments go up only after the case itself succeeded, and result.message
                    // is passed as the case id for each of them.
                    entity.attachments?.forEachIndexed { index, attachment ->
                        UseCaseHandler.getInstance().execute(AddCaseAttachment(),
                            AddCaseAttachment.AddCaseAttachmentRequest(result.message, attachmentPart(attachment)),
                            PostCaseAttachmentCallback(entity, index, File(attachment.path())))
                    }
                    // The row and case file are removed as soon as the attachment uploads have
                    // been started, without waiting for them. After that, the attachment callbacks
                    // only flag their entries and delete the files.
                    runBlocking { removeMultiSNCaseItems(listOf(entity)) }
                }
                // A failed case keeps its row and file on the device for the next call. The
                // listener gets the item id and the raw status code.
                caseListener.onResult(entity.itemId, result.statusCode)
                synchronized(cases) {
                    if (++answered == cases.size) callback.onStatusResult(UploadCachedSuccessResponse())
                }
            })
        }
    }

    /**
     * As postCachedMultiSNCases for the unfinished cases: each is saved as a draft on the server and
     * its attachments go up under its own item id.
     */
    override fun postUnfinishedCachedMultiSNCases(caseListener: CaseListener, callback: StatusCallback) {
        if (NetworkUtil.isOffline()) {
            callback.onStatusResult(SaveOfflineResponse())
            return
        }
        // A draft whose case file cannot be loaded is skipped and stays on the device.
        val cases = runBlocking { postUnfinishedCasesAwaitCoroutine(async { loadUnfinishedCasesCoroutine().orEmpty() }) }
            .mapNotNull { entity -> markUnfinishedCaseCoroutine(entity)?.let { entity to it } }
        if (cases.isEmpty()) {
            callback.onStatusResult(UnfinishedUpToDateResponse())
            return
        }
        var answered = 0
        for ((entity, caseEntity) in cases) {
            // The draft endpoint also gets the plain callback, so a 401 or 412 does not affect the
            // session.
            contentDataSource.postSaveUnfinishedCaseMultiSNSupport(caseEntity, StatusCallback { result ->
                if (result.isSuccessful) {
                    entity.attachments?.forEachIndexed { index, attachment ->
                        UseCaseHandler.getInstance().execute(SaveUnfinishedCaseAttachment(),
                            SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentRequest(entity.itemId, attachmentPart(attachment)),
                            AttachmentUploadCallback(entity, index, File(attachment.path())))
                    }
                    // As with finished cases, the draft's row and file go before its attachment
                    // uploads have answered.
                    runBlocking { removeUnfinishedCasesCoroutine(listOf(entity)) }
                }
                caseListener.onResult(entity.itemId, result.statusCode)
                synchronized(cases) {
                    if (++answered == cases.size) callback.onStatusResult(UploadCachedSuccessResponse())
                }
            })
        }
    }

    // The local copy of an attachment, as the multipart part that uploads it.
    private fun attachmentPart(attachment: AttachmentEntity): MultipartBody.Part {
        // The part always uses the form field "file" and the last path segment as its file name. A
        // null or unparseable mimeType gives a body with no media type.
        val file = File(attachment.path())
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(attachment.mimeType?.toMediaTypeOrNull()))
    }

    /** ----------------------- manuals, notifications, lists ----------------------- */

    override fun getFilteredManuals(searchText: String?, productGroupId: String?, inverterCode: String, callback: DetailCallback<ManualList>) =
        contentDataSource.getFilteredManuals(searchText, productGroupId, inverterCode, detail(callback))

    /**
     * The manual, notification, news and list calls below pass through with the session wrapper
     * that fits their callback.
     */
    override fun getFilteredManualsV2(asset: String?, productGroupId: String?, searchText: String?, countryId: String, types: Array<String>?,
                                      series: Array<String>?, families: Array<String>?, categories: Array<String>?, productId: String,
                                      limit: Int, sortField: String, callback: DetailCallback<ManualList>) =
        contentDataSource.getFilteredManualsV2(asset, productGroupId, searchText, countryId, types, series, families, categories,
            productId, limit, sortField, detail(callback))

    override fun getManualsFilters(inverterCode: String, callback: DetailCallback<FilterList>) =
        contentDataSource.getManualsFilters(inverterCode, detail(callback))

    override fun getNotifications(callback: ListCallback<Notification>) =
        contentDataSource.getNotifications(list(callback))

    override fun getNotificationUnreadCount(callback: DetailCallback<NotificationCount>) =
        contentDataSource.getNotificationUnreadCount(detail(callback))

    override fun getNotificationDetail(sosId: String, callback: DetailCallback<Notification>) =
        contentDataSource.getNotificationDetail(sosId, detail(callback))

    override fun getCheckIfNewsOverviewExists(callback: StatusCallback) =
        contentDataSource.getCheckIfNewsOverviewExists(status(callback))

    override fun postSetNewsOverviewAsShown(callback: StatusCallback) =
        contentDataSource.postSetNewsOverviewAsShown(status(callback))

    override fun postNotificationRead(notificationId: String, callback: StatusCallback) =
        contentDataSource.postNotificationRead(notificationId, status(callback))

    override fun getCountryList(callback: ListCallback<Country>) =
        contentDataSource.getCountryList(list(callback))

    override fun getInverterCodeList(listCallback: ListCallback<InverterCode>) =
        contentDataSource.getInverterCodeList(list(listCallback))

    /** ----------------------- local storage ----------------------- */

    // Stores the case and saves it either as unfinished (offline) or as a finished multi-SN case.
    private suspend inline fun postCaseMultiSnLocallyCoroutine(
        caseMultiSn: CaseCreateMultiSNEntity,
        offline: Boolean
    ): Unit {
        // The offline flag here is the caller's unfinished flag, and true stores a draft row. The
        // case file is written before the row, and the upload methods later skip rows whose file
        // cannot be loaded.
        CaseFileStore.helper.saveCaseFile(caseMultiSn)
        if (offline) {
            // Both kinds of row take the current time in milliseconds.
            caseMultiSn.toUnfinishedDbEntity(Date().time).also {
                localDataSource.insertMultiSNUnfinishedCaseItem(it)
            }
        } else {
            caseMultiSn.toDbEntity(Date().time).also {
                localDataSource.insertMultiSNCaseItem(it)
            }
        }
    }

    /**
     * Handles the answer for one draft attachment upload, where index is the entry's position in
     * entity.attachments. On success the entry is flagged on this in-memory entity, and nothing
     * here writes the flag back to the database. On error only a log line is written and the local
     * file stays.
     */
    class AttachmentUploadCallback(
        private val entity: CaseMultiSNUnfinishedDbEntity,
        private val index: Int,
        private val file: File
    ) : UseCase.UseCaseCallback<SaveUnfinishedCaseAttachmentResponse> {

        override fun onError(response: SaveUnfinishedCaseAttachmentResponse) {
            Log.e(TAG, "[PostSaveUnfinishedAttachment.onError] view is null")
        }

        override fun onSuccess(responseValues: SaveUnfinishedCaseAttachmentResponse) {
            // attachments is non-null here because this callback is only created inside
            // attachments?.forEachIndexed.
            entity.attachments!![index].alreadyUploaded = true
            if (file.exists())
                file.delete()
            // Example: with 3 attachments, index 2 logs the all-uploaded line, while indexes 0 and
            // 1 log "Attachment 1" and "Attachment 2".
            if (index == entity.attachments!!.size - 1) // we can safely assume we just uploaded the last file
                Log.d(TAG, "[PostSaveUnfinishedAttachment.onSuccess] All attachments uploaded successfully.")
            else
                Log.d(TAG, "[PostSaveUnfinishedAttachment.onSuccess] Attachment ${index + 1} uploaded successfully.")
        }
    }

    /**
     * Handles finished-case attachments the same way, after they are posted under the case id the
     * server returned.
     */
    class PostCaseAttachmentCallback(
        private val entity: CaseMultiSNDbEntity,
        private val index: Int,
        private val file: File,
    ) : UseCase.UseCaseCallback<AddCaseAttachmentResponse> {
        override fun onError(response: AddCaseAttachmentResponse) {
            Log.e(TAG, "[PostCaseAttachment.onError] view is null")
        }

        override fun onSuccess(responseValues: AddCaseAttachmentResponse) {
            entity.attachments!![index].alreadyUploaded = true
            if (file.exists()) file.delete()

            if (index == entity.attachments!!.size - 1) {
                Log.d(TAG, "[PostCaseAttachment.onSuccess] All attachments uploaded successfully.")
                return
            }

            Log.d(TAG, "[PostCaseAttachment.onSuccess] Attachment ${index + 1} uploaded successfully.")
        }
    }

    /**
     * These fixed results are built locally, never from a server response. The successful ones
     * report 200, and the failures report false with status 0.
     */
    class SaveCachedSuccessResponse : StatusCallback.StatusResult {
        override fun isSuccessful(): Boolean = true
        override fun getMessage(): String = "success save cached troubleshoot items."
        override fun getStatusCode(): Int = 200
    }

    /**
     * Used both when a save finds the device offline with offline availability off and when a
     * cached upload starts while offline. Its message describes only the first of these.
     */
    class SaveOfflineResponse : StatusCallback.StatusResult {
        override fun isSuccessful(): Boolean = false
        override fun getMessage(): String = "Internet connection and offline availability not available"
        override fun getStatusCode(): Int = 0
    }

    /**
     * Returned after cached solves, cached cases and cached drafts alike, even when some or all
     * uploads failed.
     */
    class UploadCachedSuccessResponse : StatusCallback.StatusResult {
        override fun isSuccessful(): Boolean = true
        override fun getMessage(): String = "success upload cached troubleshoot items."
        override fun getStatusCode(): Int = 200
    }

    /**
     * UnfinishedUpToDateResponse answers a draft upload with nothing to send, UpToDateResult a
     * finished-case upload, and UpToDateResult2 the solve upload.
     */
    class UnfinishedUpToDateResponse : StatusCallback.StatusResult {
        override fun isSuccessful(): Boolean = true
        override fun getMessage(): String = "success unfinished cases, everything up to date."
        override fun getStatusCode(): Int = 200
    }

    class UpToDateResult : StatusCallback.StatusResult {
        override fun getMessage(): String = "success cases, everything up to date."
        override fun isSuccessful(): Boolean = true
        override fun getStatusCode(): Int = 200
    }

    class UpToDateResult2 : StatusCallback.StatusResult {
        override fun getMessage(): String = "success, everything up to date."
        override fun isSuccessful(): Boolean = true
        override fun getStatusCode(): Int = 200
    }

    /**
     * The groups reach the caller as the list argument. This result only reports success.
     */
    class CachedProductGroupsSuccessResult(private val productGroups: List<ProductGroup>) : ListCallback.ListResult {
        override fun getMessage(): String = "success"
        override fun isSuccessful(): Boolean = true
        override fun getStatusCode(): Int = 200
    }

    class LocalErrorResult : ListCallback.ListResult {
        override fun getMessage(): String = "local error"
        override fun isSuccessful(): Boolean = false
        override fun getStatusCode(): Int = 0
    }

    /**
     * Used by the getTroubleshoot fallback, including when the cached item is null.
     */
    class GenericSuccessResult : DetailCallback.DetailResult {
        override fun getMessage(): String = "success"
        override fun isSuccessful(): Boolean = true
        override fun getStatusCode(): Int = 200
    }

    class OfflineCasesSuccessResult(private val list: List<CaseSummary>) : ListCallback.ListResult {
        override fun getMessage(): String = "success get offline cases."
        override fun isSuccessful(): Boolean = true
        override fun getStatusCode(): Int = 200
    }

    /**
     * Each suspend helper below runs inside the runBlocking of the method that calls it.
     */
    private suspend inline fun postSolveTroubleshootCoroutine(
        entity: TroubleshootSolveDbEntity
    ) = localDataSource.insertTroubleshootSolveItem(entity)

    /**
     * await returns whatever the async block started in the caller produced, with no timeout
     * added.
     */
    private suspend inline fun postUnfinishedCasesAwaitCoroutine(
        unfinishedCases: Deferred<List<CaseMultiSNUnfinishedDbEntity>>
    ): List<CaseMultiSNUnfinishedDbEntity> = unfinishedCases.await()

    private suspend inline fun loadUnfinishedCasesCoroutine() = localDataSource.getMultiSNUnfinishedCaseItems()

    /**
     * Not a suspend function. It runs on the calling thread after runBlocking has returned and
     * loads the case file for the itemId, where null means there is no file.
     */
    private inline fun markUnfinishedCaseCoroutine(entity: CaseMultiSNUnfinishedDbEntity) =
        CaseFileStore.helper.loadCaseFile(entity.itemId)

    // Removes the stored case files and the database rows of the given unfinished cases.
    private suspend inline fun removeUnfinishedCasesCoroutine(items: List<CaseMultiSNUnfinishedDbEntity>) {
        items.forEach {
            CaseFileStore.helper.deleteCaseFile(it.itemId)
            localDataSource.removeMultiSNUnfinishedCaseItem(it)
        }
    }

    private suspend inline fun getOfflineCasesAwaitCoroutine(
        caseMultiSN: Deferred<List<CaseMultiSNDbEntity>>
    ): List<CaseMultiSNDbEntity> = caseMultiSN.await()

    private suspend inline fun loadOfflineCasesCoroutine() = localDataSource.getMultiSNCaseItems()

    private suspend inline fun getOfflineSolvesAwaitCoroutine(
        solveTroubleshoot: Deferred<List<TroubleshootSolveDbEntity>>
    ): List<TroubleshootSolveDbEntity> = solveTroubleshoot.await()

    private suspend fun getTroubleshootSolveItems() =
        localDataSource.getTroubleshootSolveItems()

    /**
     * Called with only the uploaded subset, so failed solves stay in the database.
     */
    private suspend fun removeTroubleshootSolveItems(items: List<TroubleshootSolveDbEntity>) =
        localDataSource.removeTroubleshootSolveItems(items)

    /**
     * Removes finished-case rows the same way as drafts: the case file first, then the row, for
     * each item in order.
     */
    private suspend fun removeMultiSNCaseItems(items: List<CaseMultiSNDbEntity>) =
        items.forEach { item ->
            CaseFileStore.helper.deleteCaseFile((item.itemId))
            localDataSource.removeMultiSNCaseItem(item)
        }

    /**
     * TAG is shared by the log lines of both attachment callbacks.
     */
    companion object {
        const val TAG = "SosDataRepositoryImpl"
    }
}
