/*
 * Abstract class with only a private constructor, so it cannot be instantiated.
 */
package com.melvitra.support.dispatcher;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class Dispatching {

    private Dispatching() {

    }

}
