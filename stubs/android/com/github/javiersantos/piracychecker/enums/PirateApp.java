package com.github.javiersantos.piracychecker.enums;

public final class PirateApp {
}
