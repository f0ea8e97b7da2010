/*
 * Dispatch callback bound to one base URL and one DispatcherImpl. Each outcome is stored as an
 * InternalResult in the dispatcher's results map under that URL, replacing any earlier entry.
 * After that, inProgress is cleared.
 */
package com.melvitra.support.dispatcher;

import android.util.Log;

class DispatcherImpl$3 implements DispatchWebservice.Callback {

    private static final String TAG = "DispatcherImpl";

    public String baseUrl;
    public DispatcherImpl dispatcher;

    @Override
    public void onError(final int errorCode, final String reason) {
        if (DebugMode.enabled) {
            Log.v(TAG, "[dispatch.onDispatchError] " + reason);
        }

        final DispatcherImpl.InternalResult result = new DispatcherImpl.InternalResult();
        result.baseUrl = baseUrl;
        result.success = false;
        result.dispatch = null;
        // An error stores NoSystem and NoCheck rather than null. On success, errorCode and reason
        // keep their defaults of 0 and null.
        result.system = new DispatchWebservice.NoSystem();
        result.check = new DispatchWebservice.NoCheck();
        result.errorCode = errorCode;
        result.reason = reason;

        DispatcherImpl.getResults(dispatcher).put(baseUrl, result);

        DispatcherImpl.setInProgress(dispatcher, false);
    }

    @Override
    public void onSuccess(final Dispatch dispatch, final System system, final DispatchWebservice.Check check) {
        if (DebugMode.enabled) {
            Log.v(TAG, "[dispatch.onDispatchSuccess] " + dispatch);
        }

        final DispatcherImpl.InternalResult result = new DispatcherImpl.InternalResult();
        result.baseUrl = baseUrl;
        result.success = true;
        result.dispatch = dispatch;
        // system can be null here, because the web service still reports success with a null
        // system when its system lookup fails.
        result.system = system;
        result.check = check;

        DispatcherImpl.getResults(dispatcher).put(baseUrl, result);

        // Only success sets the success flag. An error leaves it as it was, so one success among
        // several URLs keeps it true.
        DispatcherImpl.setSuccess(dispatcher, true);
        DispatcherImpl.setInProgress(dispatcher, false);
    }

}
