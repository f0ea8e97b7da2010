/*
 * Drives the troubleshoot and device data tabs of MainActivity under Robolectric against the test
 * server, checking both the screen and the records kept in server.db. Before each test, open()
 * clears the static presenter and the offline preference, logs in and builds a fresh MainActivity.
 * Text is entered through helpers that advance both wall-clock and looper time, since the serial
 * lookup waits on both. openSteps chains the serial or product group, the state code and the steps
 * sheet, and lastSolve flattens the newest stored solve into one string for comparison.
 */
package com.galnomex.sos.feature.troubleshoot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.galnomex.sos.AppTest;
import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.feature.devicedata.result.DeviceDataResultActivity;
import com.galnomex.sos.feature.devicedata.result.SystemStatusActivity;
import com.galnomex.sos.feature.devicedata.start.DeviceDataWrapperActivity;
import com.galnomex.sos.feature.productgroup.ProductGroupBottomSheetFragment;
import com.galnomex.sos.feature.troubleshoot.steps.StepsBottomSheetFragment;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.casecreate.CaseEditFragment;
import app.feature.flags.SosPreferences;
import app.troubleshoot.TroubleshootPresenter;
import stubs.server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The troubleshoot tab of the main screen against the stand-in server. */
public class TroubleshootScreensTest extends AppTest {
    /**
     * Rebuilt before each test; the offline database test builds its own and replaces both fields.
     */
    MainActivity main;
    TroubleshootFragment tab;

    @Before
    public void open() {
        // The presenter lives in a static field, so it is nulled to keep an earlier test's state
        // out of this one.
        TroubleshootPresenter.instance = null;
        // The preferences are held in a static: the offline switch of an earlier test stays on.
        SosPreferences.Companion.setOfflineAvailable(false);
        login(0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = main.troubleshootFragment;
    }

    /** The serial lookup waits half a second of the looper's time and of the wall clock's. */
    static void idle(long ms) {
        try {
            // The sleep covers waits measured on the wall clock; idleFor then moves the paused
            // main looper by the same span so delayed tasks run.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void type(EdittextWidget field, String text) {
        field.getEditText().requestFocus();
        field.getEditText().setText(text);
        // 600 ms clears the half-second lookup wait with 100 ms to spare, so the lookup's result
        // is in place when type returns.
        idle(600);
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself offline; otherwise a connected Wi-Fi
        // network is reported.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Clicks the clickable view that shows the text, or holds the one that does. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle(100);
    }

    <T extends Fragment> T shown(Class<T> type) {
        // Returns the first attached fragment of the given type or null, which lets callers poll
        // for a sheet with await.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Enters the serial number, or picks the product group when there is none, then the state code. */
    StepsBottomSheetFragment openSteps(String serial, String stateCode, String group) {
        // With a serial, the lookup fills the product group itself and the await confirms it;
        // without one, the group is picked by its label in the sheet.
        if (serial != null) {
            type(tab.serialNumberIn, serial);
            type(tab.stateCodeIn, stateCode);
            await(() -> group.equals(tab.productGroupAction.getValue()));
        } else {
            tab.productGroupAction.performClick();
            await(() -> shown(ProductGroupBottomSheetFragment.class) != null);
            View sheet = shown(ProductGroupBottomSheetFragment.class).requireView();
            click(sheet, group);
            sheet.findViewById(R.id.close_button).performClick();
            type(tab.stateCodeIn, stateCode);
        }
        // The Next editor action on the state code field is what opens the steps sheet.
        tab.stateCodeIn.getEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT);
        await(() -> shown(StepsBottomSheetFragment.class) != null);
        StepsBottomSheetFragment steps = shown(StepsBottomSheetFragment.class);
        // The main action starts the steps; the half-second idle lets the first step show before
        // the caller reads it.
        steps.requireView().findViewById(R.id.troubleshoot_main_action).performClick();
        idle(500);
        return steps;
    }

    /** The last solve the server keeps, as "productGroupId serialnumber stateCode stepIndex offlineCreated". */
    String lastSolve() {
        JsonArray solves = server.db.getAsJsonArray("solves");
        // An empty array gives an empty string, which matches no expected value here, so awaits on
        // it keep polling.
        if (solves.isEmpty()) return "";
        JsonObject o = solves.get(solves.size() - 1).getAsJsonObject();
        StringBuilder b = new StringBuilder();
        // Values go through JsonElement.toString, so strings keep their quotes and numbers do not,
        // for example "pg-1" "28136001" "102" 0 "false"; a missing key appends null.
        for (String k : new String[] {"productGroupId", "serialnumber", "stateCode", "stepIndex", "offlineCreated"}) b.append(o.get(k)).append(' ');
        return b.toString().trim();
    }

    @Test
    public void serialFindsProductGroupAndShortOneIsRefused() {
        // Seven digits is too short: the field keeps the primary color and no product group is
        // filled in.
        type(tab.serialNumberIn, "2813600");
        type(tab.stateCodeIn, "");
        assertEquals(app().getColor(R.color.color_primary), tab.serialNumberIn.getValueTextColor());
        assertEquals("", tab.productGroupAction.getValue());
        // a serial number the server knows no device for gets a message that says so
        type(tab.serialNumberIn, "99999999");
        type(tab.stateCodeIn, "");
        // Waits for a dialog whose window holds the not-found title, then checks its body text as
        // well.
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Device not found") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No device could be found for this serial number."));
        type(tab.serialNumberIn, "28136001");
        type(tab.stateCodeIn, "");
        // A known eight-digit serial fills the group from the server's device record.
        await(() -> "String inverters".equals(tab.productGroupAction.getValue()));
    }

