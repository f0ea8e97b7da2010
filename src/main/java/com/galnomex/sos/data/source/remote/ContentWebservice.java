/*
 * Declares the Retrofit endpoints for cases and their messages, attachments, deliveries,
 * unfinished support cases, troubleshooting, manuals, notifications, news, products, countries,
 * companies, billing and software links. Structured replies are typed as ApiDetailResponse2 for
 * one item or ApiListResponse2 for a list, and calls that only report an outcome return
 * ApiResponse2. Calls typed as ResponseBody return the raw body, which the caller must read and
 * close. All paths except /doc/redirect are relative to the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.galnomex.sos.data.source.remote;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import api.ApiDetailResponse2;
import api.ApiListResponse2;
import api.ApiResponse2;

import app.caseentity.BillingEntity;
import app.caseentity.CaseCreateMultiSNEntity;
import app.caseentity.CaseDetailEntity;
import app.caseentity.CaseFullMultiSNEntity;
import app.caseentity.CompanyEntity;
import app.caseentity.CountryEntity;
import app.caseentity.DangerousGoodsEmailEntity;
import app.caseentity.DatePagingEntity;
import app.caseentity.DeliveryEntity;
import app.caseentity.DoCEntity;
import app.caseentity.ManualsEntity;
import app.caseentity.ManualsFiltersEntity;
import app.caseentity.MessageEntity;
import app.caseentity.NamedCodeEntity;
import app.caseentity.NotificationEntity;
import app.caseentity.ProductEntity;
import app.caseentity.ProductGroupEntity;
import app.caseentity.RecoveryKeyEntity;
import app.caseentity.SparePartEntity;
import app.caseentity.SwLinkEntity;
import app.caseentity.SwbLinkEntity;
import app.caseentity.TroubleshootEntity;
import app.caseentity.TroubleshootSyncEntity;
import app.caseentity.UserAuthEntity;
import app.caseentity.UserOfflineAvailabilityEntity;
import com.galnomex.sos.data.source.remote.models.NotificationCountEntity;

import model.CaseMessage;
import model.CaseSummary;

public interface ContentWebservice {
    @GET("troubleshoot/download")
    Call<ResponseBody> downloadTroubleshoot(@Query("hashCode") String hashCode);

    @POST("troubleshoot/checkandsync")
    Call<ApiDetailResponse2<TroubleshootSyncEntity>> checkAndSyncTroubleshoot(@Query("languageCode") String languageCode, @Query("hashCode") String hashCode);

    @GET("manuals")
    Call<ApiDetailResponse2<ManualsEntity>> getFilteredManuals(@Query("productGroupString") String productGroupString, @Query("serialnumber") String serialnumber, @Query("lang") String lang);

    /**
     * Each String[] filter expands to one query pair per element: {"a","b"} for documentTypeFilter
     * becomes documentTypeFilter=a&documentTypeFilter=b. A null array or null String drops that
     * key. page is a primitive int, so it is always sent, including 0.
     */
    @GET("manualsV2")
    Call<ApiDetailResponse2<ManualsEntity>> getFilteredManualsV2(@Query("productGroupString") String productGroupString, @Query("serialnumber") String serialnumber, @Query("freeTextSearch") String freeTextSearch,
                                               @Query("lang") String lang, @Query("documentTypeFilter") String[] documentTypeFilter, @Query("contentTypeFilter") String[] contentTypeFilter,
                                               @Query("countryFilter") String[] countryFilter, @Query("languageFilter") String[] languageFilter, @Query("sortBy") String sortBy, @Query("page") int page,
                                               @Query("DisplayLanguage") String displayLanguage);

    @GET("manuals/filters")
    Call<ApiDetailResponse2<ManualsFiltersEntity>> getManualsFilters(@Query("DisplayLanguage") String displayLanguage);

    @GET("attachments/messages/{attachmentId}")
    Call<ResponseBody> getMessageAttachment(@Path("attachmentId") String attachmentId);

    /**
     * The case variant also needs caseId as a query value, in addition to the attachment id in the
     * path.
     */
    @GET("attachments/cases/{attachmentId}")
    Call<ResponseBody> getCaseDetailAttachment(@Path("attachmentId") String attachmentId, @Query("caseId") String caseId);

    @GET("cases/{caseId}/deliveries")
    Call<ApiListResponse2<DeliveryEntity>> getCaseDeliveries(@Path("caseId") String caseId);

    /**
     * open is a boxed Boolean, so passing null leaves it out of the query, while mine is a
     * primitive and always goes out as true or false. Paging uses pageDate rather than a page
     * number.
     */
    @GET("cases/v2")
    Call<ApiDetailResponse2<DatePagingEntity<CaseSummary>>> getFilteredCases(@Query("open") Boolean showOpenAndCloseCases, @Query("mine") boolean showOnlyMyCases, @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                            @Query("search") String freeTextSearch, @Query("pageDate") String pageDate, @Query("tableSortCriteria") String sortCriteria,
                                                            @Query("tableSortDirection") String sortDirection);

    @POST("cases/{caseId}/messages")
    Call<ApiResponse2> postCaseMessage(@Path("caseId") String caseId, @Body MessageEntity messageEntity);

    /**
     * Uses the same pageDate paging as the case list, but the items are CaseMessage.
     * postCaseMessage posts to this same path.
     */
    @GET("cases/{caseId}/messages")
    Call<ApiDetailResponse2<DatePagingEntity<CaseMessage>>> getObriTra(@Path("caseId") String caseId, @Query("pageDate") String pageDate);

    @PUT("cases/v2/{caseId}")
    Call<ApiResponse2> editCaseMultiSNSupport(@Path("caseId") String caseId, @Body CaseFullMultiSNEntity caseFullSupportedSNEntity);

    @Multipart
    @POST("cases/support/v2/{caseId}/Attachment")
    Call<ApiResponse2> postCaseAttachmentMultiSNSupport(@Path("caseId") String caseId, @Part MultipartBody.Part file);

    @POST("cases/support/v2/CreateSupportCase")
    Call<ApiResponse2> postCaseMultiSNSupport(@Body CaseCreateMultiSNEntity support);

    @DELETE("cases/support/v2/UnfinishedCase/{caseId}/attachment/{attachmentId}")
    Call<ApiResponse2> deleteUnfinishedCaseAttachment(@Path("caseId") String caseId, @Path("attachmentId") String attachmentId);

    @Multipart
    @POST("cases/support/v2/UnfinishedCase/{caseId}/attachment")
    Call<ApiResponse2> postSaveUnfinishedCaseAttachment(@Path("caseId") String caseId, @Part MultipartBody.Part file);

    /**
     * This call and deleteUnfinishedCaseAttachment share a path and differ only in POST versus
     * DELETE. postSaveUnfinishedCaseAttachment uploads the file to the shorter path that has no
     * attachment id.
     */
    @POST("cases/support/v2/UnfinishedCase/{caseId}/attachment/{attachmentId}")
    Call<ApiResponse2> saveUnfinishedCaseAttachment(@Path("caseId") String caseId, @Path("attachmentId") String attachmentId);

    @POST("cases/support/v2/UnfinishedCase/{caseId}")
    Call<ApiResponse2> postSaveUnfinishedCaseMultiSNSupport(@Path("caseId") String caseId, @Body CaseCreateMultiSNEntity support);

    /**
     * Both news calls take no arguments and return raw bodies, so the caller interprets whatever
     * the server sends.
     */
    @GET("news/notification/checkifexists")
    Call<ResponseBody> getCheckIfNewsOverviewExists();

    @POST("news/notification/remove")
    Call<ResponseBody> postSetNewsOverviewAsShown();

    @GET("sw/link/{serialnumber}")
    Call<ApiDetailResponse2<SwLinkEntity>> getSwLink(@Path("serialnumber") String serialnumber);

    @GET("swb/link/{serialnumber}")
    Call<ApiDetailResponse2<SwbLinkEntity>> getSwbLink(@Path("serialnumber") String serialnumber);

    /**
     * Unlike the other unfinished-case calls, this one takes the id as the itemId query parameter
     * rather than in the path.
     */
    @DELETE("cases/support/deleteunfinished")
    Call<ApiResponse2> deleteUnfinishedCase(@Query("itemId") String itemId);

    @POST("cases/{caseId}/cancelcaseorders")
    Call<ApiResponse2> postCancelCaseOrders(@Path("caseId") String caseId);

    @POST("cases/{caseId}/close")
    Call<ApiResponse2> postCaseClose(@Path("caseId") String caseId);

    @POST("notifications/{notificationId}/read")
    Call<ApiResponse2> postNotificationRead(@Path("notificationId") String notificationId);

    @POST("cases/{caseId}/senddangerousgoodsemail")
    Call<ApiResponse2> postDangerousGoodsEmail(@Path("caseId") String caseId, @Body DangerousGoodsEmailEntity dangerousGoodsEmailEntity);

    @GET("countries")
    Call<ApiListResponse2<CountryEntity>> getCountries();

    /**
     * The leading slash makes Retrofit resolve this from the host root and ignore any path in the
     * base URL.
     */
    @POST("/doc/redirect")
    Call<ResponseBody> postDoC(@Body DoCEntity docEntity);

    /**
     * The query string refresh=true is fixed in the path literal, so every call sends it.
     */
    @GET("account?refresh=true")
    Call<ApiDetailResponse2<UserAuthEntity>> getAccount();

    @POST("recoverykey")
    Call<ResponseBody> postRecoveryKey(@Body RecoveryKeyEntity recoveryKeyEntity);

    @GET("cases/v2/{caseId}")
    Call<ApiDetailResponse2<CaseFullMultiSNEntity>> getCaseDetail(@Path("caseId") String caseId);

    @POST("account/billing")
    Call<ApiResponse2> postBillingInfo(@Body BillingEntity billingEntity);

    @PUT("cases/{caseId}")
    Call<ApiResponse2> putEditCase(@Path("caseId") String caseId, @Body CaseDetailEntity caseDetailEntity);

    @GET("notifications")
    Call<ApiListResponse2<NotificationEntity>> getNotifications();

    @GET("notifications/unread/count")
    Call<ApiDetailResponse2<NotificationCountEntity>> getNotificationUnreadCount();

    @GET("notifications/{notificationId}")
    Call<ApiDetailResponse2<NotificationEntity>> getNotificationDetail(@Path("notificationId") String notificationId);

    @GET("troubleshoot/steps")
    Call<ApiDetailResponse2<TroubleshootEntity>> getTroubleshoot(@Query("productGroupId") String productGroupId, @Query("stateCode") String stateCode);

    @GET("troubleshoot/suggestions")
    Call<ApiListResponse2<SparePartEntity>> getTroubleshootSuggestions(@Query("productGroupId") String productGroupId, @Query("stateCode") String stateCode, @Query("stepIndex") String stepIndex);

    /**
     * stepIndex is a primitive int and is always sent, while a null offlineCreated is left out of
     * the query.
     */
    @POST("cases/troubleshoot")
    Call<ApiResponse2> postTroubleshoot(@Query("productGroupId") String productGroupId, @Query("serialnumber") String serialNumber, @Query("stateCode") String stateCode, @Query("stepIndex") int stepIndex, @Query("offlineCreated") Boolean offlineCreated);

    @GET("products/groups")
    Call<ApiListResponse2<ProductGroupEntity>> getProductGroups();

    @GET("productgroup/{serialnumber}")
    Call<ApiDetailResponse2<ProductGroupEntity>> getProductGroup(@Path("serialnumber") String serialnumber);

    @GET("products/{serialnumber}")
    Call<ApiDetailResponse2<ProductEntity>> getProduct(@Path("serialnumber") String serialnumber);

    @GET("cases/v2/UnfinishedCasesData")
    Call<ResponseBody> getUnfinishedCases();

    @POST("cases/v2/deactivate/{caseId}")
    Call<ApiResponse2> postCaseDeactivate(@Path("caseId") String caseId);

    @GET("inverter-codes")
    Call<ApiListResponse2<NamedCodeEntity>> getInverterCodeList();

    @GET("account/companies")
    Call<ApiListResponse2<CompanyEntity>> getCompanies();

    /**
     * A PUT with no body: the chosen company is identified only by the path.
     */
    @PUT("account/companies/{companyId}")
    Call<ApiResponse2> selectCompany(@Path("companyId") String companyId);

    @POST("offline")
    Call<ResponseBody> setOfflineAvailability(@Body UserOfflineAvailabilityEntity userOfflineAvailabilityEntity);
}
