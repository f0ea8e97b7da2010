package com.galnomex.sos.feature.cases.dialog;

import base.BaseBottomSheetFragment;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fragment to show a confirmation dialog for cases
 */
public class ConfirmationFragment extends BaseBottomSheetFragment implements ConfirmationView {

    /**
     * Created with the fragment. It holds this view only between takeView in onCreateView and
     * dropView in n3.
     */
    public ConfirmationPresenter presenter;

    /**
     * Set only by newInstance. When it is null or empty, messageOut keeps the text from the
     * layout.
     */
    public String message = null;

    @BindView
    protected MaterialTextView messageOut;

    @BindView
    protected ScrollView contentScroll;

    @BindView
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
        return fragment;
    }

    /**
     * Runs after onCreateView, so messageOut is already bound here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup view on create
        if(!TextUtils.isEmpty(this.message)){
            this.messageOut.setText(this.message);
        }
    }

    @Override
    public View getContentScrollView() {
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
    public void n3() {
        // reset presenter
        this.presenter.dropView();
        // execute view drop
        super.n3();
    }

    @OnClick
    @Override
    public void onCloseClicked() {
        // close the fragment
        L4();
    }

    /**
     * Confirm ends the same way as close, and no result is passed on.
     */
    @OnClick
    public void onConfirmClicked() {
        // dismiss the dialog
        L4();
    }

    /**
     * Listener passed when creating the confirmation dialog
     */
    public interface ConfirmationListener {

    }

}
