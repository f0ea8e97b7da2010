/*
 * Shows one service case in a fragment: its open or closed status, creation time, title and
 * number, owner, an optional data-logger id, a device list and tappable attachment rows. The case
 * arrives through newInstance or setCase. onCreateView binds the layout with ButterKnife and
 * renders the case if one is already held. User actions are forwarded to a presenter, which is
 * attached on every resume and detached only when detachView is called. As the CaseDetailView, the
 * fragment receives the presenter's callbacks for progress, errors, bottom sheets and opening a
 * loaded attachment file through a FileProvider intent.
 */
package com.galnomex.sos.feature.cases.detailoverview.detail;

import app.cases.DeviceListAdapter;

import app.casedetail.CaseDetailPresenter;
import app.casedetail.CaseDetailPresenterImpl;
import app.casedetail.CaseDetailView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.SwipeButtonWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.IsoDateFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.caseentity.AttachmentEntity;
import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseFullMultiSNEntity;
import app.caseentity.UserAuthEntity;

import model.AttachmentModel;

import kotlin.Unit;

public class CaseDetailFragment extends Fragment implements  CaseDetailView
{

    /**
     * Log tag used when an attachment file is missing.
     */
    public static final String TAG = "CaseDetailFragment";

    @BindView(R.id.sheet_container)
    protected LinearLayout sheetContainer;

    @BindView(R.id.case_status_out)
    protected TextWidget caseStatusOut;
    @BindView(R.id.created_out)
    protected TextWidget createdOut;
    @BindView(R.id.case_title_out)
    protected TextWidget caseTitleOut;
    @BindView(R.id.case_owner_out)
    protected TextWidget caseOwnerOut;
    @BindView(R.id.reference_number)
    protected TextWidget reference;
    @BindView(R.id.data_logger)
    protected TextWidget dataLogger;
    @BindView(R.id.failure_description)
    protected ButtonWidget failureDescription;

    @BindView(R.id.devices_container)
    protected RecyclerView devicesContainer;
    @BindView(R.id.attachments_label)
    protected View attachmentsLabel;
    @BindView(R.id.attachment_container)
    protected LinearLayout attachmentContainer;

