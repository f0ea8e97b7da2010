/*
 * Walks through the app's start the way a user would and prints a START line for each screen it
 * reaches. The first test builds the activity that the launch intent names. It checks that this
 * activity finishes without starting any other screen. The second test fills in the login form,
 * picks the second company from the choice list and then steps through every bottom navigation tab
 * of the main screen. Each screen after the login is built from the intent the previous screen
 * started, which nextStarted returns, so the steps must run in this order.
 */
package com.galnomex.sos;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.CaseOverviewFragment;
import com.galnomex.sos.feature.devicedata.start.DeviceDataFragment;
import com.galnomex.sos.feature.manual.ManualFragment;
import com.galnomex.sos.feature.profile.ProfileFragment;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;
import com.galnomex.sos.feature.troubleshoot.TroubleshootFragment;
import com.galnomex.sos.startup.StartupActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as users run it (README, "Start"): the launcher through the application's onCreate, then, behind
 * the licence check, each screen from the login on; one "START" line per screen reached.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStartTest extends AppTest {

    /**
     * Prints one START line per screen. The tests call it right after a screen is built or shown,
     * so the output lists the screens in the order the run reached them.
     */
    static void reached(String screen) {
        System.out.println("START " + screen);
    }

    /**
     * The launch intent resolves to StartupActivity. Built with that intent, it finishes during
     * setup and starts nothing. The application object Robolectric created is the same one that
     * SosApplication.getInstance returns.
     */
    @Test
    public void launcherRefusesBehindLicence() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());
        StartupActivity start = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        assertSame(app(), SosApplication.getInstance());
        // A finishing activity together with a null next intent is how the refusal shows: the
        // launcher closes itself without opening the login or any other screen.
        assertTrue(start.isFinishing());
        assertNull(nextStarted());
        reached("launcher StartupActivity: refused by the licence check, nothing opened");
    }

    /**
     * Login, company choice and main screen are each built from the intent the previous screen
     * started. Each await on isFinishing must therefore come before the next nextStarted call, or
     * that call could still return null.
     */
    @Test
    public void loginReachesMainWithFiveTabs() {
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        reached("login (behind the licence check)");
        ((EditText) login.findViewById(R.id.login_email)).setText(USER);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        // The click starts the login on the app's threads. The await idles the main looper until
        // the answer has closed the login screen.
        login.findViewById(R.id.login_button).performClick();
        await(login::isFinishing);

        SelectCompanyActivity choice = Robolectric.buildActivity(SelectCompanyActivity.class, nextStarted()).setup().get();
        RecyclerView list = choice.findViewById(R.id.list_companies);
        // The company list fills from the server asynchronously, so both rows must be there before
        // position 1 can be tapped.
        await(() -> list.getAdapter().getItemCount() == 2);
        reached("company choice: " + choice.adapter.items.get(0).getCompany().getTitle() + ", "
                + choice.adapter.items.get(1).getCompany().getTitle());
        // A RecyclerView creates view holders only during layout. Without this call,
        // findViewHolderForAdapterPosition(1) would return null.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_item).performClick();
        shadowOf(choice.getMainLooper()).idleFor(Duration.ofMillis(200)); // the choice is sent after 200 ms
        await(choice::isFinishing);
        // Row 1 of the list is the company with id c-2, so after the choice the session holds that
        // company.
        assertEquals("c-2", SosApplication.getInstance().getSession().getSelectedCompany().getId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        Class<?>[] shows = {TroubleshootFragment.class, CaseOverviewFragment.class, DeviceDataFragment.class,
                ManualFragment.class, ProfileFragment.class};
        assertEquals(5, tabs.getMenu().size());
        // Tab index i must show shows[i]. The sequence ends on 0 again to check that coming back
        // to the first tab shows its fragment once more.
        for (int i : new int[]{0, 1, 2, 3, 4, 0}) {
            MenuItem tab = tabs.getMenu().getItem(i);
            assertNotNull(tab.getIcon());
            tabs.setSelectedItemId(tab.getItemId());
            // Idling runs the fragment transaction that the selection queued, so the container
            // holds the new fragment when it is read.
            shadowOf(main.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(shows[i], shown.getClass());
            reached("main screen, tab " + tab.getTitle() + ": " + shown.getClass().getSimpleName());
        }
    }
}
