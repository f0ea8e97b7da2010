/*
 * Requests a filtered list of case summaries from the application component and returns it in the
 * use case response. The request holds two Boolean flags and six strings. executeUseCase widens
 * the from and to dates to cover their whole days before sending everything, and passes the other
 * fields through unchanged. offsetStart finds the time zone suffix that the widening keeps. When
 * the component calls back, handleCasesResult sets caseList on success, or the status code and
 * message on failure.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.DetailCallback;

import model.CaseList;
import model.CaseSummary;

public class GetFilteredCases extends UseCase<GetFilteredCases.GetFilteredCasesRequest, GetFilteredCases.GetFilteredCasesResponse> {

    /*
     * Input and output values of use case
     */
    public static class GetFilteredCasesRequest implements RequestValues {

        public GetFilteredCasesRequest(Boolean openOnly, Boolean mineOnly, String fromDate, String toDate, String customerName, String caseNumber, String product, String location) {
            this.openOnly = openOnly;
            this.mineOnly = mineOnly;
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.customerName = customerName;
            this.caseNumber = caseNumber;
            this.product = product;
            this.location = location;
        }

        /**
         * Boxed Booleans, so they may hold null as well as true or false; the value is passed on
         * as read.
         */
        public Boolean openOnly;
        public Boolean mineOnly;
        /**
         * These two are sent only after executeUseCase rewrites them; the four strings below are
         * sent as given.
         */
        public String fromDate;
        public String toDate;
        public String customerName;
        public String caseNumber;
        public String product;
        public String location;

        public static String getToDate(GetFilteredCasesRequest request) {
            return request.toDate;
        }

        public static Boolean getMineOnly(GetFilteredCasesRequest request) {
            return request.mineOnly;
        }

        public static Boolean getOpenOnly(GetFilteredCasesRequest request) {
            return request.openOnly;
        }

        public static String getCaseNumber(GetFilteredCasesRequest request) {
            return request.caseNumber;
        }

        public static String getCustomerName(GetFilteredCasesRequest request) {
            return request.customerName;
        }

        public static String getFromDate(GetFilteredCasesRequest request) {
            return request.fromDate;
        }

        public static String getProduct(GetFilteredCasesRequest request) {
            return request.product;
        }

        public static String getLocation(GetFilteredCasesRequest request) {
            return request.location;
        }
    }

    public static class GetFilteredCasesResponse implements ResponseValues {
        public int errorCode;
        public String errorMessage;
        public CaseList<CaseSummary> caseList;
    }

    @Override
    protected void executeUseCase(final GetFilteredCasesRequest requestValues) {
        // the from date starts at the beginning of its day, the to date ends at the end of its day
        String tmpFromDate = GetFilteredCases.GetFilteredCasesRequest.getFromDate(requestValues);
        // Keeps the part before "T" and the offset ("Z", "+" or "-") onward and sets the time in
        // between to midnight. For example, "yyyy-MM-ddT14:20:11.5+01:00" becomes
        // "yyyy-MM-ddT00:00:00+01:00", which also drops fractional seconds. The string must
        // contain "T", and a null date throws before the component is called.
        String newFromDate = tmpFromDate.substring(0, tmpFromDate.indexOf("T")) + "T00:00:00" + tmpFromDate.substring(offsetStart(tmpFromDate));
        // Each date is rewritten on its own, so an end date before the start date is not rejected
        // here.
        String tmpToDate = GetFilteredCases.GetFilteredCasesRequest.getToDate(requestValues);
        // The end date is split the same way and its time replaced with 23:59:59, with the same
        // "T" requirement.
        String newToDate = tmpToDate.substring(0, tmpToDate.indexOf("T")) + "T23:59:59" + tmpToDate.substring(offsetStart(tmpToDate));
        // Arguments go in the constructor's order, with the two rewritten dates in place of the
        // originals.
        SosApplication.getInstance().getComponent().getFilteredCases(
                GetFilteredCases.GetFilteredCasesRequest.getOpenOnly(requestValues),
                GetFilteredCases.GetFilteredCasesRequest.getMineOnly(requestValues),
                newFromDate,
                newToDate,
                GetFilteredCases.GetFilteredCasesRequest.getCustomerName(requestValues),
                GetFilteredCases.GetFilteredCasesRequest.getCaseNumber(requestValues),
                GetFilteredCases.GetFilteredCasesRequest.getProduct(requestValues),
                GetFilteredCases.GetFilteredCasesRequest.getLocation(requestValues),
                (caseList, result) -> {
                    handleCasesResult(caseList, result);
                });
    }

    /**
     * Only the result's success flag decides the branch, so a successful result with a null
     * caseList still reaches onSuccess.
     */
    private void handleCasesResult(final CaseList<CaseSummary> caseList, final DetailCallback.DetailResult detailResult) {
        final GetFilteredCases.GetFilteredCasesResponse responseValue = new GetFilteredCases.GetFilteredCasesResponse();

        if (detailResult.isSuccessful()) {
            responseValue.caseList = caseList;
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = detailResult.getStatusCode();
            responseValue.errorMessage = detailResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }

    /**
     * Returns the index where the time zone suffix begins, or the string length when there is
     * none. The scan starts just after the first "T", so the "-" separators in the date part are
     * not taken as a negative offset. For "yyyy-MM-ddT08:15:00Z", "T" is at 10, the scan starts at
     * 11 and stops at the "Z" at 19, so substring(19) keeps "Z". Without a suffix, it returns the
     * length and substring yields an empty string.
     */
    private static int offsetStart(String date) {
        int i = date.indexOf("T") + 1;
        // Digits, colons and the "." of fractional seconds are all skipped, since none of them is
        // in "Z+-".
        while (i < date.length() && "Z+-".indexOf(date.charAt(i)) < 0) {
            i++;
        }
        return i;
    }
}
