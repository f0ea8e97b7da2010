/*
 * Abstract holder that cannot be instantiated or subclassed outside its own body, because its only
 * constructor is private.
 */
package com.melvitra.support.data.webservice.definitions;

public abstract class ResponseCodeInfo {

    private ResponseCodeInfo() {

    }

}
