// Part of the stand-in for the licence checker, which no registry serves (see PiracyChecker; it always refuses).
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public abstract class PiracyCheckerCallback {

    public abstract void allow();

    public abstract void doNotAllow(PiracyCheckerError error, PirateApp app);
}
