/*
 * Shows the list of companies the user can choose from and forwards every user action to a
 * SelectCompanyPresenter, which calls back through the SelectCompanyView methods to toggle
 * progress, fill the list or report errors. onCreate reads the intent extras, builds the toolbar,
 * status-bar spacer and RecyclerView, and hooks up back handling. The presenter is attached in
 * onResume and detached in onPause, so its callbacks are bracketed by those two calls. A row tap
 * reaches onCompanySelected through the adapter and goes to presenter.selectCompany. Back, the
 * predictive-back callback and the toolbar up arrow all call presenter.onClose and then finish.
 */
package com.galnomex.sos.feature.select_company;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.EmptyView;

import app.company.CompanyItem;
import app.company.SelectCompanyPresenter;
import app.company.SelectCompanyPresenterImpl;
import app.company.SelectCompanyView;
import app.util.DisplayUtil;

import java.util.List;

public class SelectCompanyActivity extends GalnomexActivity implements SelectCompanyView, SelectCompanyAdapter.CompanySelectListener {

    public final SelectCompanyPresenter presenter = new SelectCompanyPresenterImpl();

    /**
     * Set by showCompanies: true after a null or empty list was shown, false after a non-empty
     * one.
     */
    public boolean listEmpty = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_companies)
    RecyclerView listCompanies;
    @BindView(R.id.status_bar_margin)
    protected View statusBarMargin;
    @BindView(R.id.view_progress)
    FrameLayout viewProgress;
    @BindView(R.id.content_empty_view)
    EmptyView emptyView;

    public SelectCompanyAdapter adapter;

    /**
     * Stays empty unless the intent carries a preselected id; that id is also passed to the
     * presenter in onCreate.
     */
    public String selectedCompanyId = "";
    public boolean forceCompanySelection = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        ButterKnife.bind(this);

        // Registers this screen as the store's current activity; onResume repeats this so the
        // store points here again after another activity was in front.
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        // The extra only overrides the default of true when it is present, so an intent without it
        // still forces selection.
        if (getIntent().hasExtra("key-force-company-selection")) {
            forceCompanySelection = getIntent().getBooleanExtra("key-force-company-selection", true);
        }
        if (getIntent().hasExtra("key-selected-company-id")) {
            selectedCompanyId = getIntent().getStringExtra("key-selected-company-id");
            presenter.setSelectedCompanyId(selectedCompanyId);
        }
        setupStatusBar();
        setupToolbar();
        setupRecyclerView();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });

        // On API 33 and above a platform OnBackInvokedCallback is also registered, and it runs the
        // same handleBackPress as the AndroidX callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    handleBackPress();
                }
            });
        }
    }

    private void setupStatusBar() {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw under the status bar, so the spacer view
        // below is sized to the bar's height to push the content down.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Integer h = DisplayUtil.getStatusBarHeight();
        // When the height is unknown the spacer keeps its layout height; the new height is set
        // before the first layout pass, so it applies when the view is first measured.
        if (h != null) {
            ViewGroup.LayoutParams layoutParams = statusBarMargin.getLayoutParams();
            layoutParams.height = h;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setTitle(getString(R.string.select_servicecompany));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupRecyclerView() {
        listCompanies.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCompanyAdapter(this);
        listCompanies.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        presenter.takeView(this);
    }

    @Override
    public void onPause() {
        presenter.dropView();
        super.onPause();
    }

    @Override
    public void showProgress(boolean show) {
        viewProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAccountLoadingError() {
        // Resets the application component first, then shows a dialog that cannot be cancelled, so
        // the only way out is OK, which finishes this activity.
        SosApplication.getInstance().getComponent().reset();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error_problem_occured));
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_loading_error_content, null));
        builder.setPositiveButton(getString(R.string.error_OK), this::onErrorDialogOk);
        builder.create().show();
    }

    @Override
    public void showLoadError() {
        Toast.makeText(this, R.string.error_company_load_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCompanies(List<CompanyItem> companies) {
        // A null or empty list hides the RecyclerView and shows the empty view without calling
        // setCompanies, so the adapter keeps whatever rows it held before; a list of 3 items
        // replaces the adapter's rows with those 3 and shows the list.
        if (companies != null && companies.size() > 0) {
            adapter.setCompanies(companies);
            listCompanies.setVisibility(View.VISIBLE);
            setEmptyVisible(false);
            listEmpty = false;
        } else {
            listCompanies.setVisibility(View.GONE);
            setEmptyVisible(true);
            listEmpty = true;
        }
    }

    @Override
    public void refreshList() { adapter.notifyDataSetChanged(); }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference
     * to setPositiveButton.
     */
    public final void onErrorDialogOk(DialogInterface dialogInterface, int i) { finish(); }

    public void handleBackPress() {
        presenter.onClose();
        finish();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearSession() { SosApplication.getInstance().getStore().finishAffinity(); }

    @Override
    public void onCompanySelected(CompanyItem company) { presenter.selectCompany(company); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same path as handleBackPress: tell the presenter the
        // screen is closing, then finish.
        if (item.getItemId() == android.R.id.home) {
            presenter.onClose();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
