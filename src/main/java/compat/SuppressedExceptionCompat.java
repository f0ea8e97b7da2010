/*
 * Routes Kotlin's addSuppressed through Throwable.addSuppressed on API 19 and above and falls back
 * to the superclass below that. The SDK level is read once by reflection from
 * android.os.Build.VERSION in SdkVersionHolder's static initializer, so this class also loads on a
 * JVM without Android classes.
 */
package compat;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptionCompat extends PlatformImplementations {

    // An unknown SDK level counts as new enough.
    private final boolean isApiAtLeast(int api) {
        Integer sdkInt = SdkVersionHolder.sdkInt;
        return sdkInt == null ? true : sdkInt.intValue() >= api;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // For example sdkInt 18 takes the superclass path, while 19, higher, or unknown calls
        // cause.addSuppressed directly.
        if (!isApiAtLeast(19)) {
            super.addSuppressed(cause, exception);
            return;
        }
        cause.addSuppressed(exception);
    }

    /**
     * Its static initializer runs on first access, so the reflective lookup happens once per class
     * loader.
     */
    public static final class SdkVersionHolder {

        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer currentSdk = null;
            // Any Throwable, such as a missing class or field, leaves currentSdk null instead of
            // failing class initialization.
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Object value = buildVersion.getField("SDK_INT").get((Object) null);
                currentSdk = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                // Build.VERSION is not available, the SDK level stays unknown
            }
            // Zero or negative values are treated as unknown, so they also count as new enough.
            sdkInt = currentSdk != null && currentSdk.intValue() > 0 ? currentSdk : null;
        }
    }
}
