/*
 * Marker type with no members, parameterised by an ApiModel subtype.
 */
package com.melvitra.support.webservices.v2;

import com.melvitra.support.webservices.ApiModel;

public interface DetailResponse<T extends ApiModel> {
}
