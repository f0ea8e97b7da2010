package com.galnomex.sos;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;
import com.galnomex.sos.startup.StartupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static StubServer server;

    @BeforeClass public static void up() throws Exception { server = StubServer.start(StubServer.PORT); }
    @AfterClass public static void down() { server.stop(); }

    static void await(BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    @Test public void startRefusesBehindLicence() throws Exception {
        StartupActivity a = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("startup finishing: " + a.isFinishing());
        assertTrue(a.isFinishing());
    }
}
