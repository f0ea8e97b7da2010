/*
 * Marker annotation with no members, kept in class files but not at runtime.
 */
package com.melvitra.support.data.webservice.definitions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ResponseType {

}
