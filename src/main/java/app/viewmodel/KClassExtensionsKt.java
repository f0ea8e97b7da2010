package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class KClassExtensionsKt {
    /**
     * The receiver must be non-null; its qualified name is returned unchanged.
     */
    public static final <T> String qualifiedNameOf(KClass<T> classRef) {
        Intrinsics.checkNotNullParameter(classRef, "<this>");
        return classRef.getQualifiedName();
    }
}
