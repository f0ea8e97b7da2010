/*
 * Drives the cases tab of MainActivity and the sheets and activities it opens, as a user would. It
 * checks the results both on screen and in the server's JSON data. The helpers build on one
 * another: settle moves the clock and the main looper until a condition holds, and shown waits for
 * a fragment's view. row, click and tap use these to press a list row or a labelled view.
 * casesTab, pickState, createSheet and addDevices then compose them into the steps the tests
 * share. Tests that add drafts give them ids of their own, so the seeded draft stays for the other
 * tests.
 */
package com.galnomex.sos.feature.cases;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.AppTest;
import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.feature.cases.detailoverview.CaseDetailOverviewActivity;
import com.galnomex.sos.feature.cases.detailoverview.delivery.CaseDeliveryFragment;
import com.galnomex.sos.feature.cases.detailoverview.delivery.detail.CaseDeliveryDetailActivity;
import com.galnomex.sos.feature.cases.detailoverview.messages.ObriTraFragment;
import com.galnomex.sos.feature.cases.statefilter.CaseStateFilterBottomSheetFragment;
import com.galnomex.sos.feature.doc.langselect.LanguageBottomSheetFragment;
import com.galnomex.sos.feature.productgroup.ProductGroupBottomSheetFragment;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.casedetail.DeviceDataSheetFragment;
import app.casecreate.CaseEditFragment;
import app.casecreate.DeviceListFragment;
import app.casecreate.PhoneEntryFragment;
import app.cases.DataItem;
import app.cases.ListItem;
import app.cases.ListItemBase;
import app.feature.flags.SosPreferences;
import app.obritra.IndexedMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cases tab and the screens it opens, against the stand-in server. */
public class CaseScreensTest extends AppTest {
    /**
     * Every test in this class starts logged in with the first company.
     */
    @Before
    public void in() {
        login(0);
    }

