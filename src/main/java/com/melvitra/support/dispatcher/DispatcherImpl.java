/*
 * Holds the dispatcher state that callbacks update: a results map keyed by base URL, an inProgress
 * flag and a success flag. The static accessors let the separate callback classes reach these
 * fields. Each setter returns the value it stored.
 */
package com.melvitra.support.dispatcher;

import java.util.Map;

class DispatcherImpl implements Dispatcher {

    /**
     * Record of one dispatch attempt. success is a boxed Boolean, so it is null until a callback
     * sets it.
     */
    public static class InternalResult {

        public String baseUrl;

        public Boolean success;

        public Dispatch dispatch;

        public System system;

        public DispatchWebservice.Check check;

        public int errorCode;

        public String reason;

        InternalResult() {

        }

        @Override
        public String toString() {
            return "InternalResult{" +
                    "baseUrl='" + baseUrl + '\'' +
                    ", success=" + success +
                    ", dispatch=" + dispatch +
                    ", system=" + system +
                    ", check=" + check +
                    ", errorCode=" + errorCode +
                    ", reason='" + reason + '\'' +
                    '}';
        }

    }

    public boolean inProgress;

    public boolean success;

    /**
     * Not created here, so it must be assigned before a callback calls getResults(...).put on it.
     */
    public Map<String, InternalResult> results;

    public static Map<String, InternalResult> getResults(final DispatcherImpl dispatcher) {
        return dispatcher.results;
    }

    public static boolean setSuccess(final DispatcherImpl dispatcher, final boolean success) {
        dispatcher.success = success;
        return success;
    }

    public static boolean setInProgress(final DispatcherImpl dispatcher, final boolean inProgress) {
        dispatcher.inProgress = inProgress;
        return inProgress;
    }

}
