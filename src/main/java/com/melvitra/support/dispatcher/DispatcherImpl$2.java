/*
 * Result view over an InternalResult. It exposes the base URL and the system title, or "-" when no
 * system is set. toString joins the two.
 */
package com.melvitra.support.dispatcher;

final class DispatcherImpl$2 implements Dispatcher.Result {

    public DispatcherImpl.InternalResult result;

    public String getBaseUrl() {
        return result.baseUrl;
    }

    public String getSystemName() {
        if (result.system == null) {
            return "-";
        } else {
            return result.system.getTitle();
        }
    }

    @Override
    public String toString() {
        return "Result " + getBaseUrl() + ", title " + getSystemName();
    }

}
