package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import android.support.customtabs.ICustomTabsService;

/**
 * Abstract {@link ServiceConnection} that hands the connected service on as a {@link CustomTabsClient}.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * Must be set through setApplicationContext before the service connects, because
     * onServiceConnected throws when it is still null.
     */
    public Context appContext;
    public void setApplicationContext(Context context) {
        this.appContext = context;
    }

    /**
     * Used to inform the client that the service has been connected.
     * @param name The component name of the connected service.
     * @param client The {@link CustomTabsClient} to communicate with the service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
                                                      CustomTabsClient client);

    /**
     * Maps to {@link ServiceConnection#onServiceConnected(ComponentName, IBinder)}
     * {@inheritDoc}
     */
    @Override
    public final void onServiceConnected(ComponentName componentName,
                                         IBinder iBinder) {
        if (appContext == null)
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        // The raw binder is wrapped through the Stub and handed on with the component name, so
        // subclasses only ever see a CustomTabsClient.
        onCustomTabsServiceConnected(componentName, new CustomTabsClient(ICustomTabsService.Stub.asInterface(iBinder), componentName, appContext) {});
    }
}
