package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.DetailLoadedCallback
import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.data.source.remote.common.PlainLoadedCallback
import com.galnomex.sos.data.source.remote.models.CaseCreateEntity
import com.galnomex.sos.data.source.remote.models.CaseDetailEntity
import com.galnomex.sos.data.source.remote.models.MessageEntity
import com.galnomex.sos.domain.CaseDetailItem
import com.galnomex.sos.domain.CaseItem
import com.galnomex.sos.domain.DatePagingItem
import com.galnomex.sos.domain.DeliveryItem
import com.galnomex.sos.domain.MessageItem
import java.io.File

/**
 * Data source of case related information
 */
interface CaseDataSource {
    /**
     * Get a case list with filter options
     * @param open filter on open/closed state (null for no filter)
     * @param mine filter for cases assigned to or out of user's company
     * @param startDate earliest creation date of cases
     * @param endDate latest creation date of cases
     * @param search search query string
     * @param pageDate date cursor for the next (earlier) page
     * @param tableSortCriteria field name of criteria for sorting
     * @param tableSortDirection direction of sorting
     * @param callback called with paged cases or with an error response
     */
    fun getFilteredCases(
        open: Boolean?, mine: Boolean, startDate: String, endDate: String,
        search: String, pageDate: String?, tableSortCriteria: String?, tableSortDirection: String?,
        callback: DetailLoadedCallback<DatePagingItem<CaseItem>?>
    )

    /**
     * Return detail of one case
     * @param caseId UUID (guid) of the case
     * @param callback called with details or with an error response
     */
    fun getCaseDetail(caseId: String, callback: DetailLoadedCallback<CaseDetailItem?>)

    /**
     * Get deliveries of specified case
     * @param caseId UUID (guid) of the case
     * @param callback called with delivery list or with an error response
     */
    fun getCaseDeliveries(caseId: String, callback: ListLoadedCallback<DeliveryItem?>)

    /**
     * Get messages of specified case
     * @param caseId UUID (guid) of the case
     * @param pageDate date cursor for older messages
     * @param callback called with paged messages or with an error response
     */
    fun getObriTra(
        caseId: String,
        pageDate: String?,
        callback: DetailLoadedCallback<DatePagingItem<MessageItem>?>
    )

    /**
     * Get an attachment file in a case detail
     * @param fileName File name of the attachment
     * @param messageId Message ID of the related message
     * @param caseId Case ID of the parent case
     * @param callback Called with the response document or with a failure response
     */
    fun getCaseDetailAttachment(
        fileName: String, messageId: String, caseId: String,
        callback: FileLoadedCallback
    )

    /**
     * Get an attachment file in a case message
     * @param fileName File name of the attachment
     * @param messageId Message ID of the parent message
     * @param callback Called with the response document or with a failure response
     */
    fun getMessageAttachment(
        fileName: String, messageId: String,
        callback: FileLoadedCallback
    )

    /**
     * Close specified case
     * @param caseId UUID (guid) of the case
     * @param callback called without content or with an error response
     */
    fun postCaseClose(caseId: String, callback: PlainLoadedCallback?)

    /**
     * Create a new case when troubleshooting is incomplete
     * @param productGroupId UUID (guid) of the related product group
     * @param serialNumber serial number of the related product
     * @param stateCode inverter state code of the related product (= null)
     * @param stepIndex index (order) of the troubleshooting step (= null)
     * @param caseDetail details for creating a case
     * @param callback called without content or with an error response
     */
    fun postCaseSupport(
        productGroupId: String,
        serialNumber: String,
        stateCode: String?,
        stepIndex: Int?,
        caseDetail: CaseCreateEntity?,
        callback: PlainLoadedCallback?
    )

    /**
     * Close a pending (unregistered) troubleshooting case when offline
     * @param productGroupId UUID (guid) of the related product group
     * @param serialNumber serial number of the related product
     * @param stateCode inverter state code of the related product (= null)
     * @param stepIndex index (order) of the troubleshooting step (= null)
     * @param callback called without content or with an error response
     */
    fun postSolveTroubleshoot(
        productGroupId: String,
        serialNumber: String,
        stateCode: String?,
        stepIndex: Int,
        callback: PlainLoadedCallback?
    )

    /**
     * Close all pending (unregistered) troubleshooting cases when reconnected
     * @param callback called without content or with an error response
     */
    fun postCachedSolveTroubleshoots(callback: PlainLoadedCallback?)

    /**
     * Edit header information of the case detail
     * @param caseId UUID (guid) of the case
     * @param caseDetail new case title and description to update the case
     * @param callback called without content or with an error response
     */
    fun putEditCase(caseId: String, caseDetail: CaseDetailEntity?, callback: PlainLoadedCallback?)

    /**
     * Send a message into a case chat
     * @param caseId UUID (guid) of the case
     * @param message latest message
     * @param callback called without content or with an error response
     */
    fun postCaseMessage(caseId: String, message: MessageEntity?, callback: PlainLoadedCallback?)

    /**
     * Result callback for the two attachment downloads in this interface, getCaseDetailAttachment
     * and getMessageAttachment. Unlike the shared callbacks in remote.common, it hands over a
     * java.io.File rather than a parsed model, so the receiver decides what to do with the file.
     * Success and failure are separate methods, but both carry a numeric code and an optional
     * message.
     */
    interface FileLoadedCallback {
        // The file is nullable even on this success path, so a receiver must check it before
        // opening, sharing or reading it and must not assume a non-null file. Code and message
        // come with the file so the receiver can still read the reported status here; message may
        // be null.
        fun onFileLoaded(file: File?, code: Int, message: String?)
        // Failure path: there is no file, only the numeric code and an optional message. The
        // receiver shows or logs these without touching any file.
        fun onFailure(code: Int, message: String?)
    }
}
