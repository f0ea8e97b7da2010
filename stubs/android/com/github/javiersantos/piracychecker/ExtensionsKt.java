package com.github.javiersantos.piracychecker;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the library's Kotlin builder {@code context.piracyChecker { ... }}.
 */
public final class ExtensionsKt {

    private ExtensionsKt() {
    }

    /**
     * The context is ignored, while the library's builder passes it to the checker it creates.
     */
    public static PiracyChecker piracyChecker(Context context, Function1<? super PiracyChecker, Unit> init) {
        PiracyChecker checker = new PiracyChecker();
        init.invoke(checker);
        return checker;
    }
}
