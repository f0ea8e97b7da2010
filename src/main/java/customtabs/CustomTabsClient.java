package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.support.customtabs.ICustomTabsService;

/**
 * The connected Custom Tabs service as CustomTabsServiceConnection hands it on, with its component
 * name and the application context.
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;
    public final Context appContext;

    CustomTabsClient(ICustomTabsService service, ComponentName componentName, Context appContext) {
        this.service = service;
        this.componentName = componentName;
        this.appContext = appContext;
    }
}
