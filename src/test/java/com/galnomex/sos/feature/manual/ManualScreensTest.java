/*
 * Robolectric tests for the manuals tab that log in, build MainActivity, switch to manuals and
 * wait for the first load before each test. Each test then drives the real views: it types into
 * the search field, scrolls the list, clicks rows and works the filter sheets. Results are read
 * back from the adapter's items. Helpers chain in a fixed order: an action that starts a load is
 * always followed by loaded(), and sheets are found again through the fragment manager each time.
 * The server's documents array is shared state, and any test that changes it must undo the change.
 */
package com.galnomex.sos.feature.manual;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.AppTest;
import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.feature.manual.filter.FilterBottomSheetFragment;
import com.galnomex.sos.feature.manual.filter.ManualFilterBottomSheetFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import manuals.DocumentItem;
import manuals.FilterHeaderItem;
import manuals.ManualItem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The manuals tab of MainActivity against the stand-in server: search, paging, filters, documents. */
public class ManualScreensTest extends AppTest {
    /**
     * File names of the server's documents; the expected lists are written in the order the
     * adapter shows them.
     */
    private static final String FAN = "Changing the fan.mp4", LOGGER = "Datalogger quick start.pdf", HX = "HX installation manual.pdf",
            SX_DE = "SX Installationsanleitung.pdf", SX = "SX installation manual.pdf", SX_OP = "SX operating manual.pdf";
    private MainActivity main;

    @Before
    public void open() {
        login(0);
        // A fresh activity is built for every test, so no filter or search carries over between
        // tests.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMenuItem(R.id.navigation_manuals);
        loaded();
    }

    @Test
    public void searchListsMatchesAndScrollLoadsNextPage() {
        // This mutates the shared server data, adding twelve copies of the first document with
        // distinct ids and names; the finally block below undoes it.
        JsonArray documents = server.db.getAsJsonArray("documents");
        for (int i = 1; i <= 12; i++) {
            JsonObject d = documents.get(0).getAsJsonObject().deepCopy();
            d.addProperty("itemId", "sheet-" + i);
            d.addProperty("fileName", "Data sheet " + i + ".pdf");
            documents.add(d);
        }
        try {
            search("data sheet");
            // Only ten of the twelve matches arrive at first, so the first page holds ten;
            // scrolling to the last adapter position loads the remaining two.
            assertEquals(10, docs().size());
            tab().manualsList.scrollToPosition(tab().adapter.getItemCount() - 1);
            loaded();
            assertEquals(12, docs().size());
            assertTrue(docs().stream().allMatch(name -> name.startsWith("Data sheet")));
        } finally {
            // Removing from the end twelve times drops exactly the added copies, even when an
            // assertion above failed.
            for (int i = 0; i < 12; i++) documents.remove(documents.size() - 1);
        }
    }

    @Test
    public void noMatchShowsEmptyViewAndClearingListsAll() {
        search("no such manual");
        assertEquals(View.VISIBLE, tab().emptyView.getVisibility());
        assertTrue(docs().isEmpty());
        // Position 0 holds the filter header row, which stays in the list even when no document
        // matches.
        View filterRow = holder(tab().manualsList, 0);
        assertTrue(topInWindow(tab().emptyView) >= topInWindow(filterRow) + filterRow.getHeight()); // below the Filter row it keeps

        click(tab().clearAction);
        loaded();
        assertEquals(View.GONE, tab().emptyView.getVisibility());
        // This is the unfiltered default order, which the other tests compare against.
        assertEquals(List.of(FAN, LOGGER, SX, SX_DE, HX, SX_OP), docs());
    }

    @Test
    public void eachFilterNarrowsOrOrdersAndSurvivesTabSwitch() {
        // Filters accumulate, each call adding one category on top of the earlier ones. For
        // example, sorting by Title moves HX ahead of SX_DE and SX; then "en" drops SX_DE, and
        // "CH" drops HX.
        filter(R.id.filterSortByAction, "Title");
        assertEquals(List.of(FAN, LOGGER, HX, SX_DE, SX, SX_OP), docs());
        filter(R.id.filterLanguagesAction, "en");
        assertEquals(List.of(FAN, LOGGER, HX, SX, SX_OP), docs());
        filter(R.id.filterCountriesAction, "CH");
        assertEquals(List.of(FAN, LOGGER, SX, SX_OP), docs());
        filter(R.id.filterProductGroupAction, "String inverters");
        assertEquals(List.of(FAN, SX, SX_OP), docs());
        filter(R.id.filterContentTypesAction, "Document");
        assertEquals(List.of(SX, SX_OP), docs());
        filter(R.id.filterDocumentTypesAction, "Operating manual");
        assertEquals(List.of(SX_OP), docs());

        // Leaving the tab and coming back must keep the filtered list, the header text and every
        // value in the sheet.
        main.selectMenuItem(R.id.bottomNavigationHome);
        main.selectMenuItem(R.id.navigation_manuals);
        loaded();
        assertEquals(List.of(SX_OP), docs());
        // The header shows text while any filter is set; the reset test checks that it is empty
        // again.
        assertFalse(((FilterHeaderItem) tab().adapter.items.get(0)).getText().isEmpty());
        View sheet = openFilters().requireView();
        assertEquals("Title", value(sheet, R.id.filterSortByAction));
        assertEquals("en", value(sheet, R.id.filterLanguagesAction));
        assertEquals("CH", value(sheet, R.id.filterCountriesAction));
        assertEquals("String inverters", value(sheet, R.id.filterProductGroupAction));
        assertEquals("Document", value(sheet, R.id.filterContentTypesAction));
        assertEquals("Operating manual", value(sheet, R.id.filterDocumentTypesAction));
    }

