package app.viewmodel;

import kotlin.reflect.KClass;

/**
 * The store key of a view model asked for without a key: the one ViewModelProvider gives it too.
 */
public final class ViewModelKeys {
    public static String defaultKey(KClass<?> modelClass) {
        String name = KClassExtensionsKt.qualifiedNameOf(modelClass);
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name;
    }
}