    /**
     * Waits for the app's threads and the main looper, whose clock moves 7 ms a round: the app's
     * debounced loads run only when the clock is past their delay, as it is on a device.
     */
    static void settle(BooleanSupplier c) {
        // Each round moves the system clock by 7 ms, idles the main looper and sleeps 20 ms for
        // the app's worker threads. 3000 rounds give 21 seconds of app time and at least 60
        // seconds of real time before the test fails.
        for (int round = 0; !c.getAsBoolean(); round++) {
            assertTrue("timed out", round < 3000);
            ShadowSystemClock.advanceBy(Duration.ofMillis(7));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Builds a fresh MainActivity and switches to the cases tab. The fragment and its adapter
     * appear asynchronously, so the method waits for both before returning the fragment.
     */
    static CaseOverviewFragment casesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMenuItem(R.id.navigation_cases);
        settle(() -> main.caseOverviewFragment != null && main.caseOverviewFragment.adapter != null);
        return main.caseOverviewFragment;
    }

    /**
     * Collects the ids of the rows in list order from the two row kinds that carry one. Rows of
     * other kinds add nothing, and callers turn an index here into an adapter position by adding
     * one.
     */
    static List<String> ids(CaseOverviewFragment f) {
        List<String> ids = new ArrayList<>();
        for (ListItem i : f.adapter.items) {
            if (i instanceof ListItemBase) ids.add(((ListItemBase) i).getItem().getId());
            if (i instanceof DataItem) ids.add(((DataItem) i).getData().getItemId());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        Fragment[] found = new Fragment[1];
        settle(() -> {
            for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return (T) found[0];
    }

    /**
     * Scrolls first because a RecyclerView has view holders only for positions it has laid out.
     * The click then goes to the row's item view.
     */
    static void row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A tap; the idle lets ButterKnife's click debouncing take the next tap. */
    protected static void click(View v) {
        // performClick returns false when no click listener ran, so assertTrue fails the test on a
        // tap that does nothing.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view the window shows with this label where a finger would: the touch goes to whatever takes it there. */
    static void tap(View window, String label) {
        View v = find(window.getRootView(), label);
        assertNotNull(label, v);
        int[] at = placeInWindow(v);
        // The centre is the view's window position plus half its size, taken in the 1080 x 1920
        // layout that placeInWindow makes.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share their start time, and the up comes 50 ms later, as a quick tap would.
        // The 300 ms idle then runs the click that the up posts.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The window of the dialog shown last, once it shows this message. */
    static View dialogSaying(String message) {
        // The message must be one of the shown text views under the dialog's decor view, so a
        // dialog that is still opening, or one showing another text, does not end the wait.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((EdittextWidget) root.findViewById(id)).setValue(text);
    }

    /**
     * Looks a case up in the server's cases array by itemId and returns null when none matches.
     */
    static JsonObject serverCase(String id) {
        for (JsonElement c : server.db.getAsJsonArray("cases")) if (c.getAsJsonObject().get("itemId").getAsString().equals(id)) return c.getAsJsonObject();
        return null;
    }

    /**
     * The state filter opens from the first row of the case list. position is the row picked in
     * the sheet's state list, and the list changes once the sheet's close control is pressed.
     */
    static void pickState(CaseOverviewFragment f, int position) {
        settle(() -> f.caseList.findViewHolderForAdapterPosition(0) != null);
        click(f.caseList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.filterStatusAction));
        CaseStateFilterBottomSheetFragment sheet = shown(f.getParentFragmentManager(), CaseStateFilterBottomSheetFragment.class);
        row(sheet.getView().findViewById(R.id.case_state_filter_list), position);
        click(sheet.getView().findViewById(R.id.confirmation_close));
    }

    @Test
    public void listPagesAndFiltersByState() {
        // Before any state is picked, SC-0103 is missing. Picking position 0 brings it in, and the
        // scroll loads SC-0105. Position 3 then lists draft-0001 and no longer SC-0101.
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).containsAll(List.of("SC-0101", "SC-0102", "SC-0106")));
        assertFalse(ids(f).contains("SC-0103"));
        pickState(f, 0);
        settle(() -> ids(f).contains("SC-0103"));
        // scrolling down loads the second page, with the oldest case of the date window
        f.scrollListener.onScrolled(f.caseList, 0, 100);
        settle(() -> ids(f).containsAll(List.of("SC-0101", "SC-0103", "SC-0105", "SC-0106")));
        pickState(f, 3);
        settle(() -> ids(f).contains("draft-0001"));
        assertFalse(ids(f).contains("SC-0101"));
    }

    /** The create sheet opened by "+", with a title, a datalogger id and a failure description typed in. */
    static CaseEditFragment createSheet(CaseOverviewFragment f, String description) {
        // emailInput receives the title and nameInput the datalogger id. The created case later
        // stores them as caseTitle and dataloggerId, with 240.100201 becoming 240100201.
        click(f.createAction);
        CaseEditFragment edit = shown(f.getParentFragmentManager(), CaseEditFragment.class);
        edit.binding.emailInput.setValue("Roof 7 inverters");
        edit.binding.nameInput.setValue("240.100201");
        if (description != null) {
            // The description sheet is opened by tapping the field's label. A null description
            // skips all this and leaves the required field empty, which the incomplete case test
            // relies on.
            tap(edit.getView(), "Failure description (required)");
            FailureDescriptionBottomSheetFragment sheet = shown(f.getParentFragmentManager(), FailureDescriptionBottomSheetFragment.class);
            TextView in = sheet.getView().findViewById(R.id.enquiry_in);
            in.setText(description);
            // Called for its layout: it measures and lays out the window, so the widths and tops
            // compared next hold real values.
            topInWindow(in); // the field spans the sheet under its title
            assertTrue(in.getWidth() > sheet.getView().getWidth() * 0.8 && in.getTop() > sheet.getView().findViewById(R.id.dialog_title).getTop());
            tap(sheet.getView(), "Save");
        }
        return edit;
    }

    /** Types a serial number into the device sheet and moves on from the keyboard; the sheet looks the device up. */
    static void enterSerial(PhoneEntryFragment phone, String serial) {
        // Focus first, then the value, then the keyboard's next action. The wait ends once the
        // presenter reports the entered serial number as valid.
        phone.binding.input.getEditText().requestFocus();
        phone.binding.input.setValue(serial);
        phone.binding.input.getEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        settle(() -> phone.presenter.isPhoneValid());
    }

    /** Adds devices through the device sheet: serial number, then state code, one after the other. */
    static void addDevices(CaseEditFragment edit, String... serialsAndCodes) {
        // Arguments come in pairs, serial number then state code. Every pair but the last is added
        // with addPrimary so the sheet stays open for the next one; the last is added with
        // firstButton, the sheet's save button. For four arguments the case must end with 4 / 2 =
        // 2 devices.
        click(edit.binding.addSecondary);
        PhoneEntryFragment phone = shown(edit.getParentFragmentManager(), PhoneEntryFragment.class);
        for (int i = 0; i < serialsAndCodes.length; i += 2) {
            enterSerial(phone, serialsAndCodes[i]);
            ((EdittextWidget) phone.binding.rightLayout.getChildAt(0)).setValue(serialsAndCodes[i + 1]);
            // The device count before the click is the position the new row will take, so the wait
            // checks that exact row is laid out.
            int before = phone.adapter.getDevices().size();
            click((i + 2 < serialsAndCodes.length ? phone.binding.addPrimary : phone.binding.firstButton));
            // the added device's row is laid out in the sheet's list
            if (i + 2 < serialsAndCodes.length) settle(() -> phone.binding.list.findViewHolderForAdapterPosition(before) != null);
        }
        settle(() -> edit.attachmentAdapter.getDevices().size() == serialsAndCodes.length / 2);
    }

    /**
     * A phone-sized screen of 360 x 640 dp at xxhdpi, so the sheet and the form are measured with
     * a phone's room.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone: the device sheet's list gets the room its form leaves
    public void newCaseWithTwoDevicesAndAttachmentIsSubmittedAndListed() throws Exception {
        // The permission is granted before the photo choice, as it would be for a user who allowed
        // the camera earlier.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA); // the user allowed the camera before
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).contains("SC-0101"));
        CaseEditFragment edit = createSheet(f, "Both inverters trip at noon with state code 102 and 306.");
        assertTrue(edit.binding.addPrimary.getInfoIcon().isShown());
        tap(edit.getView(), "Add attachment");
        tap(edit.getView(), "Photo or video");
        tap(dialogSaying("Photo"), "Photo");
        ShadowActivity.IntentForResult camera = shadowOf(edit.requireActivity()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 123 with RESULT_CANCELED and an empty intent must leave the count at 0. The
        // result that follows carries a 4 x 4 bitmap in the data extra and makes it 1.
        edit.onActivityResult(123, Activity.RESULT_CANCELED, new Intent()); // backing out of the camera adds nothing
        shadowOf(edit.requireActivity()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        settle(() -> edit.attachmentCount == 1);
        // the photo's row stands in the form, as wide as it, and the form stays
        View photo = edit.binding.headerLayout.getChildAt(0);
        // topInWindow lays the window out so the row's width and shown state below are measured.
        topInWindow(photo);
        assertTrue(photo.isShown() && photo.getWidth() > edit.binding.scrollView.getWidth() * 0.8 && edit.binding.addSecondary.isShown());
        // a picked file whose Uri gives no display name, as a file Uri, is named after its path
        File scan = new File(app().getFilesDir(), "scan.pdf");
        Files.write(scan.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        tap(edit.getView(), "Add attachment");
        tap(edit.getView(), "File");
        ShadowActivity.IntentForResult picker = shadowOf(edit.requireActivity()).getNextStartedActivityForResult();
        shadowOf(edit.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        settle(() -> edit.attachmentCount == 2);
        // Two devices, 28136001 with state code 102 and 31245007 with state code 306. The server's
        // case later holds both as caseItems.
        addDevices(edit, "28136001", "102", "31245007", "306");
        assertNotNull(edit.binding.image.getDrawable()); // a user taps it to see the devices
        click(edit.binding.image);
        DeviceListFragment choice = shown(f.getParentFragmentManager(), DeviceListFragment.class);
        settle(() -> choice.binding.containerDevices.findViewHolderForAdapterPosition(1) != null);
        click(choice.binding.buttonCancel);
        // Create case sends the form, and Confirm in the sent dialog closes it. The sheet is gone
        // only after that, which the wait checks.
        tap(edit.getView(), "Create case");
        tap(dialogSaying("The case was sent."), "Confirm");
        settle(() -> !edit.isAdded());
        // SC1001 is the id the new case holds on the server. Its title, its datalogger id without
        // the dot and its two devices are checked here.
        JsonObject created = serverCase("SC1001");
        assertNotNull(created);
        assertEquals("Roof 7 inverters", created.get("caseTitle").getAsString());
        assertEquals("240100201", created.get("dataloggerId").getAsString());
        assertEquals(2, created.getAsJsonArray("caseItems").size());
        // The attachments reach the server separately from the case, so their count is awaited
        // rather than asserted at once.
        settle(() -> created.getAsJsonArray("attachments").size() == 2);
        // A fresh cases tab must list the new case.
        CaseOverviewFragment again = casesTab();
        settle(() -> ids(again).contains("SC1001"));
    }

    @Test
    public void caseWithoutDescriptionIsRefusedWithTheIncompleteMessage() {
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).contains("SC-0101"));
        CaseEditFragment edit = createSheet(f, null);
        addDevices(edit, "28136001", "102");
        // Without a description the footer button is disabled. Tapping Create case must still show
        // the incomplete toast and leave the server's case count unchanged.
        int cases = server.db.getAsJsonArray("cases").size();
        assertFalse(edit.binding.footerButton.isEnabled());
        tap(edit.getView(), "Create case");
        assertEquals("The case is incomplete: complete the highlighted fields.", ShadowToast.getTextOfLatestToast());
        assertEquals(cases, server.db.getAsJsonArray("cases").size());
    }

    @Test
    public void offlineCaseIsKeptAsDraftAndSentWhenOnline() {
        // With offline use switched on and no active network, Keep draft shows the offline message
        // and sends nothing. The server gets the draft only after the network is back and the
        // cases tab is opened again. The preference and the trial dates are reset at the end for
        // the later tests in the class.
        SosPreferences.Companion.setOfflineAvailable(true);
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).contains("SC-0101"));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        CaseEditFragment edit = createSheet(f, "Offline: the inverter shows state code 102 every day.");
        addDevices(edit, "28136001", "102");
        shadowOf(cm).setActiveNetworkInfo(null);
        int drafts = server.db.getAsJsonArray("drafts").size();
        tap(edit.getView(), "Keep draft");
        dialogSaying(app().getString(R.string.save_icon_abub_offline));
        // The wait ends once TrialDates reports a start date. At that point the server's draft
        // count must still be unchanged.
        settle(() -> app.util.TrialDates.hasAnyStartDate());
        assertEquals(drafts, server.db.getAsJsonArray("drafts").size());
        shadowOf(cm).setActiveNetworkInfo(online);
        casesTab();
        settle(() -> server.db.getAsJsonArray("drafts").size() == drafts + 1);
        SosPreferences.Companion.setOfflineAvailable(false);
        app.util.TrialDates.resetThirdDate();
    }

    @Test
    public void caseIsKeptAsDraftAndTheDraftDeletedByTheirButtons() {
        CaseEditFragment edit = createSheet(casesTab(), "The inverter on roof 7 restarts every hour since Monday.");
        addDevices(edit, "28136001", "102");
        // Keep draft appends one draft, so it sits at index drafts of the server's array. Its
        // itemId is then used to open it from the list under state 3 and delete it with the form's
        // button, which brings the count back.
        int drafts = server.db.getAsJsonArray("drafts").size();
        tap(edit.getView(), "Keep draft");
        tap(dialogSaying("The case was kept as a draft."), "Keep draft");
        assertEquals(drafts + 1, server.db.getAsJsonArray("drafts").size());
        String draft = server.db.getAsJsonArray("drafts").get(drafts).getAsJsonObject().get("itemId").getAsString();
        // the draft, opened from the list's pending cases, is deleted by its form's button
        CaseOverviewFragment again = casesTab();
        pickState(again, 3);
        settle(() -> ids(again).contains(draft));
        // Adding one to the index in ids gives the adapter position of the draft's row.
        row(again.caseList, ids(again).indexOf(draft) + 1);
        CaseEditFragment pending = shown(again.getParentFragmentManager(), CaseEditFragment.class);
        tap(pending.getView(), "Delete draft");
        settle(() -> "The draft was deleted.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(drafts, server.db.getAsJsonArray("drafts").size());
    }

    /** A draft opened from the pending cases is sent as a case with the photo the user added to it. */
    @Test
    public void draftIsSentWithAPhotoAddedToIt() {
        // The copied draft gets its own itemId and a datalogger id that marks it, so the case sent
        // from it can be found among the server's cases by that value.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject draft = server.db.getAsJsonArray("drafts").get(0).getAsJsonObject().deepCopy();
        draft.addProperty("itemId", "draft-0003"); // a draft of this test's own: the seeded one stays for the others
        draft.addProperty("dataloggerId", "Roof 3 with photo");
        server.db.getAsJsonArray("drafts").add(draft);
        CaseOverviewFragment f = casesTab();
        pickState(f, 3);
        settle(() -> ids(f).contains("draft-0003"));
        row(f.caseList, ids(f).indexOf("draft-0003") + 1);
        CaseEditFragment pending = shown(f.getParentFragmentManager(), CaseEditFragment.class);
        tap(pending.getView(), "Add attachment");
        tap(pending.getView(), "Photo or video");
        tap(dialogSaying("Photo"), "Photo");
        ShadowActivity.IntentForResult camera = shadowOf(pending.requireActivity()).getNextStartedActivityForResult();
        shadowOf(pending.requireActivity()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        settle(() -> pending.attachmentCount == 1);
        tap(pending.getView(), "Create case");
        tap(dialogSaying("The case was sent."), "Confirm");
        // The sent case is recognised by the marked datalogger id. The wait ends only when that
        // case holds exactly one attachment.
        settle(() -> {
            for (JsonElement c : server.db.getAsJsonArray("cases")) {
                JsonObject sent = c.getAsJsonObject();
                if (sent.has("dataloggerId") && "Roof 3 with photo".equals(sent.get("dataloggerId").getAsString())) return sent.getAsJsonArray("attachments").size() == 1;
            }
            return false;
        });
    }

    /**
     * The device sheet: a looked-up device, then one whose product group is picked by hand (the form
     * stays in view) with a state code field added and removed, saved into the case; the device list
     * removes the selected one. Each through the control whose label says so.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deviceSheetSavesDevicesAndTheDeviceListRemovesTheSelected() {
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).contains("SC-0101"));
        CaseEditFragment edit = createSheet(f, "Two inverters show state codes 102 and 306.");
        click(edit.binding.addSecondary);
        PhoneEntryFragment phone = shown(edit.getParentFragmentManager(), PhoneEntryFragment.class);
        // the serial number field and the state code field say what they take
        assertNotNull(find(phone.binding.input, "Serial number"));
        // The state code field is the first child of rightLayout. A second field, added by
        // addSecondary further down, is removed with its close control, leaving one child again.
        EdittextWidget stateCode = (EdittextWidget) phone.binding.rightLayout.getChildAt(0);
        assertNotNull(find(stateCode, "State code"));
        assertEquals("Enter the state code", stateCode.getEditText().getHint().toString());
        enterSerial(phone, "28136001");
        stateCode.setValue("102");
        click(phone.binding.addPrimary);
        // After addPrimary the device is in the sheet's list and the presenter no longer reports a
        // valid entry, ready for the next device.
        settle(() -> phone.adapter.getDevices().size() == 1 && !phone.presenter.isPhoneValid());
        View save = phone.binding.firstButton;
        // The save button's top is taken before the product group sheet opens. The same top
        // afterwards shows that the form did not move.
        int top = topInWindow(save);
        click(phone.binding.actionButton);
        ProductGroupBottomSheetFragment groups = shown(phone.getParentFragmentManager(), ProductGroupBottomSheetFragment.class);
        // Row 1 of the product group list is the group the second device gets: the field shows its
        // name, and the case stores pg-2 for that device.
        row(groups.getView().findViewById(R.id.list), 1);
        click(groups.getView().findViewById(R.id.close_button));
        // Waits until the sheet is no longer settling, so positions are read only after its
        // movement has ended.
        settle(() -> phone.presenter.isPhoneValid() && phone.sheetBehavior.getState() != BottomSheetBehavior.STATE_SETTLING);
        assertEquals("Hybrid inverters", phone.binding.actionButton.getValue());
        assertEquals(top, topInWindow(save)); // the form is still in view
        ((EdittextWidget) phone.binding.rightLayout.getChildAt(0)).setValue("306");
        click(phone.binding.addSecondary);
        View remove = phone.binding.rightLayout.getChildAt(1).findViewById(R.id.action_close);
        assertEquals(app().getString(R.string.entry_input_remove), remove.getContentDescription());
        click(remove);
        assertEquals(1, phone.binding.rightLayout.getChildCount());
        assertEquals(app().getString(R.string.create_case_save_button), ((TextView) save).getText().toString());
        // Saving adds the second device to the case; the first was added earlier with addPrimary,
        // so the case holds two devices.
        click(save);
        settle(() -> edit.attachmentAdapter.getDevices().size() == 2);
        assertEquals("pg-2", edit.attachmentAdapter.getDevices().get(1).getProductGroupId());
        assertNotNull(find(edit.getView(), "Add another device")); // the control that opens the sheet again
        assertNotNull(find(edit.getView(), "Failure description (required)")); // with a description: no claim it is incomplete
        // Opens the device list. The row at position 1 is selected and removed with the confirm
        // button, whose text names the removal, leaving only 28136001.
        click(edit.binding.image);
        DeviceListFragment list = shown(f.getParentFragmentManager(), DeviceListFragment.class);
        settle(() -> list.binding.containerDevices.findViewHolderForAdapterPosition(1) != null);
        View selector = list.binding.containerDevices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.device_selector);
        // getCurrent returns the drawable the background picks for its present state, so a
        // different object after the click shows the selected state is drawn.
        android.graphics.drawable.Drawable unselected = selector.getBackground().getCurrent();
        click(selector);
        assertNotSame(unselected, selector.getBackground().getCurrent()); // the selection shows
        assertEquals(app().getString(R.string.device_list_remove_selected), ((TextView) list.binding.buttonConfirm).getText().toString());
        click(list.binding.buttonConfirm);
        settle(() -> edit.attachmentAdapter.getDevices().size() == 1);
        assertEquals("28136001", edit.attachmentAdapter.getDevices().get(0).getSerialNumber());
    }

    /** A draft's row menu deletes it through the entry that says so, and the toast says it is deleted. */
    @Test
    public void draftIsDeletedFromTheListMenu() {
        // The copy gets itemId draft-0002 and so a row of its own. Deleting it must leave
        // draft-0001 in the list.
        JsonObject draft = server.db.getAsJsonArray("drafts").get(0).getAsJsonObject().deepCopy();
        draft.addProperty("itemId", "draft-0002"); // a draft of this test's own: the seeded one stays for the others
        server.db.getAsJsonArray("drafts").add(draft);
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).contains("SC-0101"));
        pickState(f, 3);
        settle(() -> ids(f).contains("draft-0002"));
        // Adding one turns the index in ids into the adapter position.
        int at = ids(f).indexOf("draft-0002") + 1;
        f.caseList.scrollToPosition(at);
        settle(() -> f.caseList.findViewHolderForAdapterPosition(at) != null);
        // The row's more icon opens a popup menu in a window of its own, which tapMenuEntry
        // searches for.
        click(f.caseList.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iconMore));
        tapMenuEntry(app().getString(R.string.case_menu_delete_draft));
        // JsonArray.contains compares elements with equals. The wait ends once the server has
        // dropped that draft and the list no longer shows its row.
        settle(() -> !server.db.getAsJsonArray("drafts").contains(draft) && !ids(f).contains("draft-0002"));
        assertEquals(app().getString(R.string.sync_notice), ShadowToast.getTextOfLatestToast());
        assertTrue(ids(f).contains("draft-0001"));
    }

    /** Taps the shown entry of the open popup menu that has this title. */
    static void tapMenuEntry(String title) {
        // Popup menus show in windows outside the activity's views, so every root view the window
        // manager holds is searched for a ListView with a shown entry of that title.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            android.widget.ListView entries = menuList(windows.getRootView(name));
            for (int i = 0; entries != null && i < entries.getChildCount(); i++) {
                // Child i of the list shows the item at the first visible position plus i, which
                // is the position performItemClick needs.
                int position = entries.getFirstVisiblePosition() + i;
                if (entries.getChildAt(i).isShown() && title.equals(((android.view.MenuItem) entries.getItemAtPosition(position)).getTitle().toString())) {
                    entries.performItemClick(entries.getChildAt(i), position, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no shown entry in any window has the title.
        fail("no menu entry " + title);
    }

    /**
     * A depth-first search that returns the first ListView under v, v itself included, or null
     * when there is none.
     */
    static android.widget.ListView menuList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = menuList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The case detail of the given case, opened from its row in the list. */
    static CaseDetailOverviewActivity detail(String caseId) {
        // Tapping the row starts CaseDetailOverviewActivity with the case id in the case-id extra.
        // The activity is built from that intent and returned once its case has loaded.
        CaseOverviewFragment f = casesTab();
        settle(() -> ids(f).contains(caseId));
        row(f.caseList, ids(f).indexOf(caseId) + 1);
        Intent started = nextStarted();
        assertEquals(caseId, started.getStringExtra("case-id"));
        CaseDetailOverviewActivity a = Robolectric.buildActivity(CaseDetailOverviewActivity.class, started).setup().get();
        settle(() -> a.caseItem != null);
        return a;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void detailShowsTheCaseAndDeactivateEditAndCloseReachTheServer() {
        // SC-0104's detail shows its id as the title. On a phone-sized screen, the device data
        // sheet's action button must end within the 1920 px window, measured after the layout
        // topInWindow makes.
        CaseDetailOverviewActivity a = detail("SC-0104");
        settle(() -> a.detailFragment != null && a.detailFragment.getView() != null);
        assertEquals("SC-0104", a.getSupportActionBar().getTitle());
        View title = a.detailFragment.getView().findViewById(R.id.case_title_out);
        assertEquals("Datalogger offline - SC-0104", ((TextView) title.findViewById(R.id.valueOut)).getText().toString());
        RecyclerView devices = a.detailFragment.getView().findViewById(R.id.devices_container);
        settle(() -> devices.findViewHolderForAdapterPosition(0) != null);
        // the device's sheet shows whole on a phone: its device data button lies within the window
        click(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_info));
        DeviceDataSheetFragment sheet = shown(a.getSupportFragmentManager(), DeviceDataSheetFragment.class);
        int top = topInWindow(sheet.binding.actionButton);
        assertEquals(app().getString(R.string.close), sheet.binding.headerText.getText().toString()); // the sheet's close control
        assertTrue(sheet.binding.actionButton.getHeight() > 0 && top + sheet.binding.actionButton.getHeight() <= 1920);
        click(sheet.binding.headerText);
        // the sheet as the system rebuilds it after a rotation, without its device, only closes
        DeviceDataSheetFragment rebuilt = new DeviceDataSheetFragment();
        rebuilt.show(a.getSupportFragmentManager(), null);
        // executePendingTransactions commits the show at once, so the wait sees the sheet added
        // first and then removed.
        a.getSupportFragmentManager().executePendingTransactions();
        settle(() -> !rebuilt.isAdded());
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        settle(() -> toolbar.getMenu().findItem(R.id.action_case_deactivate) != null);
        assertTrue(toolbar.getMenu().findItem(R.id.action_case_deactivate).isVisible());
        // Deactivating sets active to false on the server and opens the case's form here. Saving
        // that form with a second device sets active back to true and adds the device to
        // caseItems.
        toolbar.getMenu().performIdentifierAction(R.id.action_case_deactivate, 0);
        settle(() -> serverCase("SC-0104").has("active"));
        assertFalse(serverCase("SC-0104").get("active").getAsBoolean());
        // the deactivated case's form: a device added, saved by its Save button
        CaseEditFragment form = shown(a.getSupportFragmentManager(), CaseEditFragment.class);
        addDevices(form, "31245007", "306");
        settle(() -> form.attachmentAdapter.getDevices().size() == 2);
        tap(form.getView(), "Save");
        settle(() -> "The changes were saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, serverCase("SC-0104").getAsJsonArray("caseItems").size());
        assertTrue(serverCase("SC-0104").get("active").getAsBoolean());
        assertTrue(toolbar.getMenu().findItem(R.id.action_case_close).isVisible());
        // The close reaches the server when the case's isOpen turns false.
        toolbar.getMenu().performIdentifierAction(R.id.action_case_close, 0);
        settle(() -> !serverCase("SC-0104").get("isOpen").getAsBoolean());
    }

    @Test
    public void messagesListSendWithAttachmentAndOpenAttachment() {
        // Two camera results give two attachments. The second is removed by its close control, so
        // the sent message holds one attachment, image1.png, and opening it starts a view intent
        // of type image/png.
        CaseDetailOverviewActivity a = detail("SC-0101");
        click(a.findViewById(R.id.tab_messages));
        ObriTraFragment m = shown(a.getSupportFragmentManager(), ObriTraFragment.class);
        settle(() -> messages(m).size() == 2);
        ((TextView) m.getView().findViewById(R.id.case_messages_text)).setText("The replacement arrived, photo of the label attached.");
        m.onActivityResult(123, Activity.RESULT_CANCELED, new Intent()); // backing out of the camera adds nothing
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The same result twice adds two photos, so one can be removed before sending.
        m.onActivityResult(123, Activity.RESULT_OK, photo);
        m.onActivityResult(123, Activity.RESULT_OK, photo);
        settle(() -> m.attachmentCount == 2);
        // the attachments, opened, show the second photo's close icon: the first photo alone is sent
        click(m.getView().findViewById(R.id.case_messages_attachments_show));
        View close = ((ViewGroup) m.getView().findViewById(R.id.case_messages_attachments_container)).getChildAt(1).findViewById(R.id.closeAction);
        settle(close::isShown);
        click(close);
        settle(() -> m.attachmentCount == 1);
        click(m.getView().findViewById(R.id.case_messages_send));
        settle(() -> messages(m).size() == 3);
        // Index 0 holds the message just sent: it appears first among the message items.
        IndexedMessage sent = messages(m).get(0);
        assertEquals("The replacement arrived, photo of the label attached.", sent.getMessage().getText());
        assertEquals(1, sent.getMessage().getAttachments().size());
        assertEquals("image1.png", sent.getMessage().getAttachments().get(0).getFileName());
        // The adapter's listener is called directly, as a tap on the attachment would call it.
        m.adapter.listener.onAttachmentClick(sent.getMessage().getAttachments().get(0));
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        click(a.findViewById(R.id.tab_detail)); // back to the detail tab, its views restored
        settle(() -> a.detailFragment.isResumed() && a.detailFragment.getView() != null);
    }

    /**
     * Keeps only the adapter's message items, in list order, skipping rows of any other type.
     */
    static List<IndexedMessage> messages(ObriTraFragment m) {
        List<IndexedMessage> out = new ArrayList<>();
        for (Object i : m.adapter.items) if (i instanceof IndexedMessage) out.add((IndexedMessage) i);
        return out;
    }

    @Test
    public void deliveriesListAndDetailFormIsSent() {
        // The first order of the first delivery is marked dangerous, and the detail must then show
        // the return form. Filled in and confirmed, the form adds one dangerous goods entry with
        // weight 12 to the case.
        serverCase("SC-0101").getAsJsonArray("deliveries").get(0).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("isDangerous", true);
        CaseDetailOverviewActivity a = detail("SC-0101");
        click(a.findViewById(R.id.tab_delivery));
        CaseDeliveryFragment d = shown(a.getSupportFragmentManager(), CaseDeliveryFragment.class);
        // The delivery list holds two rows once loaded, and row 0 opens the delivery detail
        // activity.
        settle(() -> d.adapter != null && d.adapter.getItemCount() == 2);
        row(d.getView().findViewById(R.id.recyclerView_caseDelivery), 0);
        Intent started = nextStarted();
        CaseDeliveryDetailActivity dd = Robolectric.buildActivity(CaseDeliveryDetailActivity.class, started).setup().get();
        View root = dd.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, root.findViewById(R.id.container_return_form).getVisibility());
        type(root, R.id.in_return_firstname, "Alex");
        type(root, R.id.in_return_surname, "Installer");
        type(root, R.id.in_return_email, "alex@example.com");
        type(root, R.id.in_return_length, "40");
        type(root, R.id.in_return_width, "30");
        type(root, R.id.in_return_height, "20");
        type(root, R.id.in_return_weight, "12");
        type(root, R.id.action_return_pieces, "1");
        click(root.findViewById(R.id.action_return_country));
        LanguageBottomSheetFragment countries = shown(dd.getSupportFragmentManager(), LanguageBottomSheetFragment.class);
        RecyclerView langs = countries.getView().findViewById(R.id.doc_manual_filter_langs_list);
        // Row 0 is tapped three times: ticked, cleared, then ticked again, so the form ends with a
        // country.
        row(langs, 0);
        row(langs, 0); // a second tap on the ticked country clears the tick
        settle(() -> langs.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, langs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_doc_manual_filter_tick).getVisibility());
        row(langs, 0);
        click(countries.getView().findViewById(R.id.doc_manual_filter_langs_close));
        click(root.findViewById(R.id.action_return_pickup_date));
        // The date picker's positive button accepts the date the picker opened with.
        click(((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Confirm becomes enabled only once the form's required values are set, so the test waits
        // before tapping it.
        settle(() -> root.findViewById(R.id.action_return_confirm).isEnabled());
        click(root.findViewById(R.id.action_return_confirm));
        settle(() -> serverCase("SC-0101").getAsJsonArray("dangerousGoods").size() == 1);
        assertEquals("12", serverCase("SC-0101").getAsJsonArray("dangerousGoods").get(0).getAsJsonObject().get("weight").getAsString());
    }
}
