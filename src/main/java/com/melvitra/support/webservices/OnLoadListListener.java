/*
 * Deprecated, empty list-listener interface parameterized by an ApiModel subtype; no methods.
 */
package com.melvitra.support.webservices;

@Deprecated
@SuppressWarnings({"unused", "WeakerAccess"})
public interface OnLoadListListener<T extends ApiModel> {
}
