/*
 * Exposes one static, publicly assignable UiNavigator that every CoreActivity fetches through the
 * getter, which returns it unchanged and returns null if it was never set.
 */
package com.melvitra.support.application;

import com.melvitra.support.application.navigation.UiNavigator;

abstract class Navigation {

    public static UiNavigator navigator;

    private Navigation() {
    }

    public static UiNavigator getNavigator() {
        return navigator;
    }

}
