/*
 * Use case that triggers the data layer's troubleshoot-list sync and reports only whether it
 * worked. The synced item is ignored, success carries an empty response, and failure carries the
 * HTTP status code and error message.
 */
package com.galnomex.sos.domain.troubleshoot;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

public class SyncTroubleshootList extends UseCase<SyncTroubleshootList.RequestValues, SyncTroubleshootList.ResponseValues>
{
    @Override
    protected void executeUseCase(RequestValues requestValues)
    {
        // The first argument is always null; RequestValues has no fields to fill it from.
        SosApplication.get().data().syncTroubleshootList(null, (troubleshootSyncItem, info) ->
        {
            ResponseValues response = new ResponseValues();

            if (info.isSuccessful())
            {
                // On success code stays 0 and message stays null.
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
    }

    public static class ResponseValues implements UseCase.ResponseValues
    {
        public int code;
        public String message;
    }
}
