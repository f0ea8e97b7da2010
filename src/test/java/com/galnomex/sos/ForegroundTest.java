package com.galnomex.sos;

import com.galnomex.sos.application.SosApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.caseentity.UserAuthEntity;
import app.feature.flags.SosPreferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app back in the foreground, through the process lifecycle that the manifest's startup provider starts.
 * The process lifecycle is one per process: surefire gives each test class its own JVM, and this one holds one test.
 */
public class ForegroundTest extends AppTest {

    @Test
    public void foregroundAfterTheRefreshIntervalReloadsTheAccount() {
        login(0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        server.db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("account").getAsJsonObject("links")
                .addProperty("faQs", "http://127.0.0.1:8765/pages/faq-2026");
        for (int days : new int[]{0, 2}) {
            main.pause().stop();
            shadowOf(main.get().getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process stops 700 ms after its last activity
            SosPreferences.getPrefs().edit().putLong(SosPreferences.getLastRefreshKey(), System.currentTimeMillis() - Duration.ofDays(days).toMillis()).commit();
            main.start().resume();
            await(() -> !SosApplication.getInstance().getLifecycleObserver().isRefreshingToken());
            String faq = ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler()
                    .getAuthentication().loadUser()).getLinks().getFaQs();
            assertEquals(days == 0 ? "http://127.0.0.1:8765/pages/faq" : "http://127.0.0.1:8765/pages/faq-2026", faq);
        }
    }
}
