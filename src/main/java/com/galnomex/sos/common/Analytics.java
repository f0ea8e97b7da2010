/*
 * Sends screen views and categorized events to Firebase Analytics, but only when the app's
 * log_analytic_events boolean resource is true. That flag is read from the stored context on each
 * call, so both methods do nothing while it is false. Callers get a wrapper from getInstance, then
 * call page with the current activity or event with a Category, an Action and an optional label.
 * The Category and Action string sets are checked by lint only, because their annotations are kept
 * in source alone.
 */
package com.galnomex.sos.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.galnomex.sos.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Analytics {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Action.TROUBLESHOOTING_STEPS, Action.TROUBLESHOOTING_PROBLEM_SOLVED, Action.TROUBLESHOOTING_CONTACT_SUPPORT, Action.CASE_CREATION, Action.CASE_DETAIL, Action.CASE_OVERVIEW, Action.DEVICE_DATA_DETAIL, Action.MANUALS_OVERVIEW, Action.PROFILE_OVERVIEW})
    public @interface Action {

        String TROUBLESHOOTING_STEPS = "troubleshooting_steps";
        String TROUBLESHOOTING_PROBLEM_SOLVED = "troubleshooting_problem_solved";
        String TROUBLESHOOTING_CONTACT_SUPPORT = "troubleshooting_contact_support";
        String CASE_CREATION = "case_creation";
        String CASE_OVERVIEW = "case_overview";
        String CASE_DETAIL = "case_detail";
        String DEVICE_DATA_DETAIL = "device_data_detail";
        String MANUALS_OVERVIEW = "manuals_overview";
        String PROFILE_OVERVIEW = "profile_overview";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Category.TROUBLESHOOTING, Category.CASES, Category.DEVICE_DATA, Category.MANUALS, Category.PROFILE})
    public @interface Category {

        String TROUBLESHOOTING = "Troubleshooting";
        String CASES = "Cases";
        String DEVICE_DATA = "Device Data";
        String MANUALS = "Manuals";
        String PROFILE = "Profile";
    }

    private static final String TAG = "Analytics";
    private static final String FIREBASE_EVENT_CATEGORY = "CATEGORY";
    private static final String FIREBASE_EVENT_LABEL = "LABEL";

    private final FirebaseAnalytics firebaseAnalytics;
    private Context                 context;

    private Analytics(Context context) {
        this.context = context;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Builds a new wrapper on each call; nothing is cached here.
     */
    public static Analytics getInstance(Context context) {
        return new Analytics(context);
    }

    /**
     * The Activity argument goes to Firebase as the screen owner, while the flag lookup uses the
     * stored context; the screen class override is passed as null.
     */
    public void page(Activity context, String screen) {
        if(this.context.getResources().getBoolean(R.bool.log_analytic_events)) {
            firebaseAnalytics.setCurrentScreen(context, screen, null);
        }
    }

    public void event(@Category String category, @Action String action, @Nullable String label) {
        if(this.context.getResources().getBoolean(R.bool.log_analytic_events)) {

            Bundle bundle = new Bundle();
            bundle.putString(FIREBASE_EVENT_CATEGORY, category);

            // A null or empty label is left out, so such events carry only the CATEGORY parameter.
            if (!TextUtils.isEmpty(label)) {
                bundle.putString(FIREBASE_EVENT_LABEL, label);
            }

            firebaseAnalytics.logEvent(action, bundle);
        }
    }
}
