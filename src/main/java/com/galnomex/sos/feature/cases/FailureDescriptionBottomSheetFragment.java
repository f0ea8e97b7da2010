/*
 * Presents a bottom sheet in which a failure description is shown or typed, colours the text as
 * valid or invalid by its length, and passes the text to a SubmitListener when the close button is
 * pressed. The factory methods fill the public fields. onCreateView binds the views, and
 * updateViews copies those fields into them and installs a TextWatcher that keeps enquiryText
 * equal to the input. onCloseClicked checks enquiryText against the same length range, dismisses
 * the sheet and hands the input's current text to the listener.
 */
package com.galnomex.sos.feature.cases;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public class FailureDescriptionBottomSheetFragment extends RoundedBottomSheetDialogFragment {

    @BindView(R.id.content_container)
    protected ConstraintLayout contentContainer;

    @BindView(R.id.action_case_close)
    protected MaterialButton closeButton;

    @BindView(R.id.dialog_title)
    protected MaterialTextView dialogTitle;

    @BindView(R.id.enquiry_in)
    protected TextInputEditText enquiryIn;

    public String enquiryText = "";
    public String title = "";
    public boolean editable = true;
    /**
     * Lower bound for a valid length, inclusive; the upper bound is the fixed 2000 used in
     * updateViews, the watcher and onCloseClicked. newInstance with setLengthZero sets it to 0,
     * which makes an empty text valid.
     */
    public int minLength = 20;

    /**
     * A null title or enquiryText keeps the empty-string default, so updateViews can call isEmpty
     * and length without null checks. onCloseClicked calls listener in every branch; a sheet that
     * the system recreated has none and only closes.
     */
    public static FailureDescriptionBottomSheetFragment newInstance(String title, String enquiryText, boolean editable, boolean setLengthZero, SubmitListener listener) {
        FailureDescriptionBottomSheetFragment fragment = new FailureDescriptionBottomSheetFragment();
        if (title != null)  {
            fragment.title = title;
        }
        if (enquiryText != null)  {
            fragment.enquiryText = enquiryText;
        }
        if (setLengthZero) {
            fragment.minLength = 0;
        }
        fragment.editable = editable;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Passes no title, so the title set in the layout stays, and keeps the minimum length of 20.
     */
    public static FailureDescriptionBottomSheetFragment newInstanceForEnquiry(String enquiryText, boolean editable, SubmitListener listener) {
        return newInstance(null, enquiryText, editable, false, listener);
    }

    public SubmitListener listener;

    public interface SubmitListener {
        void onSubmit(String enquiryText);
    }

    @Override
    public View getContentContainer() {
        return contentContainer;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquiry_bottom_sheet, container, false);
        // Binding must come before updateViews, which uses enquiryIn, dialogTitle and closeButton.
        // It must also come before getContentContainer is used, since that returns contentContainer.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        updateViews();

        return view;
    }

    private void updateViews() {

        // The text is set before the watcher is added below, so this setText does not fire
        // onTextChanged; enquiryText already holds the same value.
        if (!TextUtils.isEmpty(this.enquiryText)) {
            this.enquiryIn.setText(this.enquiryText);
        }
        if (!this.title.isEmpty()) {
            this.dialogTitle.setText(this.title);
        }

        // A non-editable sheet stops the input from taking focus and relabels the button; pressing
        // it still dismisses the sheet and reports the text.
        if (this.editable) {
            this.enquiryIn.setFocusableInTouchMode(true);
        } else {
            this.enquiryIn.setFocusable(false);
            this.closeButton.setText(getString(R.string.button_close));
        }

        // Colours the initial text with the same inclusive range the watcher uses: with minLength
        // 20, text of 19 characters gets the error colour, 20 up to 2000 the normal colour, and
        // 2001 the error colour again.
        if (this.enquiryText.length() >= this.minLength && this.enquiryText.length() <= 2000) {
            this.enquiryIn.setTextColor(getResources().getColor(R.color.textColor, null));
        } else {
            this.enquiryIn.setTextColor(getResources().getColor(R.color.textErrorColor, null));
        }

        this.enquiryIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation required
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Keeps enquiryText in step with each edit, since onCloseClicked picks its branch
                // from this field rather than from the view.
                enquiryText = s.toString();
                // validate input length
                if(enquiryText.length() >= minLength && enquiryText.length() <= 2000) {
                    enquiryIn.setTextColor(getResources().getColor(R.color.textColor, null));
                } else {
                    // invalid if shorter than the minimum length or longer than 2000 chars
                    enquiryIn.setTextColor(getResources().getColor(R.color.textErrorColor, null));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No implementation required
            }
        });

    }

    @OnClick(R.id.action_case_close)
    @Override
    public void onCloseClicked() {
        // A sheet that the system recreated has no listener: closing it only dismisses it.
        if (this.listener == null) {
            dismiss();
            return;
        }
        // A read-only sheet skips the length check and reports whatever text the input holds.
        if(!this.editable) {
            dismiss();
            this.listener.onSubmit(Objects.requireNonNull(this.enquiryIn.getText()).toString());
            return;
        }
        // Each branch below dismisses before calling the listener and passes the input's current
        // text, read from the view rather than from enquiryText.
        if(this.enquiryText.length() >= this.minLength && this.enquiryText.length() <= 2000) {
            dismiss();
            this.enquiryText = Objects.requireNonNull(this.enquiryIn.getText()).toString();
            this.listener.onSubmit(this.enquiryIn.getText().toString());
        } else {
            dismiss();
            this.enquiryIn.setTextColor(getResources().getColor(R.color.textErrorColor, null));
            this.listener.onSubmit(Objects.requireNonNull(this.enquiryIn.getText()).toString());
        }
    }
}
