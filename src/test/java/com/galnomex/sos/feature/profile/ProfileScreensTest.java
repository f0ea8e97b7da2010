/*
 * Drives the profile tab of MainActivity and the screens reached from it under Robolectric, using
 * the login, await, click, nextStarted and layout helpers inherited from AppTest. Tests seed or
 * read the server's JSON database before and after driving the UI, so each check covers both what
 * the screen shows and what the server stored. A screen that another screen would start is built
 * by hand from the captured Intent, and its result is handed back with receiveResult. Each flow
 * across screens therefore runs as explicit, ordered steps.
 */
package com.galnomex.sos.feature.profile;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.AppTest;
import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.contactFSP.ContactFSPWebviewActivity;
import com.galnomex.sos.feature.doc.BankingActivity;
import com.galnomex.sos.feature.doc.DocWebviewActivity;
import com.galnomex.sos.feature.doc.DynamicDocWebviewActivity;
import com.galnomex.sos.feature.news.NewsWebviewActivity;
import com.galnomex.sos.feature.profile.inverter_codes.InverterCodeActivity;
import com.galnomex.sos.feature.profile.notification.NotificationActivity;
import com.galnomex.sos.feature.profile.notification.detail.NotificationDetailActivity;
import com.galnomex.sos.feature.profile.offline.OfflineAvailabilityActivity;
import com.galnomex.sos.feature.profile.recovery_key.RecoveryKeyActivity;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.GregorianCalendar;
import java.util.HexFormat;
import java.util.List;

import app.feature.flags.SosPreferences;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab and the screens it opens, against the stand-in server. */
public class ProfileScreensTest extends AppTest {
    /**
     * The web-screen tests build each expected URL by appending a path and query to this base, for
     * example PAGES + "news?webview=1&token=" + token.
     */
    private static final String PAGES = "http://127.0.0.1:8765/pages/";

    /** MainActivity logged in with the first company, on the profile tab. */
    private static ActivityController<MainActivity> profile() {
        // Login comes before setup so MainActivity is created with a session; the controller is
        // returned, not the activity, so the logout test can drive pause and resume.
        login(0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectMenuItem(R.id.navigation_profile);
        // Waiting for both the fragment field and its inflated view lets callers use requireView
        // straight away instead of racing the tab switch.
        await(() -> main.get().profileFragment != null && main.get().profileFragment.getView() != null);
        return main;
    }

    private static Intent awaitStarted() {
        // A one-element array lets the lambda keep the Intent it consumed; calling nextStarted
        // again would return the start after this one, not this one.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    @Test
    public void profileShowsAccountCompanyAndUnreadCount() {
        // The unread count comes from the seeded notifications, so the badge is checked against
        // the data rather than a fixed number.
        int unread = 0;
        for (JsonElement n : server.db.getAsJsonArray("notifications")) if (!n.getAsJsonObject().get("isRead").getAsBoolean()) unread++;
        // The first company loses its account number before the screen opens, so the whole test
        // runs on the no-account-number case that the tab switch later revisits.
        server.db.getAsJsonArray("companies").get(0).getAsJsonObject().remove("accountNumber");
        MainActivity main = profile().get();
        View v = main.profileFragment.requireView();
        TextView badge = v.findViewById(R.id.profile_out_badge);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), badge.getText().toString());
        View notifications = v.findViewById(R.id.profile_notifications);
        // The badge counts as beside the row when its top lies within the row's vertical span;
        // with a row top of 400 and height 56, any badge top from 400 to 455 passes.
        int row = topInWindow(notifications), badgeTop = topInWindow(badge);
        assertTrue(badgeTop >= row && badgeTop < row + notifications.getHeight()); // beside Notifications
        View news = v.findViewById(R.id.contact_status_text_view); // the seeded user has news waiting
        await(() -> news.getVisibility() == View.VISIBLE);
        topInWindow(news);
        assertTrue(news.getWidth() > 0 && news.getBackground() != null); // the mark shows: text and background
        assertEquals("Sunny Roofs Installations Ltd", ((TextView) v.findViewById(R.id.profile_out_id)).getText().toString());
        // The label's position is kept so the return trip to the tab can prove the layout lands in
        // the same place.
        int top = topInWindow(v.findViewById(R.id.profile_out_id));
        main.selectMenuItem(R.id.navigation_cases);
        main.selectMenuItem(R.id.navigation_profile); // back to the profile, for a company without an account number
        // Idling the main looper runs the pending work from both tab switches before the
        // fragment's view is read again.
        shadowOf(main.getMainLooper()).idle();
        View back = main.profileFragment.requireView();
        assertEquals("Sunny Roofs Installations Ltd", ((ButtonWidget) back.findViewById(R.id.profile_action_select_company)).getValue());
        assertEquals(top, topInWindow(back.findViewById(R.id.profile_out_id))); // the tab shows whole again
    }

