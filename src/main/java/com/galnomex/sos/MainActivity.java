/*
 * Hosts a bottom navigation bar whose items swap five tab fragments into one container, plus a
 * bottom sheet and a spacer view sized to the system navigation bar. onCreate inflates the layout,
 * binds the views, registers the activity with the application store and routes launch intent
 * extras to a detail screen. onResume registers the activity again, creates the sheet behavior
 * once and copies the stored session into currentUser. Tab fragments come from getters: the case
 * overview, profile and troubleshoot fragments are cached once created, while the device data and
 * manual fragments are rebuilt on every call. Every fragment swap goes through showFragment.
 */
package com.galnomex.sos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.cases.CaseOverviewFragment;
import com.galnomex.sos.feature.cases.detailoverview.CaseDetailOverviewActivity;
import com.galnomex.sos.feature.devicedata.start.DeviceDataFragment;
import com.galnomex.sos.feature.manual.ManualFragment;
import com.galnomex.sos.feature.profile.ProfileFragment;
import com.galnomex.sos.feature.profile.notification.detail.NotificationDetailActivity;
import com.galnomex.sos.feature.troubleshoot.TroubleshootFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationBarView;

import app.util.DisplayUtil;

import java.util.Objects;

import api.DetailCallback;

import app.caseentity.UserAuthEntity;

import manuals.SessionState;

import model.Account;

public final class MainActivity extends GalnomexActivity {
   /**
    * Created on the first onResume, after the bound containerSheet exists.
    */
   public BottomSheetBehavior bottomSheetBehavior;
   @BindView(2131362076)
   protected LinearLayout containerSheet;
   public CaseOverviewFragment caseOverviewFragment;
   public DeviceDataFragment deviceDataFragment;
   public ManualFragment manualFragment;
   public ProfileFragment profileFragment;
   /**
    * Set when the profile tab is chosen; only the setter clears it.
    */
   public boolean profileTabSelected = false;
   public boolean sheetInitialized = false;
   public SessionState sessionState;
   public TroubleshootFragment troubleshootFragment;
   @BindView(2131362373)
   protected BottomNavigationView bottomNavigationView;
   @BindView(2131362622)
   protected View systemNavigationBarMargin;
   /**
    * Null until the session or a reloaded account supplies a user; a null account never clears it.
    */
   public Account currentUser = null;
   public boolean authLoginExtra = false;
   public NavigationBarView.OnItemSelectedListener onItemSelectedListener;

   public MainActivity() {
      // Kept in a field so selectMenuItem can call the same handler the navigation view calls.
      this.onItemSelectedListener = item -> this.onBottomNavItemSelected(item);
   }

   /**
    * Cached after the first call, so the same instance and its state come back on every tab
    * switch.
    */
   public final CaseOverviewFragment getCaseOverviewFragment() {
      if (this.caseOverviewFragment == null) {
         this.caseOverviewFragment = CaseOverviewFragment.newInstance();
      }

      return this.caseOverviewFragment;
   }

   public final DeviceDataFragment getDeviceDataFragment() {
      // Rebuilt on every call, replacing the field; its callback sends a chosen serial number to
      // showTroubleshootFor.
      return this.deviceDataFragment = DeviceDataFragment.newInstance(serialNumber -> this.showTroubleshootFor(serialNumber));
   }

   public final ManualFragment getManualFragment() {
      return this.manualFragment = ManualFragment.newInstance();
   }

   public final ProfileFragment getProfileFragment() {
      if (this.profileFragment == null) {
         this.profileFragment = ProfileFragment.newInstance();
      }

      return this.profileFragment;
   }

   public final TroubleshootFragment getTroubleshootFragment() {
      if (this.troubleshootFragment == null) {
         this.troubleshootFragment = TroubleshootFragment.newInstance();
      }

      return this.troubleshootFragment;
   }

