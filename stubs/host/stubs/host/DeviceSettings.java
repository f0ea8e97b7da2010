// The host's part that Robolectric lacks: the device's ANDROID_ID (see the class comment).
package stubs.host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The host's part of a device's secure settings that Robolectric leaves empty: a device always has an
 * ANDROID_ID, which the app sends as its device id. Registered in robolectric.properties.
 */
@Implements(Settings.Secure.class)
public class DeviceSettings extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "5d1e9a7c3b2f4e60" : value;
    }
}
