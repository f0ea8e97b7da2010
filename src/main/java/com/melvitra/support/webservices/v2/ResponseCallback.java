/*
 * Package-private base whose empty ResponseInfo marker all three info interfaces extend.
 */
package com.melvitra.support.webservices.v2;

interface ResponseCallback {

    interface ResponseInfo {}
}