   /**
    * The troubleshoot fragment is always shown first, kept off the back stack as the base screen,
    * and then the action extra picks a detail screen. Example: action Shipping with datasetId 7
    * opens the case detail with case-id 7 and key-action Shipping. Action Admin opens the
    * notification detail, and any other or missing action leaves only the troubleshoot tab.
    */
   public final void handleIntentAction(Intent intent) {
      this.showFragment(this.getTroubleshootFragment(), 2131362054, false);
      if (intent.hasExtra("action")) {
         if (!Objects.equals(intent.getStringExtra("action"), "NewMessage") && !Objects.equals(intent.getStringExtra("action"), "Shipping")) {
            if (Objects.equals(intent.getStringExtra("action"), "Admin")) {
               Bundle bundle = new Bundle();
               if (intent.hasExtra("datasetId")) {
                  bundle.putString("notification-id-extra", intent.getStringExtra("datasetId"));
               }

               SosApplication.getInstance().getStore().openActivity(NotificationDetailActivity.class, bundle);
               return;
            }
         } else {
            Bundle bundle = new Bundle();
            if (intent.hasExtra("datasetId")) {
               bundle.putString("case-id", intent.getStringExtra("datasetId"));
            }

            bundle.putString("key-action", intent.getStringExtra("action"));
            SosApplication.getInstance().getStore().openActivity(CaseDetailOverviewActivity.class, bundle);
         }
      }

   }

   public final void initBottomSheetBehavior() {
      this.bottomSheetBehavior = BottomSheetBehavior.from(this.containerSheet);
      this.bottomSheetBehavior.setHideable(true);
      this.bottomSheetBehavior.setDraggable(false);
      this.bottomSheetBehavior.setSkipCollapsed(true);
      // State 3 is the expanded state; with skipCollapsed set and dragging off, the sheet opens
      // fully and cannot be dragged down.
      this.bottomSheetBehavior.setState(3);
   }

   public final boolean onBottomNavItemSelected(MenuItem item) {
      // Reselecting the current tab only returns true, so no new transaction is added to the back
      // stack.
      if (item.getItemId() == this.bottomNavigationView.getSelectedItemId()) {
         return true;
      } else {
         switch(item.getItemId()) {
         case 2131361878:
            this.showFragment(this.getCaseOverviewFragment(), 2131362054, true);
            return true;
         case 2131361898:
            this.showFragment(this.getDeviceDataFragment(), 2131362054, true);
            return true;
         case 2131361928:
            this.showFragment(this.getManualFragment(), 2131362054, true);
            return true;
         case 2131361949:
            this.profileTabSelected = true;
            this.showFragment(this.getProfileFragment(), 2131362054, true);
            return true;
         case 2131361975:
            this.showFragment(this.getTroubleshootFragment(), 2131362054, true);
            // resetForm goes through the field, which getTroubleshootFragment has just set if it
            // was null.
            this.troubleshootFragment.resetForm();
            return true;
         default:
            // Returning false for an unknown id tells the navigation view not to select that item.
            return false;
         }
      }
   }

   public final void onAccountLoaded(Account account, DetailCallback.DetailResult result) {
      if (account != null) {
         this.currentUser = account;
      }

   }

   public final void applyNavigationBarMargin() {
      // Lay the window out behind the system bars
      this.getWindow().setFlags(512, 512);
      // A null height hides the spacer with View.GONE (8); otherwise the spacer takes exactly the
      // navigation bar's height.
      Integer navigationBarHeight = DisplayUtil.getNavigationBarHeight();
      if (navigationBarHeight != null) {
         this.systemNavigationBarMargin.getLayoutParams().height = navigationBarHeight;
         return;
      }

      this.systemNavigationBarMargin.setVisibility(8);
   }

