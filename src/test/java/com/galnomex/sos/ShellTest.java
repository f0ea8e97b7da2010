/*
 * Checks the screens around the main one: the login form's button state and its refusal dialog, a
 * company choice the server refuses, and push intents that MainActivity turns into the screen they
 * name. Each test builds its activities with Robolectric and reaches the server through the app's
 * own threads, waiting on the main looper with await. Server data is changed in place to force a
 * refusal or to set a value the screen must show. Where one screen starts another, the started
 * intent is read with nextStarted and the next activity is built from it.
 */
package com.galnomex.sos;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.detailoverview.CaseDetailOverviewActivity;
import com.galnomex.sos.feature.profile.notification.detail.NotificationDetailActivity;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app shell behind the licence check: login refusals, the company choice, a push opening its screen. */
public class ShellTest extends AppTest {

    /**
     * The button follows both fields. It stays disabled while the password is empty, and again
     * while the email field holds installer instead of the full address.
     */
    @Test
    public void loginRefusesEmptyFieldAndWrongPassword() {
        AuthenticationActivity login = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        EditText email = login.findViewById(R.id.login_email), password = login.findViewById(R.id.login_password);
        View button = login.findViewById(R.id.login_button);
        email.setText(USER);
        assertFalse(button.isEnabled());
        password.setText("wrong");
        assertTrue(button.isEnabled());
        email.setText("installer");
        assertFalse(button.isEnabled());
        email.setText(USER);
        button.performClick();
        // The wrong password is refused by the server. The refusal arrives as a dialog whose
        // message text is read here, and the login screen stays open.
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Wrong user name or password.", message.getText().toString());
        assertFalse(login.isFinishing());
    }

    /**
     * The second company is taken away on the server only after the list has loaded, so the screen
     * still offers it. The server then refuses the choice; the screen shows the load error toast,
     * keeps row 0 selected and the session on c-1, and stays open.
     */
    @Test
    public void refusedCompanyChoiceKeepsTheChosenOne() {
        login(0);
        // The extra names c-1, the company login(0) already selected, as the current one. The
        // checks below expect that selection to survive the refusal.
        Intent intent = new Intent(app(), SelectCompanyActivity.class).putExtra("key-selected-company-id", "c-1");
        SelectCompanyActivity choice = Robolectric.buildActivity(SelectCompanyActivity.class, intent).setup().get();
        RecyclerView list = choice.findViewById(R.id.list_companies);
        await(() -> list.getAdapter().getItemCount() == 2);
        JsonArray companies = server.db.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("companyIds");
        // Removing index 1 from the user's companyIds now, after the adapter holds two rows,
        // leaves a row on screen that the server no longer accepts.
        companies.remove(1);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_item).performClick();
        // The choice is sent only after a 200 ms delay on the main looper, so the looper's clock
        // must move past it before any toast can appear.
        shadowOf(choice.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(choice.getString(R.string.error_company_load_error), ShadowToast.getTextOfLatestToast());
        assertTrue(choice.adapter.items.get(0).isSelected());
        assertFalse(choice.adapter.items.get(1).isSelected());
        assertEquals("c-1", SosApplication.getInstance().getSession().getSelectedCompany().getId());
        assertFalse(choice.isFinishing());
    }

    @Test
    public void adminPushOpensNotificationDetail() {
        // The time is built in the system zone and formatted with its offset. The detail screen
        // must therefore print the same day and 16:45, whichever zone the test runs in.
        ZonedDateTime sent = ZonedDateTime.of(2026, 12, 13, 16, 45, 0, 0, ZoneId.systemDefault());
        server.db.getAsJsonArray("notifications").get(2).getAsJsonObject()
                .addProperty("date", sent.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))); // N-3
        login(0);
        // An Admin action with a notification id makes MainActivity start
        // NotificationDetailActivity for N-3, the notification whose date was just set.
        Intent push = new Intent(app(), MainActivity.class).putExtra("action", "Admin").putExtra("datasetId", "N-3");
        Robolectric.buildActivity(MainActivity.class, push).setup();
        Intent next = nextStarted();
        assertEquals(NotificationDetailActivity.class.getName(), next.getComponent().getClassName());
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, next).setup().get();
        TextView headline = detail.findViewById(R.id.a_notification_detail_tv_headline);
        // The headline loads from the server after setup, so the test waits for its text before
        // reading the date.
        await(() -> headline.getText().toString().equals("New firmware for hybrid inverters"));
        assertEquals("13.12.2026, 16:45", ((TextView) detail.findViewById(R.id.a_notification_detail_tv_date)).getText().toString());
    }

    /**
     * Each push action names case SC-0101 and must open its detail with the matching tab checked.
     * Rebuilding the options menu afterwards must leave that tab checked.
     */
    @Test
    public void casePushOpensItsTabAndTheMenuKeepsIt() {
        login(0);
        String[][] pushes = {{"NewMessage", "tab_messages"}, {"Shipping", "tab_delivery"}};
        for (String[] push : pushes) {
            Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)
                    .putExtra("action", push[0]).putExtra("datasetId", "SC-0101")).setup();
            CaseDetailOverviewActivity detail = Robolectric.buildActivity(CaseDetailOverviewActivity.class, nextStarted()).setup().get();
            // caseItem stays null until the case has loaded, and the menu is rebuilt only after
            // that.
            await(() -> detail.caseItem != null);
            detail.invalidateOptionsMenu();
            shadowOf(detail.getMainLooper()).idle();
            MaterialButtonToggleGroup tabs = detail.findViewById(R.id.toggle_group);
            assertEquals(push[1], app().getResources().getResourceEntryName(tabs.getCheckedButtonId()));
        }
    }
}