    @Test
    public void resetClearsFilters() {
        filter(R.id.filterLanguagesAction, "de");
        assertEquals(List.of(SX_DE), docs());

        ManualFilterBottomSheetFragment sheet = openFilters();
        click(sheet.requireView().findViewById(R.id.resetAction));
        // Reset clears the shown value at once, but the list reloads only after the sheet is
        // closed.
        assertEquals("", value(sheet.requireView(), R.id.filterLanguagesAction));
        click(sheet.requireView().findViewById(R.id.closeAction));
        loaded();
        assertEquals(List.of(FAN, LOGGER, SX, SX_DE, HX, SX_OP), docs());
        assertTrue(((FilterHeaderItem) tab().adapter.items.get(0)).getText().isEmpty());
    }

    @Test
    public void tappingDocumentOpensPdfThroughNavigatorElseActionView() {
        // A PDF opens as a custom tab whose URL carries the document address as a url parameter. A
        // video is sent as a plain ACTION_VIEW with its direct address and no session extra.
        click(row(SX_OP));
        Intent pdf = nextStarted();
        assertTrue(pdf.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertTrue(pdf.getDataString().endsWith("url=http://127.0.0.1:8765/pages/manuals/doc-2.pdf"));

        click(row(FAN));
        Intent video = nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertFalse(video.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("http://127.0.0.1:8765/pages/manuals/doc-4.mp4", video.getDataString());
    }

    private ManualFragment tab() {
        return main.manualFragment;
    }

    /** Lets the search delay pass and waits until the list has loaded. */
    private void loaded() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Progress being gone marks the end of a load. Idling first lets the delayed search start;
        // without that, progress could still be gone from the previous load and the wait would
        // return at once.
        await(() -> tab().progress.getVisibility() == View.GONE);
    }

    /** Types the text and presses the action key the field asks the keyboard for. */
    private void search(String text) {
        tab().searchIn.requestFocus();
        shadowOf(main).setCurrentFocus(tab().searchIn); // Robolectric's getCurrentFocus() answers only this
        tab().searchIn.setText(text);
        EditorInfo keyboard = new EditorInfo();
        // Creating the connection fills in EditorInfo. The mask keeps the action bits and the
        // no-Enter flag, so the check fails if either the action is not search or that flag is
        // set.
        InputConnection input = tab().searchIn.onCreateInputConnection(keyboard);
        // a one-line field with a search key (a multi-line field's Enter key starts a new line)
        assertEquals(EditorInfo.IME_ACTION_SEARCH, keyboard.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        // This delivers the search action as a keyboard press would, reaching the field's
        // editor-action handling.
        input.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded();
    }

    private List<String> docs() {
        // Only document items are collected, in adapter order, so the header row never appears in
        // the names.
        List<String> names = new ArrayList<>();
        for (ManualItem item : tab().adapter.items) {
            if (item instanceof DocumentItem) names.add(((DocumentItem) item).getManual().getFileName());
        }
        return names;
    }

    private View row(String name) {
        // Positions are walked from 0, skipping non-document items until the file name matches.
        int position = 0;
        while (!(tab().adapter.items.get(position) instanceof DocumentItem) || !name.equals(((DocumentItem) tab().adapter.items.get(position)).getManual().getFileName())) position++;
        return holder(tab().manualsList, position);
    }

    private static View holder(RecyclerView list, int position) {
        // Scrolling and then idling lets the list lay out and bind the row; before that,
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private <F extends Fragment> F sheet(Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments that are being removed are skipped, so a sheet that is closing counts as
            // absent; null is returned when none is found.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) return type.cast(f);
        }
        return null;
    }

    private ManualFilterBottomSheetFragment openFilters() {
        // The filter button lives in the header row at position 0.
        click(holder(tab().manualsList, 0).findViewById(R.id.filterAction));
        await(() -> sheet(ManualFilterBottomSheetFragment.class) != null && sheet(ManualFilterBottomSheetFragment.class).getView() != null);
        return sheet(ManualFilterBottomSheetFragment.class);
    }

    /** Opens the filter sheet from the list header, picks the option of one category, closes the sheet and waits for the list. */
    private void filter(int category, String option) {
        ManualFilterBottomSheetFragment sheet = openFilters();
        click(sheet.requireView().findViewById(category));
        await(() -> sheet(FilterBottomSheetFragment.class) != null && sheet(FilterBottomSheetFragment.class).getView() != null);
        FilterBottomSheetFragment picker = sheet(FilterBottomSheetFragment.class);
        // The option's index in the picker's selections is its row position in the picker list.
        click(holder(picker.requireView().findViewById(R.id.filterList), picker.selections.indexOf(option)));
        click(picker.requireView().findViewById(R.id.applyAction));
        // Once the picker is gone, the outer sheet's value label must show the chosen option.
        await(() -> sheet(FilterBottomSheetFragment.class) == null);
        assertEquals(option, value(sheet.requireView(), category));
        // Idling a second lets posted layout work finish, so the top checked next is the settled
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, sheet.requireView().findViewById(R.id.sheetContainer).getTop()); // the sheet is still in view
        // Closing the sheet triggers the reload that loaded() waits for.
        click(sheet.requireView().findViewById(R.id.closeAction));
        loaded();
    }

    private static String value(View sheet, int category) {
        // Each category view holds its own valueOut label, which is empty when no option is
        // chosen.
        return ((TextView) sheet.findViewById(category).findViewById(R.id.valueOut)).getText().toString();
    }
}