    @BindView(R.id.overview_out)
    protected TextWidget overviewOut;
    @BindView(R.id.terms_out)
    protected TextWidget termsOut;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    /**
     * Held only in this field, not in the fragment arguments. When the fragment is built through
     * the no-argument constructor it stays null until setCase, and onCreateView then renders
     * nothing.
     */
    public CaseFullMultiSNEntity caseModel;
    /**
     * Created once per fragment instance in the constructor, so each fragment drives its own
     * presenter.
     */
    public final CaseDetailPresenter presenter;
    public final IsoDateFormatter dateParser;
    /**
     * Formats the parsed creation date as year.month.day hour:minute, using the device's default
     * locale.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Null until showBottomSheet first runs setupBottomSheet; closeBottomSheet relies on that null
     * check.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    public static CaseDetailFragment newInstance( CaseFullMultiSNEntity caseEntity )
    {
        CaseDetailFragment fragment = new CaseDetailFragment();
        fragment.caseModel = caseEntity;
        return fragment;
    }

    public CaseDetailFragment()
    {
        presenter = new CaseDetailPresenterImpl();
        dateParser = new IsoDateFormatter(Locale.getDefault());
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
    }

    /**
     * BottomSheetBehavior.from requires sheetContainer to sit in a CoordinatorLayout with a
     * bottom-sheet behavior. Hideable is what lets closeBottomSheet move to STATE_HIDDEN,
     * skipCollapsed makes hiding go straight past the collapsed height, and non-draggable keeps
     * the user from moving the sheet by hand.
     */
    private void setupBottomSheet()
    {
        bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume. Nothing in this class drops the view on pause, so dropping is left
        // to callers of detachView.
        presenter.takeView(this);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate(R.layout.fragment_case_detail, container, false);
        // Must come before renderCase, because renderCase writes to the @BindView fields that this
        // call fills.
        ButterKnife.bind(this, view);

        // When the case has not been set yet, rendering waits for setCase.
        if (caseModel != null)
        {
            presenter.setCaseDetail(caseModel);
            renderCase(caseModel);
        }

        UserAuthEntity userAuth = SosApplication.getInstance().getSession();

        // Both rows start hidden; each becomes visible only if its link is non-empty, and
        // TextUtils.isEmpty counts null as empty.
        termsOut.setVisibility(View.GONE);
        overviewOut.setVisibility(View.GONE);

        // Terms and cost overview are only offered when the session provides them
        if (userAuth != null && userAuth.getLinks() != null)
        {
            if ( !TextUtils.isEmpty(userAuth.getLinks().getPaymentTerms()))
            {
                termsOut.setVisibility(View.VISIBLE);
            }

            if ( !TextUtils.isEmpty(userAuth.getLinks().getPriceList()) )
            {
                overviewOut.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    public void detachView()
    {
        presenter.dropView();
    }

    @OnClick(R.id.failure_description)
    public void onClickFailureDescription()
    {
        presenter.showFailureDescription();
    }

    @OnClick(R.id.overview_out)
    public void onClickOverviewCosts()
    {
        // The cost-overview row asks the presenter for the primary detail, and the terms row below
        // asks for the secondary one.
        presenter.sendPrimaryDetail();
    }

    @OnClick(R.id.terms_out)
    public void onClickTermsConditions()
    {
        presenter.sendSecondaryDetail();
    }

    /**
     * Only the attachment is passed on; the presenter takes over loading it.
     */
    public final void openAttachment( AttachmentModel attachment, View view )
    {
        presenter.loadAttachment(attachment);
    }

    /**
     * Returns kotlin.Unit so that this::onDeviceClick fits the adapter's Kotlin callback type.
     */
    public final Unit onDeviceClick( CaseDeviceEntity deviceModel )
    {
        presenter.showSteps(deviceModel);
        return null;
    }

    /**
     * Both guards are needed because each row widget is built from getContext; a detached fragment
     * returns without changing the container.
     */
    public final void showAttachments( List<AttachmentEntity> attachments )
    {
        if (getActivity() == null)
        {
            return;
        }
        if ( !isAdded())
        {
            return;
        }

        // Clears the old rows first, so rendering the same case again does not duplicate
        // attachments.
        attachmentContainer.removeAllViews();

        for (AttachmentModel attachment : attachments)
        {
            String fileName = attachment.getFileName();
            SwipeButtonWidget viewSwipeButtonWidget = new SwipeButtonWidget(getContext());
            viewSwipeButtonWidget.setShowSeperator(true);
            viewSwipeButtonWidget.setShowArrow(true);
            viewSwipeButtonWidget.setFullWidth(true);
            viewSwipeButtonWidget.setLabel(fileName);
            // The lambda captures this loop's attachment, so each row opens its own file.
            viewSwipeButtonWidget.setOnClickListener(v -> openAttachment(attachment, v));

            attachmentContainer.addView(viewSwipeButtonWidget);
        }
    }

    /**
     * Hides the soft keyboard using this fragment's window token, then shows the dialog through
     * the parent fragment manager under the dialog's own tag. Finally it expands this fragment's
     * own sheet. requireActivity and requireView throw IllegalStateException if the fragment is
     * detached or has no view.
     */
    @Override
    public void showBottomSheet( BottomSheetDialogFragment dialog )
    {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
        dialog.show(getParentFragmentManager(), dialog.getTag());
        setupBottomSheet();
    }

    /**
     * Skips silently when the fragment is not added, because getString needs a context, and also
     * when the case is null; in both cases the views keep whatever they showed before.
     */
    public final void renderCase( CaseFullMultiSNEntity caseEntity )
    {
        if ( !isAdded())
        {
            return;
        }

        if (caseEntity == null)
        {
            return;
        }

        if (caseEntity.getCaseState())
        {
            caseStatusOut.setValue(getString(R.string.GEN_CLOSED));
        }
        else
        {
            attachmentContainer.setVisibility(View.GONE);
            caseStatusOut.setValue(getString(R.string.GEN_OPENED));
        }

        // An empty date string and a date the parser cannot read both end with a single space, so
        // the previous value is always overwritten.
        if ( !TextUtils.isEmpty(caseEntity.getCreationDate()))
        {
            Date creationDate = dateParser.parseDate(caseEntity.getCreationDate());
            if (creationDate != null)
            {
                createdOut.setValue(dateFormat.format(creationDate));
            }
            else
            {
                createdOut.setValue(" ");
            }
        }
        else
        {
            createdOut.setValue(" ");
        }

        // Builds "title - number"; for example, a title of "Pump" with number 42 gives "Pump -
        // 42". With an empty title this row is left unchanged, while the reference row below is
        // still set to the title.
        if ( !TextUtils.isEmpty(caseEntity.getCaseTitle()))
        {
            caseTitleOut.setValue(caseEntity.getCaseTitle() + " - " + caseEntity.getCaseNumber());
        }
        caseOwnerOut.setValue(caseEntity.getCaseOwner());
        reference.setValue(caseEntity.getCaseTitle());
        // The data-logger row is shown only when the case reports a Gen24 or Tauro item, and only
        // then is its id written.
        if ( !caseEntity.hasGen24OrTauroItem())
        {
            dataLogger.setVisibility(View.GONE);
        }
        else
        {
            dataLogger.setVisibility(View.VISIBLE);
            dataLogger.setValue(caseEntity.getDataloggerId());
        }

        // A new adapter on each render replaces the previous device list instead of adding to it.
        DeviceListAdapter adapter = new DeviceListAdapter(false, null, this::onDeviceClick);
        devicesContainer.setAdapter(adapter);

        if (caseEntity.getCaseItems() != null)
        {
            for (CaseDeviceEntity deviceModel : caseEntity.getCaseItems())
            {
                adapter.addDevice(deviceModel);
            }
        }

        // With no attachments, the label is removed from layout, while the container becomes
        // INVISIBLE and so still takes up its space.
        if (caseEntity.getAttachments() != null && caseEntity.getAttachments().size() > 0)
        {
            attachmentsLabel.setVisibility(View.VISIBLE);
            attachmentContainer.setVisibility(View.VISIBLE);
            showAttachments(caseEntity.getAttachments());
        }
        else
        {
            attachmentsLabel.setVisibility(View.GONE);
            attachmentContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the case before rendering, so that it is also available to a later onCreateView if
     * the fragment is not yet added.
     */
    public void setCase( CaseFullMultiSNEntity caseModel )
    {
        this.caseModel = caseModel;
        renderCase(caseModel);
    }

    @Override
    public void showProgress( boolean show )
    {
        if (show)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttachmentError()
    {
        Toast.makeText(getContext(), getString(R.string.CASE_DETAIL_ATTACHMENT_PANEL_LOADING_ERROR), Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing until showBottomSheet has created the behavior.
     */
    @Override
    public void closeBottomSheet()
    {
        if (bottomSheetBehavior == null)
        {
            return;
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showAttachment( @NonNull String mimeType, @Nullable File file )
    {
        // Without a mime type no viewer can be chosen, so the user gets a toast and nothing is
        // opened.
        if (TextUtils.isEmpty(mimeType))
        {
            Toast.makeText(getContext(), getString(R.string.CASE_DETAIL_ATTACHMENT_PANEL_NO_MIME_TYPE_ERROR), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // A null or missing file is only logged; the user sees no message.
        if (file == null || !file.exists())
        {
            Log.e(TAG, "File is null.");
            return;
        }

        try
        {
            // The authority is the package name plus ".provider", and it has to match a
            // FileProvider declared in the manifest. getUriForFile throws IllegalArgumentException
            // for a file outside that provider's configured paths, and this catch does not handle
            // it.
            Uri fileUri = FileProvider
                    .getUriForFile(requireContext(), SosApplication.getInstance().getApplicationContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, mimeType);
            // Grants the chosen app read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(intent, getString(R.string.CASE_DETAIL_ATTACHMENT_PANEL_OPEN_FILE));
            requireActivity().startActivity(chooser);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no installed app can handle the mime type; the toast text is formatted
            // with that mime type.
            Toast.makeText(getContext(), String.format(getString(R.string.CASE_DETAIL_ATTACHMENT_PANEL_UNKNOWN_ERROR), mimeType), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }
}
