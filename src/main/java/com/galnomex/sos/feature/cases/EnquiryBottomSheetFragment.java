/*
 * Shows an enquiry text in a rounded bottom sheet, lets the user edit it when allowed, and hands
 * the final text back through a listener when the close action is pressed. newInstance puts the
 * text and the changeable flag into fields and arguments, and onCreate reads them back and, if no
 * listener was passed in, looks for one on the parent fragment or the activity. onCreateView binds
 * the views and calls setupViews, which fills the field, colours it and watches later edits. A
 * length window of 20 to 2000 characters picks the secondary text colour; any other length gets
 * the primary colour.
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
import com.google.android.material.textfield.TextInputEditText;

public class EnquiryBottomSheetFragment extends RoundedBottomSheetDialogFragment {

    @BindView(R.id.container_content)
    protected ConstraintLayout contentContainer;
    @BindView(R.id.in_enquiry)
    protected TextInputEditText enquiryIn;

    private BottomSheetInteractionListener listener;

    /**
     * Starts as an empty string so that TextUtils.isEmpty and the length checks never meet null;
     * only non-null values ever replace it.
     */
    private String enquiryText = "";
    private boolean changeable = true;

    private static final String ARG_ENQUIRY = "enquiry";
    private static final String ARG_CHANGEABLE = "changeable";

    /**
     * A null enquiry keeps the "" default. The values are stored in fields and also in a Bundle
     * of arguments, so a sheet rebuilt by the system gets them back.
     */
    public static EnquiryBottomSheetFragment newInstance(String enquiry, boolean changeable, BottomSheetInteractionListener listener) {
        EnquiryBottomSheetFragment fragment = new EnquiryBottomSheetFragment();
        if (enquiry != null) {
            fragment.enquiryText = enquiry;
        }
        fragment.changeable = changeable;
        // The listener is kept only in this field and not in the Bundle, so a sheet rebuilt by the
        // system has none until onCreate looks one up.
        fragment.listener = listener;
        Bundle args = new Bundle();
        // The enquiry is stored as given, null included; onCreate skips a null and keeps the empty
        // default.
        args.putString(ARG_ENQUIRY, enquiry);
        args.putBoolean(ARG_CHANGEABLE, changeable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String enquiry = args.getString(ARG_ENQUIRY);
            if (enquiry != null) {
                enquiryText = enquiry;
            }
            // Falls back to true when the key is absent, which matches the field's own default.
            changeable = args.getBoolean(ARG_CHANGEABLE, true);
        }
        // Runs only when no listener came through newInstance: the parent fragment is tried before
        // the activity, and if neither implements the interface, closing reports nothing.
        if (listener == null) {
            if (getParentFragment() instanceof BottomSheetInteractionListener) {
                listener = (BottomSheetInteractionListener) getParentFragment();
            } else if (getActivity() instanceof BottomSheetInteractionListener) {
                listener = (BottomSheetInteractionListener) getActivity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_enquiry, container, false);
        // Binding has to come before setupViews, which uses enquiryIn.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        setupViews();

        return view;
    }

    @Override
    @OnClick(R.id.action_close)
    protected void onCloseClicked() {
        // Every branch dismisses the sheet and passes the field's current text to the listener. A
        // read-only sheet does nothing more. An out-of-range length, for example 15 characters,
        // also sets the primary colour. A length inside the window copies the field text into
        // enquiryText.
        if (!changeable) {
            dismiss();
            if (listener != null) listener.onBottomSheetClose(enquiryIn.getText().toString());
        } else if (enquiryText.length() < 20 || enquiryText.length() > 2000) {
            dismiss();
            enquiryIn.setTextColor(getResources().getColor(R.color.color_primary, null));
            if (listener != null) listener.onBottomSheetClose(enquiryIn.getText().toString());
        } else {
            dismiss();
            enquiryText = enquiryIn.getText().toString();
            if (listener != null) listener.onBottomSheetClose(enquiryIn.getText().toString());
        }
    }

    @Override
    public View getContentContainer() {
        return contentContainer;
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(enquiryText)) {
            enquiryIn.setText(enquiryText);

            // Both bounds are inclusive: 19 or 2001 characters give the primary colour, while 20
            // and 2000 give the secondary colour.
            if (enquiryText.length() < 20 || enquiryText.length() > 2000) {
                enquiryIn.setTextColor(getResources().getColor(R.color.color_primary, null));
            } else {
                enquiryIn.setTextColor(getResources().getColor(R.color.color_secondary, null));
            }
        }

        // Only a changeable sheet keeps the field focusable by touch; otherwise the field cannot
        // take focus, so the text cannot be typed into.
        if (changeable) {
            enquiryIn.setFocusableInTouchMode(true);
        } else {
            enquiryIn.setFocusable(false);
        }

        enquiryIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NO-OP
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps enquiryText in step with every edit, so the close handler's length check
                // sees the current text.
                enquiryText = s.toString();
                if (enquiryText.length() < 20 || enquiryText.length() > 2000) {
                    enquiryIn.setTextColor(getResources().getColor(R.color.color_primary, null));
                } else {
                    enquiryIn.setTextColor(getResources().getColor(R.color.color_secondary, null));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // NO-OP
            }
        });
    }

    /**
     * Gets the enquiry text when the sheet closes; it can be supplied directly, or be the parent
     * fragment or the activity.
     */
    public interface BottomSheetInteractionListener {
        void onBottomSheetClose(String enquiry);
    }
}
