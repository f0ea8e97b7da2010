package app.viewmodel;

import N2.l_2;

import S2.b_2;

public final class KClassExtensionsKt {
    /**
     * The receiver must be non-null; its a() result is returned unchanged.
     */
    public static final <T> String qualifiedNameOf(b_2<T> classRef) {
        l_2.f(classRef, "<this>");
        return classRef.a();
    }
}
