/*
 * Declares nothing but a private constructor, so no code outside this class can extend or
 * instantiate it.
 */
package com.melvitra.support.application;

abstract class Connection {

    private Connection(){}
}
