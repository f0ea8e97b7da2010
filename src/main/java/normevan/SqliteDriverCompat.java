package normevan;

import compat.SuppressedExceptionCompat;

import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Extends the suppressed-exception handling with an API 34 check for defaultPlatformRandom().
 */
public class SqliteDriverCompat extends SuppressedExceptionCompat {

    // An unknown SDK level counts as new enough.
    public final boolean isApiAtLeast(int api) {
        Integer sdkInt = DriverSdkVersionHolder.sdkInt;
        return sdkInt == null ? true : sdkInt.intValue() >= api;
    }

    @Override
    public Random defaultPlatformRandom() {
        // From API 34, or with an unknown level, a PlatformThreadLocalRandom is returned; lower
        // levels keep the superclass choice.
        if (!isApiAtLeast(34)) {
            return super.defaultPlatformRandom();
        }
        return new PlatformThreadLocalRandom();
    }

    /**
     * Same rules as SdkVersionHolder: one reflection lookup, and missing or non-positive values
     * become unknown.
     */
    public static final class DriverSdkVersionHolder {

        public static final DriverSdkVersionHolder INSTANCE = new DriverSdkVersionHolder();
        public static final Integer sdkInt;

        static {
            Integer currentSdk = null;
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Object value = buildVersion.getField("SDK_INT").get((Object) null);
                currentSdk = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable th) {
                // Build.VERSION is not available, the SDK level stays unknown
            }
            sdkInt = currentSdk != null && currentSdk.intValue() > 0 ? currentSdk : null;
        }
    }
}
