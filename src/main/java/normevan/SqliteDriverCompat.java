package normevan;

import P2.c_2;

import compat.SuppressedExceptionCompat;

/**
 * Extends the suppressed-exception handling with an API 34 check for b().
 */
public class SqliteDriverCompat extends SuppressedExceptionCompat {

    // An unknown SDK level counts as new enough.
    public final boolean isApiAtLeast(int api) {
        Integer sdkInt = DriverSdkVersionHolder.sdkInt;
        return sdkInt == null ? true : sdkInt.intValue() >= api;
    }

    @Override
    public c_2 b() {
        // From API 34, or with an unknown level, a Q2.a_2 is returned; lower levels keep the
        // superclass choice.
        if (!isApiAtLeast(34)) {
            return super.b();
        }
        return new Q2.a_2();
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
