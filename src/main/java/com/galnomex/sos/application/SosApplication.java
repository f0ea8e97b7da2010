/*
 * Holds the app's process-wide objects. onCreate stores the Application in a static field, then
 * builds the tablet detector, the data repository, a navigator, a lifecycle observer bound to the
 * repository's authentication handler, and an event logger. Other code reaches these through
 * getInstance() and the getters, which return null until onCreate has run. getSession asks the
 * repository's authentication object whether a user is stored and, if so, loads it.
 */
package com.galnomex.sos.application;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.galnomex.sos.MainActivity;
import com.google.firebase.FirebaseApp;

import app.caseentity.UserAuthEntity;
import app.data.repository.DataRepository;
import repository.RepositoryFactory;
import app.util.EventLogger;
import app.util.TabletDetector;

public final class SosApplication extends Application {

    /**
     * Set in onCreate and null before then, so any static access that runs earlier sees null.
     */
    public static SosApplication instance;

    public DataRepository component;
    public EventLogger helper;
    public INavigator store;

    public MainActivity mainActivity;
    public TabletDetector notifier;

    public SosLifecycleObserver lifecycleObserver;

    public static SosApplication getInstance() {
        return instance;
    }

    public EventLogger getHelper() {
        return helper;
    }

    public TabletDetector getNotifier() {
        return notifier;
    }

    public DataRepository getComponent() {
        return component;
    }

    public UserAuthEntity getSession() {
        try {
            // Any exception ends in the catch and yields null, including the NullPointerException
            // thrown when the component is not yet built. Callers therefore cannot tell "no stored
            // user" from a failed load.
            return getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser()
                    ? getComponent().getAuthenticationHandler().getAuthentication().loadUser()
                    : null;
        } catch (Exception e) {
            return null;
        }
    }

    public SosLifecycleObserver getLifecycleObserver() {
        return lifecycleObserver;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public INavigator getStore() {
        return this.store;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCreate() {
        Log.d("SosApplication", "[onCreate] application is created.");
        super.onCreate();

        // Assigned before anything else is built, because SosDatabase.getDatabase reads
        // getInstance() for the application context and would fail on a null instance.
        instance = this;
        FirebaseApp.initializeApp(this);
        notifier = new TabletDetector(this);

        // Loads the native library before the repository is created on the next steps; if the
        // library is missing, System.loadLibrary throws and onCreate stops here.
        System.loadLibrary("sqlcipher");

        component = RepositoryFactory.INSTANCE.create(this);
        store = new Navigator();
        // Takes the repository's authentication handler, so it must come after the repository is
        // created.
        lifecycleObserver = new SosLifecycleObserver(component.getAuthenticationHandler());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        helper = EventLogger.create(this);
    }
}