    @Test
    public void openingANotificationMarksItReadAndShowsItsDetail() {
        login(0);
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_notifications);
        // The rows are addressed by position afterwards, so the test waits until all three seeded
        // notifications are bound.
        await(() -> rows.getChildCount() == 3);
        // newest first: N-1 (case message), N-3 (admin note), N-2
        assertEquals("New firmware for hybrid inverters", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_notification_text)).getText().toString());
        // Row 1 on screen is the third entry of the server array, index 2, because the list is
        // newest first; the click both starts the detail screen and leads to that entry being
        // marked read on the server.
        click(rows.getChildAt(1).findViewById(R.id.cardview_notification));
        Intent detail = nextStarted();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject n3 = server.db.getAsJsonArray("notifications").get(2).getAsJsonObject();
        await(() -> n3.get("isRead").getAsBoolean());

        // The detail screen is built from the captured Intent, so it gets exactly the extras the
        // list put in it; its text fills in later, hence the await.
        NotificationDetailActivity d = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        TextView message = d.findViewById(R.id.a_notification_detail_tv_message);
        await(() -> message.getText().length() > 0);
        assertEquals("Firmware 2.4 fixes the battery communication after updates.", message.getText().toString());
        assertEquals("New firmware for hybrid inverters", ((TextView) d.findViewById(R.id.a_notification_detail_tv_headline)).getText().toString());
    }

    @Test
    public void inverterCodeIsCopiedToTheClipboard() {
        login(0);
        InverterCodeActivity a = Robolectric.buildActivity(InverterCodeActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recycler_view_inverter_codes);
        // Waits for all three codes, then clicks the middle row and reads the clipboard's first
        // item back.
        await(() -> rows.getChildCount() == 3);
        click(rows.getChildAt(1).findViewById(R.id.cardview_inverter_code));
        assertEquals("73425", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void offlineAvailabilitySwitchesOnAndOffAndShowsTheLastSync() {
        login(0);
        // GregorianCalendar months count from zero, so month index 2 shows as 03 in the expected
        // sync text.
        SosPreferences.Companion.setOfflineAvailabilityLastSync(new GregorianCalendar(2024, 2, 5, 14, 30).getTimeInMillis());
        OfflineAvailabilityActivity a = Robolectric.buildActivity(OfflineAvailabilityActivity.class).setup().get();
        assertEquals("05.03.2024, 14:30", ((ButtonWidget) a.findViewById(R.id.a_offline_availability_et_sync)).getValue());
        SwitchCompat on = a.findViewById(R.id.a_offline_availability_sw);
        assertFalse(on.isChecked());
        // The switch is flipped on, then off; each pass waits until the preference matches and the
        // switch is enabled again before checking the stored user record and the switch state.
        for (boolean wanted : new boolean[] {true, false}) {
            click(on);
            await(() -> SosPreferences.Companion.isOfflineAvailable() == wanted && on.isEnabled());
            assertEquals(wanted, server.db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("offlineAvailability").get("isActive").getAsBoolean());
            assertEquals(wanted, on.isChecked());
        }
    }

    /** Opens a choice sheet with the button, ticks the row and closes the sheet. */
    private static void choose(FragmentActivity a, int button, int row) {
        click(a.findViewById(button));
        // Waits for the sheet to attach and then takes the last fragment added as the sheet.
        await(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> sheets = a.getSupportFragmentManager().getFragments();
        View sheet = sheets.get(sheets.size() - 1).requireView();
        click(sheet.findViewById(row));
        click(sheet.findViewById(R.id.action_close));
        // Waiting until no fragment remains makes sure the sheet is gone before the next choice or
        // field entry touches the form.
        await(() -> a.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * The inner edit text is focused before its text is set, as a user's typing would be.
     */
    private static void type(View field, String text) {
        ((EdittextWidget) field).getEditText().requestFocus();
        ((EdittextWidget) field).getEditText().setText(text);
    }

    @Test
    public void recoveryKeyIsGeneratedFromDeviceAccountSerialAndPin() throws Exception {
        login(0);
        RecoveryKeyActivity a = Robolectric.buildActivity(RecoveryKeyActivity.class).setup().get();
        choose(a, R.id.action_choose_device, R.id.device_datamanager_or_hybrid);
        choose(a, R.id.action_account_type, R.id.account_type_1);
        type(a.findViewById(R.id.in_serial_number_or_datalogger), "28136001");
        type(a.findViewById(R.id.pin_number), "1234");
        click(a.findViewById(R.id.action_generate_recovery_key));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog key = ShadowDialog.getLatestDialog();
        // the stand-in derives the key from device, account type (admin of this device type = 2) and pin
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("28136001:2:1234".getBytes(UTF_8));
        // Only the dialog's standard message view is read, so the key text must be its whole
        // message.
        assertEquals(HexFormat.of().withUpperCase().formatHex(hash, 0, 5), ((TextView) key.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void recoveryKeyRefusesATooShortPin() {
        login(0);
        RecoveryKeyActivity a = Robolectric.buildActivity(RecoveryKeyActivity.class).setup().get();
        // This test picks a different device and fills pin_all, not pin_number, then reads the
        // toast without any await, so the form must be rejected at once with no AlertDialog shown.
        choose(a, R.id.action_choose_device, R.id.device_argeno);
        choose(a, R.id.action_account_type, R.id.account_type_1);
        type(a.findViewById(R.id.in_serial_number_or_datalogger), "28136001");
        type(a.findViewById(R.id.pin_all), "12345");
        click(a.findViewById(R.id.action_generate_recovery_key));
        assertEquals(a.getString(R.string.recovery_key_form_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void webScreensLoadTheirPageWithTheUsersToken() {
        login(0);
        // The token is read from the session after login; both web screens must carry it as a
        // query parameter after webview=1.
        String token = SosApplication.getInstance().getSession().getToken();
        NewsWebviewActivity newsScreen = Robolectric.buildActivity(NewsWebviewActivity.class).setup().get();
        assertEquals(PAGES + "news?webview=1&token=" + token, shadowOf((WebView) newsScreen.findViewById(R.id.web_view)).getLastLoadedUrl());
        // spansWindowWidth checks the toolbar reaches across the whole window.
        assertTrue(spansWindowWidth(newsScreen.findViewById(R.id.toolbar))); // up arrow and title at the start
        WebView contact = Robolectric.buildActivity(ContactFSPWebviewActivity.class).setup().get().findViewById(R.id.web_view);
        assertEquals(PAGES + "contact?webview=1&token=" + token, shadowOf(contact).getLastLoadedUrl());
    }

    @Test
    public void acceptingTheDeclarationOfConsentOpensTheInverterCodes() {
        MainActivity main = profile().get();
        // the account has not accepted the inverter declaration yet
        click(main.profileFragment.requireView().findViewById(R.id.profile_inverter_codes));
        // awaitStarted is used because the start follows the click only after asynchronous work,
        // unlike the plain nextStarted calls elsewhere.
        Intent doc = awaitStarted();
        assertEquals(DynamicDocWebviewActivity.class.getName(), doc.getComponent().getClassName());
        DynamicDocWebviewActivity d = Robolectric.buildActivity(DynamicDocWebviewActivity.class, doc).setup().get();
        WebView web = d.findViewById(R.id.doc_show_or_update_webview);
        // Only the prefix is checked, so whatever query follows doc/2? may vary.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(PAGES + "doc/2?"));
        // the page sends the user back to the account's declaration address
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PAGES + "doc?Confirmed=true");
        assertTrue(d.isFinishing());
        // The two activities were built separately, so the document screen's result code and data
        // are handed to MainActivity by hand, which must then start InverterCodeActivity.
        shadowOf(main).receiveResult(doc, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals(InverterCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Picks the row's country in the sheet the button opens, from the list the server sends. */
    private static void pickCountry(BankingActivity a, int button, int row) {
        click(a.findViewById(button));
        await(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        // Unlike choose, this takes the first fragment, so the country sheet must be the only
        // fragment attached.
        View sheet = a.getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView rows = sheet.findViewById(R.id.doc_manual_filter_langs_list);
        // Waits until every country the server sends has a row, so the row index follows the
        // server's order.
        await(() -> rows.getChildCount() == server.db.getAsJsonArray("countries").size());
        click(rows.getChildAt(row).findViewById(R.id.item_doc_manual_filter_view));
        click(sheet.findViewById(R.id.doc_manual_filter_langs_close));
        await(() -> a.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** Next, then the declaration page answers: the document screen's result goes back to the form. */
    private static void answerDeclaration(BankingActivity a, String confirmed) {
        click(a.findViewById(R.id.action_next));
        // nextStarted is read without waiting, so clicking Next must start the document screen
        // synchronously.
        Intent doc = nextStarted();
        assertEquals(DocWebviewActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("u-100", doc.getStringExtra("ContactId"));
        DocWebviewActivity d = Robolectric.buildActivity(DocWebviewActivity.class, doc).setup().get();
        WebView web = d.findViewById(R.id.doc_show_or_update_webview);
        // The confirmed argument, "true" or "false", travels in the redirect URL's Confirmed
        // parameter.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://applications.vendor.example/DoC/Home?Confirmed=" + confirmed);
        // The document screen's result goes back to the form by hand, just as in the inverter-code
        // flow.
        shadowOf(a).receiveResult(doc, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
    }

    @Test
    public void bankDetailsAreSentOnlyOnceTheDeclarationIsAccepted() {
        login(0);
        // The form is opened with extra-show set, as the screen that reaches it would start it.
        BankingActivity a = Robolectric.buildActivity(BankingActivity.class,
                new Intent(app(), BankingActivity.class).putExtra("extra-show", true)).setup().get();
        int[] required = {R.id.in_company_name, R.id.in_surname, R.id.in_lastname, R.id.in_zip, R.id.in_city, R.id.in_vat,
                R.id.in_bankname, R.id.in_bankcode, R.id.in_accountnr, R.id.in_iban, R.id.in_swift, R.id.in_billing_zip,
                R.id.in_billing_city, R.id.in_billing_phone, R.id.in_billing_email};
        // Each required field gets its own resource entry name as text, for example in_iban
        // receives "in_iban", so the stored billing values below can be matched to their fields.
        for (int field : required) type(a.findViewById(field), a.getResources().getResourceEntryName(field));
        // Row 1 of the server's country list is expected to be Germany with id ct-de, and row 3
        // later becomes the billing country, Italy.
        pickCountry(a, R.id.action_country, 1);
        assertEquals("Germany", ((ButtonWidget) a.findViewById(R.id.action_country)).getValue());
        assertTrue(a.findViewById(R.id.toolbar).getGlobalVisibleRect(new Rect())); // the form stays in view
        // Every text field is filled, yet Next stays disabled until the billing country is picked
        // too.
        assertFalse(a.findViewById(R.id.action_next).isEnabled()); // the billing country is still missing
        pickCountry(a, R.id.action_billing_country, 3);
        assertTrue(a.findViewById(R.id.action_next).isEnabled());

        JsonObject user = server.db.getAsJsonArray("users").get(0).getAsJsonObject();
        // A refused declaration must show the error toast and must neither store billing data nor
        // close the form.
        answerDeclaration(a, "false");
        assertEquals(a.getString(R.string.banking_doc_accept_error), ShadowToast.getTextOfLatestToast());
        assertFalse(user.has("billing") || a.isFinishing());

        answerDeclaration(a, "true");
        // The form finishing is the sign that the billing data was sent and the account reloaded.
        await(a::isFinishing); // sent, and the account reloaded
        JsonObject billing = user.getAsJsonObject("billing");
        assertEquals("in_iban", billing.get("iban").getAsString());
        assertEquals("in_company_name", billing.get("companyName").getAsString());
        assertEquals("ct-de", billing.getAsJsonObject("address").get("countryId").getAsString());
        assertEquals("in_zip", billing.getAsJsonObject("address").get("zipCode").getAsString());
        assertEquals("Italy", billing.getAsJsonObject("billingAddress").get("countryName").getAsString());
        // Nothing in the form sets ebilling, so false is expected in the stored record.
        assertFalse(billing.get("ebilling").getAsBoolean());
    }

    @Test
    public void logoutOpensTheEndSessionPageThenShowsTheLogin() {
        ActivityController<MainActivity> main = profile();
        click(main.get().profileFragment.requireView().findViewById(R.id.logout));
        // Logout first opens an ACTION_VIEW intent whose path is the OIDC end-session endpoint.
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("/oidc/logout", tab.getData().getPath());
        main.pause().resume(); // back from the custom tab
        // The resume after returning from that view is what starts the login screen, finishes the
        // main screen and leaves no session.
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        assertNull(SosApplication.getInstance().getSession());
    }
}
