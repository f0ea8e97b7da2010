/*
 * Subclasses androidx FileProvider without changes, so all of its file-sharing behavior comes from
 * the parent class.
 */
package com.galnomex.sos.common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}//class GenericFileProvider
