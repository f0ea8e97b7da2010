/*
 * Shows one case: onCreate passes the intent's case id and optional action to a
 * CaseDetailPresenter, which drives the screen through the CaseDetailView callbacks. showDetail
 * sets the toolbar title, the menu items' visibility and the tab to show. The tabs swap lazily
 * created detail, messages and delivery fragments into one container, each refreshed with the
 * latest case. Menu actions go to the presenter or open other screens, and the cancel-order item
 * is hidden on confirmation and restored if the presenter reports failure. Tab-view analytics
 * events run on a Handler after 5 seconds unless the tab changes or the activity is destroyed
 * first.
 */
package com.galnomex.sos.feature.cases.detailoverview;

import casedetail.CaseDetailPresenter;
import casedetail.CaseDetailPresenterImpl;
import casedetail.CaseDetailView;
import app.caseentity.CaseFullMultiSNEntity;
import app.util.PickupState;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.cases.detailoverview.delivery.CaseDeliveryFragment;
import com.galnomex.sos.feature.cases.detailoverview.detail.CaseDetailFragment;
import com.galnomex.sos.feature.cases.detailoverview.messages.ObriTraFragment;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Objects;

public class CaseDetailOverviewActivity extends GalnomexActivity implements CaseDetailView {

    private static final String TAG = "CaseDetailActivity";
    public static final String KEY_CASE_ID = "case-id";
    public static final String ACTION = "key-action";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.container_sheet)
    protected LinearLayout containerSheet;

    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    @BindView(R.id.toggle_group)
    protected MaterialButtonToggleGroup toggleGroup;

    @BindView(R.id.tab_messages)
    protected MaterialButton messagesAction;
    @BindView(R.id.tab_delivery)
    protected MaterialButton actionDelivery;

    public CaseDetailPresenter presenter;
    public BottomSheetBehavior bottomSheetBehavior;

    public CaseFullMultiSNEntity caseItem;
    public CaseDetailFragment detailFragment;
    public ObriTraFragment messagesFragment;
    public CaseDeliveryFragment deliveryFragment;

    /**
     * True until the first showDetail without toggle, which then shows the detail tab; later such
     * calls only pass the new case to the detail fragment. onDestroy sets it back to true.
     */
    public boolean initialLoad = true;

    public MenuItem refreshItem;
    public MenuItem submitItem;
    public MenuItem cancelOrderItem;
    public MenuItem createOrderItem;
    /**
     * Refreshed from PickupState's order-active flag on each onResume; it gates the deactivate,
     * close and cancel menu items and the messages tab.
     */
    public boolean actionsEnabled;
    /**
     * The analytics runnable waiting on handler, if any; showTabFragment removes it before posting
     * a new one, so at most one tab-view event is pending.
     */
    public Runnable pendingRunnable;
    public final Handler handler = new Handler();
    public String caseId;
    public String action;
    public int selectedTabId = R.id.tab_detail;

    public CaseDetailOverviewActivity() {

        // The presenter exists from construction, before onCreate calls setArguments and takeView;
        // actions stay disabled until onResume reads the order state.
        presenter = new CaseDetailPresenterImpl();
        actionsEnabled = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);

        // Binding views
        ButterKnife.bind(this);
        // Registers this screen as the store's current activity; onResume repeats this after
        // returning from another screen.
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        // extract case ID from intent
        if(getIntent().hasExtra(KEY_CASE_ID)) {
            caseId = getIntent().getStringExtra(KEY_CASE_ID);
        } else {
            // Without a case id the screen closes before the presenter is given arguments or a
            // view.
            Log.e(TAG, "No passed case ID in intent extras!");
            finish();
            return;
        }
        boolean markSTNotificationAsRead = false;
        // Set action state
        if(getIntent().hasExtra(ACTION)) {
            action = getIntent().getStringExtra(ACTION);
            // Any ACTION extra, even an empty one, makes the second argument of setArguments true;
            // the value itself is read later by selectTabForAction.
            markSTNotificationAsRead = true;
        }

        // Arguments are passed before takeView, so the case id is already set when the presenter
        // gets the view.
        presenter.setArguments(caseId, markSTNotificationAsRead);
        presenter.takeView(this);

        setupToolbar();

        // Without a confirmed payment the delivery tab is hidden from the start; showActions hides
        // it again when the case arrives.
        if (!PickupState.fromApp().isPaymentConfirmed()) {
            this.actionDelivery.setVisibility(View.GONE);
        }

        SosApplication.getInstance().getHelper().logEventWithLabel(
                "Cases",
                "case_detail",
                caseId);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        // The title stays blank until showDetail puts the case number there.
        actionBar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /*
     * Menu creation.
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_case, menu);

        // applyOrderState uses these items without null checks, so it must not run before this
        // method; a case that arrived first sets them here.
        refreshItem = menu.findItem(R.id.action_case_deactivate);
        submitItem = menu.findItem(R.id.action_case_close);
        cancelOrderItem = menu.findItem(R.id.action_case_cancel_order);
        createOrderItem = menu.findItem(R.id.action_case_create_order);
        if (caseItem != null) {
            showActions(caseItem);
        }

        return true;
    }

    /*
     * Action handling
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true; any other id falls through to false and is left to the
        // framework.
        switch (item.getItemId()) {
            case R.id.action_case_deactivate:
                presenter.deactivateCase();
                return true;
            case R.id.action_case_close:
                presenter.postCaseClose();
                return true;
            case R.id.action_case_cancel_order:
                showCancelOrderDialog();
                return true;
            case R.id.action_case_create_order:
                openCreateOrder();
                return true;
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return false;
    }

    public final void showCancelOrderDialog() {
        Log.d(TAG, "[cancelOrderClicked]");
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.order_cancel_confirm))
                .setMessage(getString(R.string.order_cancel_confirm_withdraw))
                .setNegativeButton(getString(R.string.button_cancel), null)
                .setPositiveButton(getString(R.string.button_positive), this::onCancelOrderConfirmed)
                .create()
                .show();
    }

    /**
     * Hides the cancel item and clears the case's cancellation flag before the presenter answers;
     * onCancelOrdersFailed sets both back to true.
     */
    public final void onCancelOrderConfirmed(DialogInterface d, int which) {
        presenter.postCancelCaseOrders();
        applyOrderState(false);
        d.dismiss();
    }

    public final void openCreateOrder() {
        Log.d(TAG, "[createOrderClicked]");
        Bundle bundle = new Bundle();
        bundle.putString("caseId", caseId);
        SosApplication.getInstance().getStore()
                .startActivity(ExchangeWebviewActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        // The behaviour is built once, on the first resume; showBottomSheet rebuilds it each time
        // a sheet is shown.
        if (this.bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        actionsEnabled = PickupState.fromApp().isOrderActive();
        messagesAction.setVisibility(actionsEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        initialLoad = true;
        // Drops the pending analytics runnable so no tab-view event runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        getDetailFragment().detachView();
        getMessagesFragment().releasePresenter();
        getDeliveryFragment().detachPresenter();
        presenter.dropView();
        super.onDestroy();
    }

    /*
     * Action bar handling
     */

    @Override
    public void onDataUpdated() {
        // Any data update closes the screen; showDetail also uses this for a null case.
        finish();
    }

    @Override
    public void showDetail(CaseFullMultiSNEntity item, boolean toggle) {
        caseItem = item;
        // A null case closes the screen through onDataUpdated.
        if (item == null) {
            onDataUpdated();
            return;
        }
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setTitle(item.getCaseNumber());

        // Set actions in toolbar, once the menu exists (onCreateOptionsMenu sets them when the
        // case arrives first)
        if (refreshItem != null) {
            showActions(item);
        }

        // With toggle set, the tab follows the intent's action; otherwise the first load shows the
        // detail tab and later loads only refresh it.
        if (toggle) {
            selectTabForAction();
        } else {
            if (initialLoad) {
                initialLoad = false;
                toggleGroup.check(R.id.tab_detail);
                Log.d(TAG, "[NotificationAdapter.onClickedItem] notification type empty.");
                showTabFragment(getDetailFragment(), R.id.action_container);
            } else {
                getDetailFragment().setCase(item);
            }
        }

    }

    /**
     * Needs the menu items set by onCreateOptionsMenu. Every item except create order also
     * requires actionsEnabled; create order depends instead on the order being editable and the
     * case allowing a new order. Without a confirmed payment both order items and the delivery tab
     * are hidden. Example: an editable case with no active order still leaves deactivate hidden.
     */
    private void showActions(CaseFullMultiSNEntity item) {
        refreshItem.setVisible(item.getEditable() && actionsEnabled);
        submitItem.setVisible(!item.getCaseState() && actionsEnabled);
        if (!!PickupState.fromApp().isPaymentConfirmed()) {
            cancelOrderItem.setVisible(item.getCaseCancellationPossible() && actionsEnabled);
            createOrderItem.setVisible(PickupState.fromApp().isOrderEditable() && item.getAllowedToCreateNewOrder());
        } else {
            cancelOrderItem.setVisible(false);
            createOrderItem.setVisible(false);
            this.actionDelivery.setVisibility(View.GONE);
        }
    }

    public final void selectTabForAction() {
        // Display the tab matching the notification type, otherwise the detail view
        if (!TextUtils.isEmpty(action) && action.equals("NewMessage")) {
            toggleGroup.check(R.id.tab_messages);
            showTabFragment(getMessagesFragment(), R.id.action_container);
        } else if (!TextUtils.isEmpty(action) && action.equals("Shipping")) {
            toggleGroup.check(R.id.tab_delivery);
            showTabFragment(getDeliveryFragment(), R.id.action_container);
        } else if(!TextUtils.isEmpty(action) && action.equals("")) {
            toggleGroup.check(R.id.tab_detail);
            Log.d(TAG, "[NotificationAdapter.onClickedItem] notification type unknown.");
            showTabFragment(getDetailFragment(), R.id.action_container);
        } else {
            toggleGroup.check(R.id.tab_detail);
            Log.d(TAG, "[NotificationAdapter.onClickedItem] notification type empty.");
            showTabFragment(getDetailFragment(), R.id.action_container);
        }
    }

    @Override
    public void onDetailFailed() {
        Toast.makeText(this, getString(R.string.detail_load_failed), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Once the detail fragment exists, it shows the progress itself and the activity's bar
        // stays hidden.
        if (detailFragment != null) {
            detailFragment.showProgress(showProgress);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeactivateFailed() {
        Toast.makeText(this, getString(R.string.errormessage_connect_status), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCaseClosed() {
        SosApplication.getInstance().getStore().navigateBack();
    }

    @Override
    public void onCaseCloseFailed() {
        Toast.makeText(this, getString(R.string.case_close_failed), Toast.LENGTH_SHORT).show();
    }

    /*
     * Bottom sheet behaviour
     */

    private void initBottomSheetBehavior() {
        // The sheet can be hidden but not dragged, skips the collapsed state and starts expanded.
        bottomSheetBehavior = BottomSheetBehavior.from(containerSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void closeBottomSheet() {
        // Before the first onResume there is no behaviour yet, so closing does nothing.
        if (this.bottomSheetBehavior == null) {
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment bottomSheetFragment) {
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        // Rebuilding the behaviour sets the container sheet back to expanded each time a dialog
        // sheet is shown.
        initBottomSheetBehavior();
    }

    @OnClick(R.id.tab_detail)
    public void onClickDetailTab() {
        selectedTabId = R.id.tab_detail;
        showTabFragment(getDetailFragment(), R.id.action_container);
    }

    @OnClick(R.id.tab_messages)
    public void onClickMessagesTab() {
        selectedTabId = R.id.tab_messages;
        showTabFragment(getMessagesFragment(), R.id.action_container);
    }

    @OnClick(R.id.tab_delivery)
    public void onClickDeliveryTab() {
        selectedTabId = R.id.tab_delivery;
        showTabFragment(getDeliveryFragment(), R.id.action_container);
    }

    /*
     * Fragments handling
     */

    public final ObriTraFragment getMessagesFragment() {

        // Each getter creates its fragment on first use with the current case, then always passes
        // the latest caseItem, so a fragment created while caseItem was still null receives the
        // case later.
        if (this.messagesFragment == null) {
            this.messagesFragment = ObriTraFragment.newInstance(caseItem);
        }
        this.messagesFragment.setCaseData(caseItem);
        return this.messagesFragment;
    }

    public final CaseDeliveryFragment getDeliveryFragment() {

        if (this.deliveryFragment == null) {
            // The delivery fragment gets applyOrderState as its callback, so it can change the
            // cancel state shown here.
            this.deliveryFragment = CaseDeliveryFragment.newInstance(caseItem, this::applyOrderState);
        }
        this.deliveryFragment.setCaseDetails(caseItem);
        return this.deliveryFragment;
    }

    public final CaseDetailFragment getDetailFragment() {

        if (this.detailFragment == null) {
            this.detailFragment = CaseDetailFragment.newInstance(caseItem);
        }
        this.detailFragment.setCase(caseItem);
        return this.detailFragment;
    }

    public final void trackDeliveriesView() {
        SosApplication.getInstance().getHelper().logEventWithLabel(
                "Cases",
                "case_deliveries",
                caseId);
    }


    public final void trackMessagesView() {
        SosApplication.getInstance().getHelper().logEventWithLabel(
                "Cases",
                "case_messages",
                caseId);
    }

    public final void showTabFragment(final Fragment fragment, int containerId) {

        // Remove pending runnable from handler
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment's simple class name is its tag, so each tab type has one fixed tag in the
        // container.
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        // prevent fragment transition if actual activity was recently destroyed
        if (isDestroyed()) return;
        // show fragment
        transaction.commit();
        // the tab view is tracked after a delay; switching tabs before that cancels the pending request
        if (fragment instanceof ObriTraFragment) {
            pendingRunnable = () -> trackMessagesView();
            handler.postDelayed(pendingRunnable, 5000);
        } else if (fragment instanceof CaseDeliveryFragment) {
            pendingRunnable = () -> trackDeliveriesView();
            handler.postDelayed(pendingRunnable, 5000);
        } else {
            pendingRunnable = null;
        }
    }

    /**
     * Keeps the case's cancellation flag, the cancel menu item and, if it exists, the delivery
     * fragment's cancel control in agreement; showActions later reads the same flag. Requires
     * caseItem to be non-null.
     */
    public void applyOrderState(boolean order) {
        caseItem.setCaseCancellationPossible(order);
        cancelOrderItem.setVisible(order);
        if (deliveryFragment != null) {
            deliveryFragment.setCancelVisible(order);
        }
    }

    @Override
    public void onCancelOrdersSucceeded() {
        Toast.makeText(this, getString(R.string.order_cancelled_notification), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelOrdersFailed() {
        Toast.makeText(this, getString(R.string.order_cancelled_failed), Toast.LENGTH_SHORT).show();
        // Puts back the cancel state that onCancelOrderConfirmed removed.
        applyOrderState(true);
    }

}