    /** Where the tab's form sits in the window. */
    int formTop() {
        return topInWindow(tab.requireView().findViewById(R.id.container));
    }

    @Test
    public void formStaysWholeAfterTabSwitchAndClosedSheet() {
        int top = formTop();
        main.selectMenuItem(R.id.navigation_cases);
        idle(100);
        // After switching away and back, and again after the sheet closes, the form must sit at
        // the same top.
        main.selectMenuItem(R.id.bottomNavigationHome);
        idle(100);
        assertEquals(top, formTop());
        tab.productGroupAction.performClick();
        await(() -> shown(ProductGroupBottomSheetFragment.class) != null);
        View sheet = shown(ProductGroupBottomSheetFragment.class).requireView();
        click(sheet, "String inverters");
        sheet.findViewById(R.id.close_button).performClick();
        idle(500);
        assertEquals(top, formTop());
    }

    @Test
    public void fieldsShowTheLabelsAndHintTheLayoutGives() {
        for (int label : new int[] {R.string.serial_number_label, R.string.troubleshoot_product_group_label, R.string.troubleshoot_state_code_label})
            assertNotNull(find(tab.requireView(), app().getString(label)));
        assertEquals(app().getString(R.string.troubleshoot_state_code_hint), tab.stateCodeIn.getEditText().getHint().toString());
    }

    @Test
    public void groupAndStateCodeOpenSteps() {
        StepsBottomSheetFragment steps = openSteps(null, "102", "String inverters");
        await(() -> find(steps.requireView(), "Check the grid voltage") != null);
        // The steps pager holds two pages for this group and state code.
        assertEquals(2, steps.pagerAdapter.getCount());
    }

    @Test
    public void solvedReachesServerAndOfflineIsSentLater() {
        // The online solve reaches the server at once with stepIndex 0 and offlineCreated false.
        click(openSteps("28136001", "102", "String inverters").requireView(), "Solved");
        await(() -> app().getString(R.string.troubleshoot_solved).contentEquals(tab.solveSuccessOut.getText()));
        assertEquals("\"pg-1\" \"28136001\" \"102\" 0 \"false\"", lastSolve());

        // With offline availability on and the network cut after the steps load, Solved is kept on
        // the device, and the server's last solve is still the first one, with state code 102.
        SosPreferences.Companion.setOfflineAvailable(true);
        StepsBottomSheetFragment steps = openSteps("28136002", "567", "String inverters");
        online(false);
        click(steps.requireView(), "Solved");
        await(() -> app().getString(R.string.troubleshoot_solved_offline).contentEquals(tab.solveSuccessOut.getText()));
        assertTrue(lastSolve().contains("102"));
        online(true);
        main.selectMenuItem(2131361878);
        // Once back online and after the menu item is selected, the queued solve must reach the
        // server marked offlineCreated true.
        await(() -> lastSolve().equals("\"pg-1\" \"28136002\" \"567\" 0 \"true\""));
    }

    @Test
    public void contactOpensCaseFormWithDevice() {
        // Contact support must open the case form with the device's serial and group filled in.
        click(openSteps("31245007", "306", "Hybrid inverters").requireView(), "Contact support");
        await(() -> shown(CaseEditFragment.class) != null);
        View form = shown(CaseEditFragment.class).requireView();
        await(() -> find(form, "31245007") != null && find(form, "Hybrid inverters") != null);
    }

