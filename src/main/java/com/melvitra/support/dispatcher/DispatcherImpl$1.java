/*
 * Adapts a DispatchWebservice.SystemCallback to a Dispatcher.SystemInfoCallback. An error is
 * passed on as null system info. A success is passed on as a SystemInfo whose name, version and
 * build read through to the received System. The clock offset given on success is dropped.
 */
package com.melvitra.support.dispatcher;

class DispatcherImpl$1 implements DispatchWebservice.SystemCallback {

    public Dispatcher.SystemInfoCallback callback;

    @Override
    public void onError(final int errorCode, final String reason) {
        callback.onSystemInfo(null);
    }

    @Override
    public void onSuccess(final System system, final long offset) {
        callback.onSystemInfo(new Dispatcher.SystemInfo() {

            public String getBuild() {
                return system.getBuildVersion();
            }

            public String getName() {
                return system.getTitle();
            }

            public String getVersion() {
                return system.getVersion();
            }

            @Override
            public String toString() {
                // With title T, version V and build B this yields "T, version V, build B".
                return getName() + ", version " + getVersion() + ", build " + getBuild();
            }

        });
    }

}
