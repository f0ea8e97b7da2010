/*
 * Use case that asks the app's data layer for spare-part suggestions for a product group, state
 * code and step index, and passes the outcome to the use-case callback. The three request values
 * are handed to the data layer unchanged. Each data-layer callback builds a fresh response. On
 * success it gets a copy of the spare parts; on failure it gets the HTTP status code and error
 * message. It then calls one of onSuccess or onError.
 */
package com.galnomex.sos.domain.troubleshoot;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.SparePartItem;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

public class GetTroubleshootSuggestions extends UseCase<GetTroubleshootSuggestions.RequestValues, GetTroubleshootSuggestions.ResponseValues>
{
    @Override
    protected void executeUseCase(RequestValues requestValues)
    {
        SosApplication.get()
                      .data()
                      .getTroubleshootSuggestions(requestValues.productGroupId,
                                                  requestValues.stateCode,
                                                  requestValues.stepIndex,
                                                  (sparePartList, info) ->
                                                  {
                                                      // A new response for each data-layer callback, so
                                                      // the list starts empty and results never pile up
                                                      // across calls.
                                                      ResponseValues response = new ResponseValues();

                                                      if (info.isSuccessful())
                                                      {
                                                          // Copies the parts into the response's own final
                                                          // list instead of replacing it; on the error path
                                                          // this list stays empty.
                                                          response.sparePartList.addAll(sparePartList);
                                                          getUseCaseCallback().onSuccess(response);
                                                      }
                                                      else
                                                      {
                                                          response.code = info.httpStatusCode();
                                                          response.message = info.errorMessage();
                                                          getUseCaseCallback().onError(response);
                                                      }
                                                  });
    }

    public static class RequestValues implements UseCase.RequestValues
    {
        public String productGroupId;
        public String stateCode;
        /**
         * The step index is kept as a String and forwarded to the data layer as is.
         */
        public String stepIndex;

        public RequestValues(String productGroupId, String stateCode, String stepIndex)
        {
            this.productGroupId = productGroupId;
            this.stateCode = stateCode;
            this.stepIndex = stepIndex;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues
    {
        /**
         * Final and created empty, so code that gets an error response still finds a list rather
         * than null.
         */
        public final List<SparePartItem> sparePartList = new ArrayList<>();
        public int code;
        public String message;
    }
}
