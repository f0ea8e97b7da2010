/*
 * Turns each navigation request into work on the held activity: fragment transactions on its
 * support fragment manager, intents it starts, custom tabs it launches and dialogs it hosts.
 * Nearly every method first calls checkIsActivitySet, so use before an activity is set ends in an
 * exception. openActivity, navigateBack and openUrl only forward to startActivity, finish and
 * showCustomTab.
 */
package com.galnomex.sos.application;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;

/**
 * Holds only the most recently set activity, and every call acts on it. setCurrentActivity must
 * run before any navigation and again whenever another activity becomes current.
 */
public class Navigator implements INavigator {

    private static final String TAG = "Navigator";

    /**
     * Null until setCurrentActivity first runs; checkIsActivitySet turns that state into an
     * exception.
     */
    @Nullable
    private GalnomexActivity curActivity;

    @Override
    public void setCurrentActivity(@NonNull AppCompatActivity appCompatActivity) {
        // Throws ClassCastException if the activity does not extend GalnomexActivity.
        curActivity = (GalnomexActivity) appCompatActivity;

    }

    /**
     * Replaces whatever fragments sit in the container view with this one, tagged with its class's
     * simple name; the four slide animations cover enter, exit, pop enter and pop exit.
     */
    public void showFragment(Fragment fragment, int container, boolean addToBackStack, boolean animation) {
        checkIsActivitySet();

        FragmentTransaction fragmentTransaction = curActivity.getSupportFragmentManager().beginTransaction();

        if (animation)
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        fragmentTransaction.replace(container, fragment, fragment.getClass().getSimpleName());

        // The back-stack entry is named by the fragment's tag, and pressing back reverses the
        // replace.
        if (addToBackStack)
            fragmentTransaction.addToBackStack(fragment.getTag());

        // Committed only while the activity is not destroyed; otherwise the transaction is dropped
        // and the screen stays as it was.
        if (!curActivity.isDestroyed())
            fragmentTransaction.commit();
    }

    /**
     * Like showFragment, but stacks the fragment over any already in the container instead of
     * replacing them, and commits without the destroyed check.
     */
    public void addFragment(Fragment fragment, int container, boolean addToBackStack, boolean animation) {
        checkIsActivitySet();

        FragmentTransaction fragmentTransaction = curActivity.getSupportFragmentManager().beginTransaction();

        if (animation)
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        fragmentTransaction.add(container, fragment, fragment.getClass().getSimpleName());

        if (addToBackStack)
            fragmentTransaction.addToBackStack(fragment.getTag());

        fragmentTransaction.commit();
    }

    public void checkIsActivitySet() {
        if (curActivity == null) {
            Log.e(TAG, "Current activity is null, try to set it in Activity.onCreate!");
            throw new UnsupportedOperationException("Current activity must be set before using navigator!");
        }
    }

    @Override
    public void startActivity(Class<?> activity, @Nullable Bundle bundle) {
        checkIsActivitySet();

        Intent intent = new Intent(curActivity, activity);

        if(bundle != null) {
            intent.putExtras(bundle);
        }

        curActivity.startActivity(intent);
    }

    @Override
    public void openActivity(Class<?> activity, @Nullable Bundle bundle) {
        startActivity(activity, bundle);
    }

    @Override
    public void finish() {
        checkIsActivitySet();
        curActivity.finish();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * DialogFragment.show adds and commits the fragment itself on the given transaction, so no
     * commit call follows.
     */
    public void showDialog(final DialogFragment fragment) {
        checkIsActivitySet();
        fragment.show(curActivity.getSupportFragmentManager().beginTransaction(), fragment.getTag());
    }

    @Override
    public void startIntent(final Intent intent) {
        // A null intent returns before the activity check, so it is ignored even when no activity
        // is set.
        if (intent == null)
            return;

        checkIsActivitySet();
        curActivity.startActivity(intent);
    }

    @Override
    public void showCustomTab(String url) {
        checkIsActivitySet();

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(curActivity, Uri.parse(url));
    }

    @Override
    public void openUrl(String url) {
        showCustomTab(url);
    }

    @Override
    public void showFileInGoogleDrive(String pdfUrl) {
        checkIsActivitySet();

        // pdfUrl is URL encoded, but for ":" and "/", so its own parameters stay inside the url value.
        String url = String.format("http://docs.google.com/gview?embedded=true&url=%s", Uri.encode(pdfUrl, ":/"));

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(curActivity, Uri.parse(url));
    }

    public void gotoSettings() {
        checkIsActivitySet();

        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", curActivity.getPackageName(), null));
        // Asks Android to start the settings screen in a task of its own rather than on this app's
        // back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        curActivity.startActivity(i);
    }

    @Override
    public void showBottomSheet(final DialogFragment fragment) {
        checkIsActivitySet();
        fragment.show(curActivity.getSupportFragmentManager().beginTransaction(), fragment.getTag());
    }

    @Override
    public void showBottomSheet(final AppCompatDialogFragment fragment) {
        checkIsActivitySet();
        fragment.show(curActivity.getSupportFragmentManager().beginTransaction(), fragment.getTag());
    }

    @Override
    public void finishAffinity() {
        checkIsActivitySet();
        curActivity.finishAffinity();
    }

    @Override
    public void showLogin() {
        // The login screen is started first, then finishAffinity closes this activity and those
        // below it in its task with the same affinity, so they are not left behind login.
        Intent intent = new Intent(curActivity, AuthenticationActivity.class);
        curActivity.startActivity(intent);
        finishAffinity();
    }

    @Override
    public void startActivityForResult(Class<?> activity, @Nullable Bundle bundle, int resultCode) {
        checkIsActivitySet();

        Intent intent = new Intent(curActivity, activity);

        if(bundle != null) {
            intent.putExtras(bundle);
        }

        // resultCode is passed as the request code, and the same bundle is handed over a second
        // time as the launch options argument.
        curActivity.startActivityForResult(intent, resultCode, bundle);
    }

    @Override
    public void startCompanySelection() {
        checkIsActivitySet();

        // Not cancelable, so back presses and outside taps leave it open; OK is the only way to
        // close it.
        AlertDialog dialog = new AlertDialog.Builder(curActivity)
                .setTitle(curActivity.getString(R.string.company_selection_connection_broken_title))
                .setMessage(curActivity.getString(R.string.company_selection_connection_broken_message))
                .setCancelable(false)
                .setPositiveButton(curActivity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Falls back to an empty id when there is no session or no selected
                        // company, so the key is always set.
                        String selectedCompanyId = SosApplication.getInstance().getSession() != null && SosApplication.getInstance().getSession().getSelectedCompany() != null ? SosApplication.getInstance().getSession().getSelectedCompany().getId() : "";

                        Bundle bundle = new Bundle();
                        bundle.putString("key-selected-company-id", selectedCompanyId);

                        Intent intent = new Intent(curActivity, SelectCompanyActivity.class);
                        intent.putExtras(bundle);

                        // Opens company selection on top of the current activity without finishing
                        // it, then closes the dialog.
                        curActivity.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();

    }
}
