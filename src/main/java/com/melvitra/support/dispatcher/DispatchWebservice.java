/*
 * Contract types for the dispatch web service. There are two callback shapes: one for a dispatch
 * result together with system info and a check, and one for system info with a clock offset.
 * Checks carries a validity flag and an offset. NoCheck and NoSystem are placeholders used when a
 * result has no check or no system.
 */
package com.melvitra.support.dispatcher;

interface DispatchWebservice {

    final class ErrorCode {

        private ErrorCode() {

        }

    }

    interface Callback {

        void onSuccess(Dispatch response, System system, Check check);

        void onError(int errorCode, String reason);

    }

    interface SystemCallback {

        void onSuccess(System system, long offset);

        void onError(int errorCode, String reason);

    }

    interface Check {

    }

    class Checks implements Check {

        public boolean valid;
        public long offset;

        /**
         * Fills both public fields in one step and returns the instance as a Check.
         */
        public static Check create(final boolean valid, final long offset) {
            final Checks checks = new Checks();
            checks.valid = valid;
            checks.offset = offset;
            return checks;
        }

    }

    class NoCheck implements Check {

    }

    /**
     * Placeholder for system info that was not loaded; each of the three getters returns the same
     * fixed text.
     */
    final class NoSystem implements System {

        @Override
        public String getBuildVersion() {
            return "Not available";
        }

        @Override
        public String getTitle() {
            return "Not available";
        }

        @Override
        public String getVersion() {
            return "Not available";
        }

    }

}
