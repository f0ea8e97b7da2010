/*
 * Implements the app's remote API interfaces by forwarding each call to a Retrofit-generated
 * ContentWebservice and enqueuing it asynchronously, with a wrapper that passes the Retrofit
 * result on to the caller's list, detail or status callback. The shared client is built once, at
 * construction, from configuration.baseUrl. It uses a custom Gson, a certificate pin for the base
 * URL host, and interceptors that add headers to every request, including the bearer token read
 * from authToken. resumeWithUser replaces that token, and each request sends whatever token is
 * stored when it is intercepted. Attachment uploads go through a separately built client with
 * longer timeouts. File downloads use the two nested callbacks, which write the response body to
 * disk before they report.
 */
package com.galnomex.sos.data.source.remote

import android.util.Log
import api.ApiModel
import api.DetailCallback
import api.DetailResponseCallback
import api.ListCallback
import api.ListResponseCallback
import api.StatusCallback
import api.StatusResponseCallback
import api.ResultResponseCallback
import com.galnomex.sos.R
import com.galnomex.sos.application.SosApplication
import com.galnomex.sos.domain.cases.CaseListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melvitra.support.data.webservice.interceptors.AppHeaderInterceptor
import app.api.AccountApi
import app.api.CaseApi
import app.api.CountryApi
import app.api.InverterCodeApi
import app.api.ManualApi
import app.api.NotificationApi
import app.api.OfflineApi
import app.api.ProductApi
import app.api.TroubleshootApi
import app.caseentity.AddressEntity
import app.caseentity.TroubleshootSyncEntity
import app.caseentity.BillingEntity
import app.caseentity.CaseCreateMultiSNEntity
import app.caseentity.CaseDetailEntity
import app.caseentity.CaseEntity
import app.caseentity.CaseFullMultiSNEntity
import app.caseentity.CompanyEntity
import app.caseentity.ComponentEntity
import app.caseentity.CountryEntity
import app.caseentity.DangerousGoodsEmailEntity
import app.caseentity.DatePagingEntity
import app.caseentity.DeliveryEntity
import app.caseentity.DoCEntity
import app.caseentity.DocumentEntity
import app.caseentity.ManualDetail
import app.caseentity.ManualsEntity
import app.caseentity.ManualsFiltersEntity
import app.caseentity.MessageEntity
import app.caseentity.NamedCodeEntity
import app.caseentity.NotificationEntity
import app.caseentity.ProductEntity
import app.caseentity.ProductGroupEntity
import app.caseentity.RecoveryKeyEntity
import app.caseentity.SparePartEntity
import app.caseentity.SwLinkEntity
import app.caseentity.SwbLinkEntity
import app.caseentity.TroubleshootEntity
import app.caseentity.TroubleshootStepEntity
import app.caseentity.UserAuthEntity
import app.caseentity.UserOfflineAvailabilityEntity
import app.caseentity.WarrantyEntity
import model.Account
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
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.util.FileUtil
import java.lang.reflect.Modifier
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One object serves all nine API interfaces, so every feature shares the same client, Gson setup
 * and token. Several interface methods have empty bodies and never invoke their callbacks.
 */