   public final void showFragment(Fragment fragment, int containerId, boolean addToBackStack) {
      try {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         // The tag is the fragment class's simple name, and addToBackStack reads it back through
         // getTag as the back-stack entry name.
         transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
         if (addToBackStack) {
            transaction.addToBackStack(fragment.getTag());
         }

         // commit() is called only while the activity is not destroyed. Any exception is logged and
         // swallowed, so a failed swap leaves the current fragment showing.
         if (!this.isDestroyed()) {
            transaction.commit();
            return;
         }
      } catch (Exception e) {
         Log.e("MainActivity", "showFragment Exception with ", e);
         e.printStackTrace();
      }

   }

   public final void showTroubleshootFor(String serialNumber) {
      this.showFragment(this.getTroubleshootFragment(), 2131362054, false);
      this.bottomNavigationView.setSelectedItemId(2131361975);
      // loadSerialNumber runs last, after the tab change whose listener path can call resetForm on
      // the same fragment, so the loaded serial number is not cleared.
      this.getTroubleshootFragment().loadSerialNumber(serialNumber);
   }

   public SessionState getSessionState() {
      return this.sessionState;
   }

   public boolean isProfileTabSelected() {
      return this.profileTabSelected;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // -1 is Activity.RESULT_OK; only request 690 with that result reloads the account and is
      // forwarded to the profile fragment, and every other result goes to the superclass.
      if (requestCode == 690 && resultCode == -1) {
         Log.d("MainActivity", "Doc accepted, refresh user data");
         SosApplication.getInstance().getComponent().getAccount((account, result) -> this.onAccountLoaded(account, result));
         // The profile tab started the document screen through the navigator, so its result comes here.
         if (this.profileFragment != null) {
            this.profileFragment.onActivityResult(requestCode, resultCode, data);
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      Log.v("MainActivity", "[onCreate]");
      super.onCreate(savedInstanceState);
      // Views exist only after setContentView and are assigned by ButterKnife.bind, so both must
      // come before applyNavigationBarMargin and the listener setup.
      this.setContentView(2131558438);
      ButterKnife.bind(this);
      SosApplication.getInstance().getStore().setCurrentActivity(this);
      SosApplication.getInstance().setMainActivity(this);
      this.applyNavigationBarMargin();
      // An existing sessionState is kept; a new one is made only when none exists.
      if (this.sessionState == null) {
         this.sessionState = new SessionState();
      }

      if (this.getIntent().hasExtra("extra-auth-login")) {
         this.authLoginExtra = this.getIntent().getBooleanExtra("extra-auth-login", false);
      }

      // A null tint list makes the icons keep their own colors.
      this.bottomNavigationView.setItemIconTintList(null);
      this.bottomNavigationView.setOnItemSelectedListener(this.onItemSelectedListener);
      // Routing the launch intent comes last, once the container and the navigation view are
      // ready.
      this.handleIntentAction(this.getIntent());
   }

   @Override
   public void onDestroy() {
      Log.d("MainActivity", "[onDestroy] MainActivity");
      this.getTroubleshootFragment().releasePresenter();
      super.onDestroy();
   }

   @Override
   public void onResume() {
      super.onResume();
      // The activity registers itself with the store on every resume, not only in onCreate.
      SosApplication.getInstance().getStore().setCurrentActivity(this);
      if (this.bottomSheetBehavior == null) {
         this.initBottomSheetBehavior();
      }

      // currentUser changes only when a user is stored, and authLoginExtra is then cleared.
      UserAuthEntity session = SosApplication.getInstance().getSession();
      if (session != null) {
         this.currentUser = session;
         if (this.authLoginExtra) {
            this.authLoginExtra = false;
         }
      }

   }

   public void selectMenuItem(int itemId) {
      MenuItem item = this.bottomNavigationView.getMenu().findItem(itemId);
      if (item.getItemId() == itemId) {
         this.bottomNavigationView.setSelectedItemId(itemId);
         this.onItemSelectedListener.onNavigationItemSelected(item);
      }

   }

   public void setProfileTabSelected(boolean profileTabSelected) {
      this.profileTabSelected = profileTabSelected;
   }
}