    /** Searches the serial number on the device data tab; the request of the result screen it starts, or null. */
    Intent searchDeviceData(String serial) {
        main.selectMenuItem(2131361898);
        idle(100);
        main.deviceDataFragment.serialNumberIn.setValue(serial);
        main.deviceDataFragment.requireView().findViewById(R.id.device_data_search).performClick();
        // Reads the next start-for-result without waiting; null means the search started nothing,
        // as for a seven-digit serial.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void systemRowHasItsArrowOnlyWithALinkAndDeviceDataToolbarsSpanTheWidth() {
        DeviceDataResultActivity unlinked = Robolectric.buildActivity(DeviceDataResultActivity.class, searchDeviceData("28136002")).setup().get();
        await(() -> find(unlinked.getWindow().getDecorView(), "Farm barn west") != null);
        idle(500); // the device has no datalogger, so no system link comes
        assertFalse(unlinked.findViewById(R.id.system_name_arrow_icon).isShown());
        DeviceDataResultActivity linked = Robolectric.buildActivity(DeviceDataResultActivity.class, searchDeviceData("28136001")).setup().get();
        await(() -> linked.findViewById(R.id.system_name_arrow_icon).isShown());
        click(linked.findViewById(R.id.system_name_out));
        // Clicking the system name starts the system status screen, which is built here from that
        // Intent.
        SystemStatusActivity system = Robolectric.buildActivity(SystemStatusActivity.class, nextStarted()).setup().get();
        assertTrue(spansWindowWidth(system.findViewById(R.id.toolbar)));
        // the device data screen that a case's device opens
        DeviceDataWrapperActivity wrapper = Robolectric.buildActivity(DeviceDataWrapperActivity.class,
                new Intent(app(), DeviceDataWrapperActivity.class).putExtra("extra-serialnumber", "28136001")).setup().get();
        assertTrue(spansWindowWidth(wrapper.findViewById(R.id.toolbar)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void deviceDataShowsProductAndWarrantyAndLeadsToTroubleshooting() {
        // A seven-digit serial starts no result screen.
        assertNull(searchDeviceData("2813600"));
        assertNotNull(find(main.deviceDataFragment.requireView(), app().getString(R.string.serial_number_label))); // the label the layout gives
        Intent request = searchDeviceData("28136001");
        DeviceDataResultActivity result = Robolectric.buildActivity(DeviceDataResultActivity.class, request).setup().get();
        View screen = result.getWindow().getDecorView();
        await(() -> find(screen, "String inverters") != null);
        // The warranty date shown is 2400 days from today in dd.MM.yyyy, so the expected text
        // moves with the clock.
        assertNotNull(find(screen, LocalDate.now().plusDays(2400).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
        assertNotNull(find(screen, "240.100201"));
        // the manual rows show under their header, not hidden below the folded actions
        await(() -> find(screen, "SX installation manual.pdf") != null);
        // getGlobalVisibleRect is true only if part of the row is on screen in the 360 by 640 dp
        // window the Config sets.
        assertTrue(find(screen, "SX installation manual.pdf").getGlobalVisibleRect(new Rect()));

        result.findViewById(R.id.button_troubleshoot).performClick();
        // The troubleshoot button finishes with result code 200; that code is handed to
        // MainActivity by hand, and the troubleshoot tab then fills the serial and group.
        assertEquals(200, shadowOf(result).getResultCode());
        shadowOf(main).receiveResult(request, 200, null);
        idle(600);
        await(() -> "String inverters".equals(main.troubleshootFragment.productGroupAction.getValue()));
        assertEquals("28136001", main.troubleshootFragment.serialNumberIn.getValue());
    }

    @Test
    public void offlineDatabaseIsDownloadedAndReadOffline() throws Exception {
        // Clearing the stored hash and last sync, and turning offline mode on before a new
        // MainActivity is built, makes the app download the database; a non-empty hash marks the
        // download done.
        SosPreferences.Companion.setOfflineDbHashCode("");
        SosPreferences.Companion.setOfflineAvailabilityLastSync(0);
        SosPreferences.Companion.setOfflineAvailable(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = main.troubleshootFragment;
        await(() -> !SosPreferences.Companion.getOfflineDbHashCode().isEmpty());
        // With the server stopped and no network, the steps must come from the downloaded
        // database.
        server.stop();
        online(false);
        try {
            StepsBottomSheetFragment steps = openSteps(null, "102", "String inverters");
            await(() -> find(steps.requireView(), "The grid voltage is above the allowed range.") != null);
        } finally {
            // The server is restarted in finally so later tests find it on the fixed port even if
            // the steps check fails.
            server = StubServer.start(StubServer.PORT);
        }
    }
}