class ContentDataSource(private val configuration: Configuration) :
        AccountApi,
        TroubleshootApi,
        ProductApi,
        CaseApi,
        ManualApi,
        NotificationApi,
        CountryApi,
        InverterCodeApi,
        OfflineApi {

    /**
     * Built during construction, after the configuration property is set. Changing
     * configuration.baseUrl later does not rebuild this instance. It is a var, so it can be
     * swapped for another ContentWebservice.
     */
    var api = configureRetrofit()

    /**
     * Read by the header interceptor on each request, not when the client is built, so a token set
     * later still reaches requests made through the already built api.
     */
    var authToken: String = ""

    /**
     * Builds the Gson used by both the shared and the extended-timeout Retrofit instances. A new
     * Gson is created on each call.
     */
    private fun configureGson(): Gson {
        val gsonBuilder = GsonBuilder().apply {
            // registerTypeAdapter binds a deserializer to the exact type given, so a new entity
            // type must be added here to get ApiModelDeserializer rather than Gson's reflective
            // handling.
            registerTypeAdapter(ApiModel::class.java, ApiModelDeserializer())
            registerTypeAdapter(CompanyEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(UserAuthEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(AddressEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(ProductEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(ProductGroupEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(TroubleshootEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(TroubleshootStepEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(SparePartEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(CaseEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(CaseDetailEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(MessageEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(DatePagingEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(CaseCreateMultiSNEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(WarrantyEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(ManualDetail::class.java, ApiModelDeserializer())
            registerTypeAdapter(DeliveryEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(ComponentEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(ManualsEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(ManualsFiltersEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(DocumentEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(NotificationEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(BillingEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(CountryEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(NamedCodeEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(TroubleshootSyncEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(SwbLinkEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(SwLinkEntity::class.java, ApiModelDeserializer())
            registerTypeAdapter(RecoveryKeyEntity::class.java, ApiModelDeserializer())
            // This replaces Gson's default exclusion of transient and static fields with a set
            // that also drops final fields. Kotlin val properties compile to final fields, so only
            // var properties are read or written by the reflective adapters.
            excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
        }

        // Lenient mode lets the parser accept JSON that strict parsing would reject, such as
        // unquoted names.
        return gsonBuilder.setLenient().create()
    }

    private fun configureOkHttpClient(): OkHttpClient {
        return configureOkHttpClientBuilder().let {
            // 20 seconds each for connecting and reading. The write timeout keeps OkHttp's default
            // here and is raised only in createExtendedTimeoutApi.
            it.connectTimeout(20, TimeUnit.SECONDS)
            it.readTimeout(20, TimeUnit.SECONDS)
            it.build()
        }
    }

    private fun configureOkHttpClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            // The pin is bound to the host of configuration.baseUrl at the moment this builder is
            // made. A connection to that host whose certificate chain does not contain the pinned
            // key fails, and the call ends in onFailure of the enqueued callback.
            val certificatePinner: CertificatePinner =
                    CertificatePinner.Builder()
                            .add(configuration.baseUrl.toHttpUrl().host, "sha256/55PJsC/YqhPiHDEiisywgRlkO3SciYlksXRtRsPUy9I=")
                            .build()

            certificatePinner(certificatePinner)
            // Application interceptors run in the order they are added. This logger therefore sees
            // the request before the two interceptors below change it, so the headers added by the
            // lambda are not part of what it logs.
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))

            // Runs before the lambda below, so any header it sets with a name the lambda also uses
            // is replaced by the lambda's value.
            addInterceptor(AppHeaderInterceptor(SosApplication.getInstance(), SosApplication.getInstance().resources.getString(R.string.secretkey_api_sd)))

            // Adds the shared headers to every request and logs the final header set with the
            // token masked before passing the request on.
            addInterceptor { chain ->
                val request = chain.request()
                // header() replaces any existing value with the same name. Language and app
                // version are looked up per request, so a locale change applies from the next
                // call; a German default locale, for example, sends "de".
                val builder = request.newBuilder()

                    .header("accept", "*/*")
                    .header("Content-Type", "text/plain")
                    .header("Accept-Language", Locale.getDefault().language)
                    .header("Authorization", "Bearer %s".format(authToken))
                    .header("Platform", "2")
                    .header("PlatformVersion", SosApplication.getInstance().packageManager.getPackageInfo(SosApplication.getInstance().packageName, 0).versionName!!)

                val newRequest = builder.build()

                // The bearer token is masked so it never reaches the log
                val loggedHeaders = newRequest.headers.newBuilder().set("Authorization", "Bearer ***").build()
                Log.v(TAG, "[intercept] request headers: $loggedHeaders")

                // Only the rebuilt request with the added headers is sent. The original request
                // object is not used further.
                chain.proceed(newRequest)
            }

        }
    }

    /**
     * Creates the shared ContentWebservice with the 20-second client. It is called once, from the
     * api initializer.
     */
    private fun configureRetrofit(): ContentWebservice {
        return Retrofit.Builder()
                .baseUrl(configuration.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(configureGson()))
                .client(configureOkHttpClient())
                .build()
                .run {
                    create(ContentWebservice::class.java)
                }
    }

    /**
     * A null argument keeps the current token, so null cannot be used to clear it. The log shows
     * only whether a token was passed.
     */
    fun resumeWithUser(authToken: String?) {
        this.authToken = authToken ?: this.authToken
        Log.d(TAG, "[resumeWithUser] authToken: %s".format(if (authToken != null) "***" else null))
    }

    override fun getAllOfflineCases(callback: ListCallback<CaseSummary>) {
    }

    override fun postUnfinishedCaseAttachments(itemId: String, attachmentId: String, callback: StatusCallback) {
        // Like most methods below, this returns at once. The outcome arrives later through the
        // wrapper's Retrofit callback, on the thread Retrofit uses for callbacks.
        api.saveUnfinishedCaseAttachment(itemId, attachmentId)
                .enqueue(StatusResponseCallback(callback))
    }

    override fun postRecoveryKey(recoveryKey: RecoveryKeyEntity, callback: StatusCallback) {
        api.postRecoveryKey(recoveryKey).enqueue(ResultResponseCallback(callback))
    }

    override fun postSaveUnfinishedCaseAttachment(caseId: String, file: MultipartBody.Part, callback: StatusCallback) {
        // Uploads use a freshly built client with 160-second timeouts instead of the shared api,
        // so a large multipart body is not cut off by the 20-second limits.
        createExtendedTimeoutApi().postSaveUnfinishedCaseAttachment(caseId, file).enqueue(StatusResponseCallback(callback))

    }

    override fun postSaveUnfinishedCaseMultiSNSupport(caseEntity: CaseCreateMultiSNEntity, callback: StatusCallback) {
        // The path id comes from caseEntity.itemId, so the entity has to carry the id of the
        // unfinished case it saves.
        api.postSaveUnfinishedCaseMultiSNSupport(caseEntity.itemId, caseEntity).enqueue(StatusResponseCallback(callback))
    }

    override fun setOfflineAvailability(offlineAvailability: UserOfflineAvailabilityEntity, callback: StatusCallback) {
        api.setOfflineAvailability(offlineAvailability).enqueue(ResultResponseCallback(callback))
    }

    override fun deleteUnfinishedCaseAttachments(itemId: String, attachmentId: String, callback: StatusCallback) {

        api.deleteUnfinishedCaseAttachment(itemId, attachmentId).enqueue(StatusResponseCallback(callback))
    }

    override fun postUnfinishedCachedMultiSNCases(offlineStatusCallback: CaseListener, callback: StatusCallback) {
    }

    override fun postCachedMultiSNCases(offlineStatusCallback: CaseListener, callback: StatusCallback) {
    }

    override fun getFilteredCases(active: Boolean?, onlyOwn: Boolean, searchText: String?, caseStatus: String?, productGroup: String?,
                                  country: String?, fromDate: String?, toDate: String?, callback: DetailCallback<CaseList<CaseSummary>>) {
        // The nullable filters are passed through unchanged; how a null filter is encoded in the
        // request depends on the ContentWebservice declaration.
        api.getFilteredCases(active, onlyOwn, searchText, caseStatus, productGroup, country, fromDate, toDate)
                .enqueue(DetailResponseCallback(callback))
    }

    override fun getFilteredManuals(contentType: String?, country: String?, language: String, callback: DetailCallback<ManualList>) {
        api.getFilteredManuals(contentType, country, language).enqueue(DetailResponseCallback(callback))
    }

    override fun getFilteredManualsV2(contentType: String?, country: String?, searchText: String?, language: String,
                                      contentTypes: Array<String>?, languages: Array<String>?, countries: Array<String>?, productGroups: Array<String>?, sortBy: String, currentPage: Int, deviceLanguague: String, callback: DetailCallback<ManualList>) {

        // Every filter, the sort key and the page number are forwarded as given. Paging is driven
        // by the caller through currentPage.
        api.getFilteredManualsV2(contentType, country, searchText, language, contentTypes, languages,
                countries, productGroups, sortBy, currentPage, deviceLanguague).enqueue(DetailResponseCallback(callback))

    }

    override fun getManualsFilters(deviceLanguage: String, callback: DetailCallback<FilterList>) {
        api.getManualsFilters(deviceLanguage).enqueue(DetailResponseCallback(callback))
    }

    override fun getCountryList(callback: ListCallback<Country>) {
        api.getCountries().enqueue(ListResponseCallback(callback))
    }

    override fun getCompanies(callback: ListCallback<Company>) {
        api.getCompanies().enqueue(ListResponseCallback(callback))
    }

    override fun getUnfinishedCases(callback: StatusCallback) {
        api.getUnfinishedCases().enqueue(ResultResponseCallback(callback))
    }

    override fun getProduct(serialNumber: String, callback: DetailCallback<Product>) {
        api.getProduct(serialNumber).enqueue(DetailResponseCallback(callback))
    }

    override fun getSwLink(serialNumber: String, callback: DetailCallback<SwLinkEntity>) {
        api.getSwLink(serialNumber).enqueue(DetailResponseCallback(callback))
    }

    override fun getSwbLink(serialNumber: String, callback: DetailCallback<SwbLinkEntity>) {
        api.getSwbLink(serialNumber).enqueue(DetailResponseCallback(callback))
    }

    override fun getAccount(callback: DetailCallback<Account>) {
        api.getAccount().enqueue(DetailResponseCallback(callback))
    }

    override fun postNotificationRead(notificationId: String, callback: StatusCallback) {
        api.postNotificationRead(notificationId).enqueue(StatusResponseCallback(callback))
    }

    override fun selectCompany(company: Company, callback: StatusCallback) {
        // When company.id is null, no request is sent and the callback is never invoked.
        company.id?.let {
            api.selectCompany(it).enqueue(StatusResponseCallback(callback))
        }
    }

    override fun getCaseDeliveries(caseId: String, callback: ListCallback<CaseDelivery>) {
        api.getCaseDeliveries(caseId).enqueue(ListResponseCallback(callback))
    }

    override fun postDoC(docEntity: DoCEntity, callback: StatusCallback) {
        api.postDoC(docEntity).enqueue(ResultResponseCallback(callback))
    }

    override fun postCaseClose(caseId: String, callback: StatusCallback) {
        api.postCaseClose(caseId).enqueue(StatusResponseCallback(callback))
    }

    override fun postCaseMessage(caseId: String, message: MessageEntity, callback: StatusCallback) {
        api.postCaseMessage(caseId, message).enqueue(StatusResponseCallback(callback))
    }

    override fun getObriTra(caseId: String, since: String?, callback: DetailCallback<CaseList<CaseMessage>>) {
        api.getObriTra(caseId, since).enqueue(DetailResponseCallback(callback))
    }

    override fun getProductGroup(serialNumber: String, callback: DetailCallback<ProductGroup>) {
        api.getProductGroup(serialNumber).enqueue(DetailResponseCallback(callback))
    }

    override fun getProductGroups(callback: ListCallback<ProductGroup>) {
        api.getProductGroups().enqueue(ListResponseCallback(callback))
    }

    override fun getTroubleshoot(productGroupId: String, stateCode: String, callback: DetailCallback<Troubleshoot>) {
        api.getTroubleshoot(productGroupId, stateCode).enqueue(DetailResponseCallback(callback))
    }

    override fun postCancelCaseOrders(caseId: String, callback: StatusCallback) {
        api.postCancelCaseOrders(caseId).enqueue(StatusResponseCallback(callback))
    }

    override fun postSetNewsOverviewAsShown(callback: StatusCallback) {
        api.postSetNewsOverviewAsShown().enqueue(ResultResponseCallback(callback))
    }

    override fun deleteUnfinishedCase(itemId: String, callback: StatusCallback) {
        api.deleteUnfinishedCase(itemId).enqueue(StatusResponseCallback(callback))
    }

    override fun getCheckIfNewsOverviewExists(callback: StatusCallback) {
        api.getCheckIfNewsOverviewExists().enqueue(ResultResponseCallback(callback))
    }

    fun getTroubleshootSuggestions(
        productGroupId: String,
        stateCode: String,
        stepIndex: String,
        callback: ListCallback<SparePartEntity>
    ) {

        api.getTroubleshootSuggestions(productGroupId, stateCode, stepIndex)
            .enqueue(ListResponseCallback(callback))
    }

    override fun postSolveTroubleshoot(
        productGroupId: String?,
        troubleshootId: String?,
        stateCode: String,
        stepIndex: Int,
        lastStep: Boolean?,
        callback: StatusCallback
    ) {
        api.postTroubleshoot(productGroupId, troubleshootId, stateCode, stepIndex, lastStep)
            .enqueue(StatusResponseCallback(callback))
    }

    override fun postCachedSolveTroubleshoots(offlineStatusChangedCallback: CaseListener, callback: StatusCallback) {

    }

    override fun checkAndSyncTroubleshoot(
        languageCode: String,
        dbHashCode: String,
        callback: DetailCallback<TroubleshootResponse>
    ) {
        api.checkAndSyncTroubleshoot(languageCode, dbHashCode)
            .enqueue(DetailResponseCallback(callback))
    }

    override fun downloadSqliteDatabaseByHashCode(
        dbHashCode: String,
        dbFilePath: String,
        callback: TroubleshootApi.SqliteCallback
    ) {
        // The response body is handed to DownloadDbZipFileCallback, which writes it to dbFilePath
        // before it reports success.
        api.downloadTroubleshoot(dbHashCode).enqueue(DownloadDbZipFileCallback(dbFilePath, callback))
    }

    override fun getMessageAttachment(fileName: String, messageId: String, callback: CaseApi.DownloadCallback) {

        // fileName is used only to name the saved file. The request itself is identified by
        // messageId alone.
        api.getMessageAttachment(messageId).enqueue(DownloadFileCallback(fileName, callback))
    }

    override fun getCaseDetailAttachment(caseId: String, messageId: String, fileName: String, callback: CaseApi.DownloadCallback) {
        // The webservice method takes messageId before caseId, the reverse of this method's
        // parameter order.
        api.getCaseDetailAttachment(messageId, caseId).enqueue(DownloadFileCallback(fileName, callback))
    }

    /**
     * Saves a downloaded attachment to the external cache and reports its File. Each failure path
     * sends a fixed code: 0 for a non-success or empty response, and 404 for a transport failure.
     */
    class DownloadFileCallback(val fileName: String, val callback: CaseApi.DownloadCallback) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful && response.body() != null) {
                // Spaces are removed from the name, so "Service Report.pdf" is saved as
                // "ServiceReport.pdf". The HTTP code and message of the successful response are
                // passed along with the file.
                val file = FileUtil.saveToExternalCache(response.body(), fileName.replace(" ", ""))
                callback.onFileReceived(file, response.code(), response.message())
            } else {
                // The real HTTP status is discarded here, so an HTTP 500, for example, reaches the
                // caller as onError(0, "Local error.").
                callback.onError(0, "Local error.")
            }

        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // 404 is sent for every transport failure, such as a timeout or a failed certificate
            // pin. It is not an HTTP status from the server. The text falls back to toString()
            // when the throwable has no message.
            callback.onError(404, t.message ?: t.toString())
        }
    }

    override fun getNotifications(callback: ListCallback<Notification>) {
        api.getNotifications().enqueue(ListResponseCallback(callback))
    }

    override fun getNotificationDetail(notificationId: String, callback: DetailCallback<Notification>) {

        api.getNotificationDetail(notificationId).enqueue(DetailResponseCallback(callback))
    }

    override fun getNotificationUnreadCount(callback: DetailCallback<NotificationCount>) {
        api.getNotificationUnreadCount().enqueue(DetailResponseCallback(callback))
    }

    override fun getCaseDetail(caseId: String, callback: DetailCallback<CaseFullMultiSNEntity>) {
        api.getCaseDetail(caseId).enqueue(DetailResponseCallback(callback))
    }

    override fun getInverterCodeList(callback: ListCallback<InverterCode>) {
        api.getInverterCodeList().enqueue(ListResponseCallback(callback))
    }

    override fun postCaseDeactivate(caseId: String, callback: StatusCallback) {
        api.postCaseDeactivate(caseId).enqueue(StatusResponseCallback(callback))
    }

    override fun postCaseMultiSNSupport(caseEntity: CaseCreateMultiSNEntity, callback: StatusCallback) {
        api.postCaseMultiSNSupport(caseEntity).enqueue(StatusResponseCallback(callback))
    }

    override fun postDangerousGoodsEmail(caseId: String, dangerousGoodsData: DangerousGoodsEmailEntity, callback: StatusCallback) {
        api.postDangerousGoodsEmail(caseId, dangerousGoodsData).enqueue(StatusResponseCallback(callback))
    }

    override fun postCaseAttachmentMultiSNSupport(caseId: String, file: MultipartBody.Part, callback: StatusCallback) {
        createExtendedTimeoutApi().postCaseAttachmentMultiSNSupport(caseId, file).enqueue(StatusResponseCallback(callback))
    }

    /**
     * Creates an API instance with extended connect, read and write timeouts, used for attachment uploads
     */
    private fun createExtendedTimeoutApi(): ContentWebservice {
        // 160 seconds, applied to connect, read and write. Write is the timeout that limits how
        // long a slow upload body may take.
        val extendedTimeoutTimeout: Long = 160

        // Starts from the same builder as the shared client, so it has the same pin, interceptors
        // and headers. Each call builds a new client, Gson and Retrofit proxy that share no
        // connection pool with api.
        val httpClient = configureOkHttpClientBuilder()
        httpClient.connectTimeout(extendedTimeoutTimeout, TimeUnit.SECONDS)
        httpClient.readTimeout(extendedTimeoutTimeout, TimeUnit.SECONDS)
        httpClient.writeTimeout(extendedTimeoutTimeout, TimeUnit.SECONDS)

        return Retrofit.Builder()
                .baseUrl(configuration.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(configureGson()))
                .client(httpClient.build())
                .build()
                .run {
                    create(ContentWebservice::class.java)
                }
    }

    override fun editCaseMultiSNSupport(caseEntity: CaseFullMultiSNEntity, callback: StatusCallback) {
        // The path id comes from caseEntity.itemId, so the entity must already carry the id of the
        // case being edited.
        api.editCaseMultiSNSupport(caseEntity.itemId, caseEntity).enqueue(StatusResponseCallback(callback))
    }

    /**
     * Public but not an interface override, so it can only be reached through a ContentDataSource
     * reference.
     */
    fun postBillingInfo(billingInfo: BillingEntity, callback: StatusCallback) {
        api.postBillingInfo(billingInfo).enqueue(StatusResponseCallback(callback))
    }

    fun putEditCase(caseId: String, caseDetail: CaseDetailEntity, callback: StatusCallback) {

        api.putEditCase(caseId, caseDetail).enqueue(StatusResponseCallback(callback))
    }

    /**
     * This callback writes the downloaded archive to dbFilePath. Success is reported only after
     * FileUtil.extractDatabase returns a file name.
     */
    class DownloadDbZipFileCallback(

        val dbFilePath: String,
        val callback: TroubleshootApi.SqliteCallback
    ) : Callback<ResponseBody> {

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {

            if (response.isSuccessful && response.body() != null) {
                // extractDatabase receives the whole response body and the target path, and a
                // non-null return is the only signal of success.
                val dbFile = FileUtil.extractDatabase(response.body(), dbFilePath)

                // A null result from extractDatabase is reported as the same local error as a bad
                // response, so callers cannot tell a failed write from a failed download.
                if (dbFile != null) {
                    callback.onSuccess(response.code(), response.message())
                } else {
                    callback.onError(0, "Local error.")
                }

            } else {
                // A non-success HTTP status or an empty body is reported with code 0, the same as
                // a local extraction failure, so the server's status code is lost.
                callback.onError(0, "Local error.")
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // As in DownloadFileCallback, 404 marks any network-level failure, not a server
            // response.
            callback.onError(404, t.message ?: t.toString())
        }
    }


    /**
     * baseUrl is mutable, but it is read when a client or Retrofit instance is built. A change
     * affects later createExtendedTimeoutApi calls, not the api built at construction.
     */
    data class Configuration(var baseUrl: String)

    companion object {
        /**
         * Log tag used by the interceptor and by resumeWithUser. It evaluates to
         * "ContentDataSource".
         */
        val TAG: String = ContentDataSource::class.java.simpleName
    }
}
