/*
 * Shows a list of inverter codes, and tapping a row copies that row's code to the clipboard.
 * onCreate inflates the layout, binds the annotated views with ButterKnife, registers the activity
 * as the store's current activity, and builds the toolbar and the adapter. onResume registers it
 * again and hands it to the presenter with takeView, and onDestroy releases it with dropView. The
 * presenter answers through the InverterCodeView callbacks: showProgress toggles the spinner,
 * showInverterCodes fills the adapter and picks list or empty view, and showEmptyView hides the
 * list.
 */
package com.galnomex.sos.feature.profile.inverter_codes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import invertercode.InverterCodePresenter;
import invertercode.InverterCodePresenterImpl;
import invertercode.InverterCodeView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.EmptyView;

import java.util.List;

import model.InverterCode;

public class InverterCodeActivity extends GalnomexActivity implements InverterCodeView {

    private static final String TAG = "InverterCodeActivity";
    
    /**
     * Created in setupRecyclerView during onCreate; showInverterCodes uses it, so presenter
     * callbacks must not arrive before onCreate has run.
     */
    public InverterCodeAdapter adapter;
    
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    
    @BindView(R.id.recycler_view_inverter_codes)
    protected RecyclerView inverterCodeList;
    
    @BindView(R.id.empty_view)
    protected EmptyView emptyView;

    /**
     * Built when the activity object is constructed, so it exists before any lifecycle call;
     * takeView in onResume and dropView in onDestroy attach and detach this activity.
     */
    public InverterCodePresenter presenter = new InverterCodePresenterImpl();
    
    /**
     * SetupToolbar.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar only after setSupportActionBar has installed the
        // bound toolbar, so the order of these calls matters.
        getSupportActionBar().setTitle(getString(R.string.TITLE_INVERTER_CODE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Kopiert den Code ob Title in die Zwischenablage.
     * @param pTitle - der Title
     * @param pText - der Text
     */
    public final void copyToClipboard(String pTitle, String pText) {
        // The clip's label is the row title and its content is the code; the toast inserts the
        // title into its formatted string resource.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(pTitle, pText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(InverterCodeActivity.this, getString(R.string.TOAST_COPY_INVERTER_CODE, pTitle), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * SetupRecyclerView.
     */
    public final void setupRecyclerView() {
        // Each row click gives back the title and code of the tapped item, and they are forwarded
        // unchanged to copyToClipboard.
        adapter = new InverterCodeAdapter((pTitel, pCode) -> {
            copyToClipboard(pTitel, pCode);
        });
        
        inverterCodeList.setLayoutManager(new LinearLayoutManager(this));
        inverterCodeList.setAdapter(adapter);
    }

    @Override
    public void showInverterCodes(List<InverterCode> pInverterCodes) {
        // The adapter is refilled first; then a non-empty list shows the RecyclerView and an empty
        // list hides it in favour of the empty view.
        adapter.updateItems(pInverterCodes);
        
        // Prüfen ob Liste empty ist und EmptyView anzeigen.
        if (pInverterCodes.size() > 0) {
            inverterCodeList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            inverterCodeList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        inverterCodeList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inverter_code);

        // Must follow setContentView because the bound views are looked up in the inflated layout;
        // setupToolbar and setupRecyclerView read those fields, so they come after.
        ButterKnife.bind(this);

        SosApplication.getInstance().getStore().setCurrentActivity(this);

        setupToolbar();
        setupRecyclerView();

        SosApplication.getInstance().getHelper().logEvent("Inverter Codes", "inverter_codes");
    }

    @Override
    public void onDestroy() {
        presenter.dropView();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pMenuItem) {
        // The home item is the up arrow enabled in setupToolbar; the screen closes and the event
        // still goes on to the superclass.
        if (pMenuItem.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(pMenuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on every resume so the store points at this screen again after the user returns
        // from another one.
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        // Called on each resume so the presenter can push its current state into this view.
        presenter.takeView(this);
    }

    @Override
    public void showProgress(boolean pLoading) {
        progressBar.setVisibility(pLoading ? View.VISIBLE : View.GONE);
    }
}
