/*
 * Binds the case-detail fragment's views. The constructor is located by ButterKnife.bind by its
 * class name. It finds each required view in the inflated layout and casts it into the fragment's
 * field. It also attaches debounced click listeners for the failure-description, cost-overview and
 * terms rows. Those three views are kept here so that unbind can detach their listeners after
 * nulling the fragment's fields. Unbind works once; a second call throws.
 */
package com.galnomex.sos.feature.cases.detailoverview.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.TextWidget;

public class CaseDetailFragment_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind, which uses null here to reject a repeated call.
     */
    public CaseDetailFragment target;

    public View failureDescriptionView;
    public View overviewView;
    public View termsView;

    /**
     * Runs inside the fragment's onCreateView, before renderCase reads these fields. A missing id
     * or a wrong widget type throws IllegalStateException carrying the quoted field text.
     */
    public CaseDetailFragment_ViewBinding( final CaseDetailFragment target, View source )
    {
        this.target = target;

        target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.sheet_container, "field 'sheetContainer'", LinearLayout.class);

        target.caseStatusOut = Utils.findRequiredViewAsType(source, R.id.case_status_out, "field 'caseStatusOut'", TextWidget.class);

        target.createdOut = Utils.findRequiredViewAsType(source, R.id.created_out, "field 'createdOut'", TextWidget.class);

        target.caseTitleOut = Utils.findRequiredViewAsType(source, R.id.case_title_out, "field 'caseTitleOut'", TextWidget.class);

        target.caseOwnerOut = Utils.findRequiredViewAsType(source, R.id.case_owner_out, "field 'caseOwnerOut'", TextWidget.class);

        target.reference = Utils.findRequiredViewAsType(source, R.id.reference_number, "field 'reference'", TextWidget.class);

        target.dataLogger = Utils.findRequiredViewAsType(source, R.id.data_logger, "field 'dataLogger'", TextWidget.class);

        failureDescriptionView = Utils.findRequiredView(source, R.id.failure_description, "field 'failureDescription' and method 'onClickFailureDescription'");
        target.failureDescription = Utils.castView(failureDescriptionView, R.id.failure_description, "field 'failureDescription'",
                ButtonWidget.class);

        // The debouncing listener ignores clicks that arrive while an earlier one is still
        // pending, so the presenter's failure-description action fires once per tap burst.
        failureDescriptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onClickFailureDescription();
            }
        });

        target.devicesContainer = Utils.findRequiredViewAsType(source, R.id.devices_container, "field 'devicesContainer'",
                RecyclerView.class);

        // Kept as a plain View, since the fragment only changes its visibility.
        target.attachmentsLabel = Utils.findRequiredView(source, R.id.attachments_label, "field 'attachmentsLabel'");

        target.attachmentContainer = Utils.findRequiredViewAsType(source, R.id.attachment_container, "field 'attachmentContainer'", LinearLayout.class);

        // Although overviewOut is a TextWidget, it is clickable, and a click reaches
        // onClickOverviewCosts; the terms row below forwards to onClickTermsConditions in the same
        // way.
        overviewView = Utils.findRequiredView(source, R.id.overview_out, "field 'overviewOut' and method 'onClickOverviewCosts'");
        target.overviewOut = Utils.castView(overviewView, R.id.overview_out, "field 'overviewOut'", TextWidget.class);

        overviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onClickOverviewCosts();
            }
        });

        termsView = Utils.findRequiredView(source, R.id.terms_out, "field 'termsOut' and method 'onClickTermsConditions'");
        target.termsOut = Utils.castView(termsView, R.id.terms_out, "field 'termsOut'", TextWidget.class);

        termsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onClickTermsConditions();
            }
        });

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        // Copies target into a local and clears the field first, so a second call throws while
        // this call still reaches the fragment.
        CaseDetailFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sheetContainer = null;
        target.caseStatusOut = null;
        target.createdOut = null;
        target.caseTitleOut = null;
        target.caseOwnerOut = null;
        target.reference = null;
        target.dataLogger = null;
        target.failureDescription = null;
        target.devicesContainer = null;
        target.attachmentsLabel = null;
        target.attachmentContainer = null;
        target.overviewOut = null;
        target.termsOut = null;
        target.progressBar = null;

        // The listeners captured the fragment through the constructor's final parameter, so
        // removing them releases the views' hold on it.
        failureDescriptionView.setOnClickListener(null);
        failureDescriptionView = null;

        overviewView.setOnClickListener(null);
        overviewView = null;

        termsView.setOnClickListener(null);
        termsView = null;
    }
}
