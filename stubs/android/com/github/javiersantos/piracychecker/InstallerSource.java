package com.github.javiersantos.piracychecker;

public enum InstallerSource {
    GOOGLE_PLAY_STORE
}
