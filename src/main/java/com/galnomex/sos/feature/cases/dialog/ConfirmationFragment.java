package com.galnomex.sos.feature.cases.dialog;

import confirmation.ConfirmationPresenter;
import confirmation.ConfirmationPresenterImpl;
import confirmation.ConfirmationView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fragment to show a confirmation dialog for cases
 */
public class ConfirmationFragment extends RoundedBottomSheetDialogFragment implements ConfirmationView {

    /**
     * Created with the fragment. It holds this view only between takeView in onCreateView and
     * dropView in onDestroyView.
     */
    public ConfirmationPresenter presenter;

    /**
     * Set by newInstance and read back from the arguments when the fragment is recreated. When
     * it is null or empty, messageOut keeps the text from the layout.
     */
    public String message = null;

    @BindView(R.id.confirmation_title_out)
    protected MaterialTextView messageOut;

    @BindView(R.id.confirmation_scroll_view)
    protected ScrollView contentScroll;

    @BindView(R.id.confirmation_close)
    protected MaterialButton closeAction;

    public ConfirmationFragment() {
        presenter = new ConfirmationPresenterImpl();
    }

    /**
     * The title is used as the dialog message.
     */
    public static ConfirmationFragment newInstance(final String title, final ConfirmationListener listener) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        fragment.message = title;
        Bundle args = new Bundle();
        args.putString("message", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onCreateView, so messageOut is already bound here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup view on create
        if (this.message == null && getArguments() != null) {
            this.message = getArguments().getString("message");
        }
        if(!TextUtils.isEmpty(this.message)){
            this.messageOut.setText(this.message);
        }
    }

    @Override
    public View getContentContainer() {
        return this.contentScroll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create the view
        View view = inflater.inflate(R.layout.fragment_sheet_confirmation, container,false);
        // Binding comes before takeView, so any call from the presenter back into this view finds
        // the fields set.
        ButterKnife.bind(this, view);
        // setup presenter
        this.presenter.takeView(this);
        // return view
        return view;
    }

    /**
     * Drops the presenter's reference to this view before the base teardown runs, which mirrors
     * takeView in onCreateView.
     */
    @Override
    public void onDestroyView() {
        // reset presenter
        this.presenter.dropView();
        // execute view drop
        super.onDestroyView();
    }

    @OnClick(R.id.confirmation_close)
    @Override
    public void onCloseClicked() {
        // close the fragment
        dismiss();
    }

    /**
     * Confirm ends the same way as close, and no result is passed on.
     */
    @OnClick(R.id.confirmation_confirm)
    public void onConfirmClicked() {
        // dismiss the dialog
        dismiss();
    }

    /**
     * Listener passed when creating the confirmation dialog
     */
    public interface ConfirmationListener {

    }

}
