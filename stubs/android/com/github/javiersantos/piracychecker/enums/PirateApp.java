// Part of the stand-in for the licence checker, which no registry serves (see PiracyChecker; it always refuses).
package com.github.javiersantos.piracychecker.enums;

public final class PirateApp {
}
