/*
 * Empty abstract type whose only member is a public no-argument constructor.
 */
package com.melvitra.support.application;

abstract class UserState {

    public UserState() {
    }
}
