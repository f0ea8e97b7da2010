package com.melvitra.support.webservices.v2;

/**
 * Marker of a response that carries only its status, like DetailResponse and ListResponse.
 */
public interface PlainResponse {
}
