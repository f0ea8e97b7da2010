package com.galnomex.sos.data.source.remote.common;

/**
 * A marker interface for a request specification.
 */
public interface RequestSpec {
}
