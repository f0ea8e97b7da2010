/*
 * Extends UiNavigator with starting screens with optional extras or for a result, opening URLs in
 * custom tabs or a Drive viewer, showing bottom sheets, finishing screens, and routing to login or
 * company selection; Navigator implements each against its current activity.
 */
package com.galnomex.sos.application;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.melvitra.support.application.navigation.UiNavigator;

public interface INavigator extends UiNavigator {

    void startActivity(Class<?> activity, @Nullable Bundle bundle);

    void showCustomTab(String url);

    void finish();

    void showBottomSheet(final DialogFragment fragment);

    void showBottomSheet(final AppCompatDialogFragment fragment);

    void showFileInGoogleDrive(String pdfUrl);

    void finishAffinity();

    void showLogin();

    void startActivityForResult(Class<?> activity, @Nullable Bundle bundle, int resultCode);

    void startCompanySelection();
}
