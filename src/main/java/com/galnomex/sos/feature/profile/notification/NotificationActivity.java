/*
 * Lists the user's notifications; tapping one opens a related screen and asks the presenter to
 * mark it read. The lifecycle follows the usual pattern: onCreate binds views and builds toolbar
 * and adapter, onResume registers the screen and calls takeView, and onDestroy calls dropView.
 * Presenter callbacks fill the adapter, flag a row as read, toggle the spinner, or show the empty
 * view after a load error. onNotificationClicked routes on the notification type: "NewMessage" and
 * "Shipping" open the case overview, and "Admin" opens the notification detail screen.
 */
package com.galnomex.sos.feature.profile.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationHolder;
import app.notification.NotificationPresenter;
import app.notification.NotificationPresenterImpl;
import app.notification.NotificationView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.cases.detailoverview.CaseDetailOverviewActivity;
import com.galnomex.sos.feature.profile.notification.detail.NotificationDetailActivity;
import com.galnomex.sos.widgets.EmptyView;

import java.util.List;
import java.util.Objects;

import model.Notification;

public class NotificationActivity extends GalnomexActivity implements NotificationView {

    private static final String TAG = "NotificationActivity";

    /**
     * Created in setupRecyclerView during onCreate; showNotifications and showNotificationRead
     * both use it.
     */
    public NotificationAdapter adapter;
    
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    
    @BindView(R.id.recycler_view_notifications)
    protected RecyclerView notificationList;
    
    @BindView(R.id.empty_view)
    protected EmptyView emptyView;

    /**
     * Constructed together with the activity; attached with takeView in onResume and detached with
     * dropView in onDestroy.
     */
    public NotificationPresenter presenter = new NotificationPresenterImpl();
    
    /**
     * SetupToolbar.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.TITLE_NOTIFICATIONS));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * SetupRecyclerView.
     */
    private void setupRecyclerView() {
        // The adapter reports the clicked list entry and its position, and both are handed to
        // onNotificationClicked.
        adapter = new NotificationAdapter((pItem, pPosition) -> {
            onNotificationClicked(pItem, pPosition);
        });

        notificationList.setLayoutManager(new LinearLayoutManager(this));
        notificationList.setAdapter(adapter);
    }

    @Override
    public void showNotifications(List<Notification> pNotifications) {
        // With an empty list the RecyclerView is hidden and the empty view is shown in its place.
        adapter.updateItems(pNotifications);

        // Prüfen ob Liste empty ist und EmptyView anzeigen.
        if (pNotifications.size() > 0) {
            notificationList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            notificationList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotificationRead(String pID) {
        // The adapter finds the entry whose notification id equals pID and sets its read flag.
        adapter.markItemRead(pID);
    }

    @Override
    public void showReadError() {
        
    }

    @Override
    public void showLoadError() {
        // A load error looks the same as an empty result: the list is hidden and the empty view is
        // shown.
        notificationList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void onNotificationClicked(NotificationHolder pItem, int pPosition) {
        // Logged for every click, before the type is checked and whether or not a screen opens.
        SosApplication.getInstance().getHelper().logEvent("Profile", "profile_notification_item_clicked");
        
        // Only "NewMessage" and "Shipping" take this branch; for example, type "Shipping" with
        // dataset id "42" starts the case overview with case-id "42" and key-action "Shipping".
        if (!TextUtils.isEmpty(pItem.getNotification().getNotificationType()) && (Objects.equals(pItem.getNotification().getNotificationType(), "NewMessage") || Objects.equals(pItem.getNotification().getNotificationType(), "Shipping"))) {
            // Bei dem NewMessage Typ muss abhängig davon die Case Id übergeben werden.
            if (!TextUtils.isEmpty(pItem.getNotification().getDatasetType()) && !TextUtils.isEmpty(pItem.getNotification().getDatasetId())) {
                Bundle bundle = new Bundle();
                bundle.putString("case-id", pItem.getNotification().getDatasetId());
                bundle.putString("key-action", pItem.getNotification().getNotificationType());
            
                SosApplication.getInstance().getStore().startActivity(CaseDetailOverviewActivity.class, bundle);

                // A notification is marked read only after its target screen has been started.
                presenter.markNotificationRead(pItem);
            } else {
                Log.d(TAG, "[NotificationAdapter.onClickedItem] datasetType or datasetId empty.");
            }
        } else if (Objects.equals(pItem.getNotification().getNotificationType(), "Admin")) {
            // Beim Admin Typ wird die Notification ID an Details übergeben
            Bundle bundle = new Bundle();
            // The detail screen receives only the notification id and must load the rest itself.
            bundle.putString("notification-id-extra", pItem.getNotification().getId());
        
            SosApplication.getInstance().getStore().startActivity(NotificationDetailActivity.class, bundle);

            presenter.markNotificationRead(pItem);
        } else if (Objects.equals(pItem.getNotification().getNotificationType(), "")) {
            Log.d(TAG, "[NotificationAdapter.onClickedItem] notification type unknown.");
        } else {
            Log.d(TAG, "[NotificationAdapter.onClickedItem] notification type empty.");
        }
    }

    @Override
    public void setLoading(boolean pLoading) {
        if (pLoading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_notification);
        
        // Must follow setContentView so the bound views exist before the toolbar and list are set
        // up.
        ButterKnife.bind(this);

        SosApplication.getInstance().getStore().setCurrentActivity(this);
        
        setupToolbar();
        setupRecyclerView();
        
    }

    @Override
    public void onDestroy() {
        presenter.dropView();
        
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pMenuItem) {
        if (pMenuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        
        return super.onOptionsItemSelected(pMenuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registered on each resume so the store refers to this screen after the user returns
        // from a screen opened by a click.
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        // Called on every resume, so the presenter can reload the list after the user returns from
        // the case or detail screen.
        presenter.takeView(this);
    }
}
