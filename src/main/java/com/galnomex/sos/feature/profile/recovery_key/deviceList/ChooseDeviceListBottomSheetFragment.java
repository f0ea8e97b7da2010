/*
 * Bottom sheet for choosing at most one of three device types, storing the chosen row's string
 * resource. These are the same three strings the account-type sheet compares its device type
 * against. newInstance stores the earlier selection and the listener. onCreateView binds the
 * views, calls the base class, restores the selection and runs setupViews to label and highlight
 * the rows. Row clicks toggle the selection, and closing the sheet dismisses it and reports the
 * result to the listener if one is set.
 */
package com.galnomex.sos.feature.profile.recovery_key.deviceList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;

public class ChooseDeviceListBottomSheetFragment extends RoundedBottomSheetDialogFragment {


    /**
     * Callback for the sheet's result: onTypeSelected receives the chosen device string, and
     * onSelectionCleared fires when the sheet closes with none.
     */
    public interface DeviceTypeListener {
        void onTypeSelected(String type);

        void onSelectionCleared();
    }

    @BindView(2131362094)
    protected ConstraintLayout dataOrHybridmanager;
    /**
     * Filled by setupViews rather than by annotation, so it stays null before onCreateView.
     */
    public TextView dataOrHybridText;
    public AppCompatImageView dataOrHybridIcon;
    @BindView(2131362170)
    protected ConstraintLayout gen24OrTauro;
    public TextView gen24OrTauroText;
    public AppCompatImageView gen24OrTauroIcon;
    @BindView(2131361995)
    protected ConstraintLayout argeno;
    public TextView argenoText;
    public AppCompatImageView argenoIcon;
    @BindView(2131362058)
    LinearLayout containerContent;


    /**
     * Holds the chosen resource string, with an empty string meaning none. setupViews calls
     * isEmpty on it, so callers pass an empty string rather than null.
     */
    public String selectedType = "";

    public DeviceTypeListener listener;

    /**
     * The listener lives only in a field, so it exists only on instances built here. The selection
     * is also kept in the saved instance state.
     */
    public static ChooseDeviceListBottomSheetFragment newInstance(String selectedType, DeviceTypeListener listener) {
        ChooseDeviceListBottomSheetFragment instance = new ChooseDeviceListBottomSheetFragment();
        instance.listener = listener;

        instance.selectedType = selectedType;


        return instance;
    }

    /**
     * Labels are set from resources on every call, so the row texts are always these three strings
     * regardless of the layout.
     */
    private void setupViews() {

        dataOrHybridText = dataOrHybridmanager.findViewById(2131362447);
        dataOrHybridText.setText(2131952258);
        dataOrHybridIcon = dataOrHybridmanager.findViewById(2131362210);
        gen24OrTauroText = gen24OrTauro.findViewById(2131362447);
        gen24OrTauroText.setText(2131952265);
        gen24OrTauroIcon = gen24OrTauro.findViewById(2131362210);
        argenoText = (TextView) argeno.findViewById(2131362447);
        argenoText.setText(2131952253);
        argenoIcon = argeno.findViewById(2131362210);
        // Any non-empty value other than the first two strings highlights the third row.
        if (!selectedType.isEmpty()) {
            if (selectedType.equals(getString(2131952258))) {
                setRowSelected(true, dataOrHybridText, dataOrHybridIcon);
            } else if (selectedType.equals(getString(2131952265))) {
                setRowSelected(true, gen24OrTauroText, gen24OrTauroIcon);
            } else {
                setRowSelected(true, argenoText, argenoIcon);
            }
        }

    }

    @Override
    public View getContentContainer() {
        return containerContent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView. The listener is not saved.
        outState.putString("selectedType", selectedType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                    Bundle savedInstanceState) {

        // Bind first so the rows exist for setupViews and the container exists for getContentContainer
        // during the base call.
        View rootView = inflater.inflate(2131558501, container, false);

        ButterKnife.bind(this, rootView);

        super.onCreateView(inflater, container, savedInstanceState);

        // The saved selection is restored after the base call but before setupViews, which needs
        // it for highlighting.
        if (savedInstanceState != null) {
            selectedType = savedInstanceState.getString("selectedType", selectedType);
        }

        setupViews();

        return rootView;
    }

    @OnClick(2131362094)
    public void onClickDataOrHybrid() {
        // Toggle: a second tap on the selected row resets the selection to empty. Example: a first
        // tap stores 2131952258 and highlights only this row, and a second tap clears both the
        // field and the highlight.
        if (selectedType.equals(getString(2131952258))) { // Selected == Device Type ==> Unselect the device Type
            selectedType = "";
            setRowSelected(false, dataOrHybridText, dataOrHybridIcon);
        } else {
            // Selected and Device Type are Diffrent ==> Select New device Type
            selectedType = getString(2131952258);
            setRowSelected(true, dataOrHybridText, dataOrHybridIcon);
            setRowSelected(false, gen24OrTauroText, gen24OrTauroIcon);
            setRowSelected(false, argenoText, argenoIcon);
        }
    }

    @OnClick(2131362170)
    public void onClickGen24OrTauro() {
        // Same toggle for the second row, storing 2131952265.
        if (selectedType.equals(getString(2131952265))) { // Selected == Device Type ==> Unselect the device Type
            selectedType = "";
            setRowSelected(false, gen24OrTauroText, gen24OrTauroIcon);
        } else {
            // Selected and Device Type are Diffrent ==> Select New device Type
            selectedType = getString(2131952265);
            setRowSelected(true, gen24OrTauroText, gen24OrTauroIcon);
            setRowSelected(false, dataOrHybridText, dataOrHybridIcon);
            setRowSelected(false, argenoText, argenoIcon);
        }
    }

    @OnClick(2131361995)
    public void onClickArgeno() {
        // Same toggle for the third row, storing 2131952253.
        if (selectedType.equals(getString(2131952253))) { // Selected == Device Type ==> Unselect the device Type
            selectedType = "";
            setRowSelected(false, argenoText, argenoIcon);
        } else {
            // Selected and Device Type are Diffrent ==> Select New device Type
            selectedType = getString(2131952253);
            setRowSelected(true, argenoText, argenoIcon);
            setRowSelected(false, dataOrHybridText, dataOrHybridIcon);
            setRowSelected(false, gen24OrTauroText, gen24OrTauroIcon);
        }
    }

    @OnClick(2131361881)
    @Override
    public void onCloseClicked() {
        // dismiss() runs before the callback in both branches; the callback is skipped when no listener is set.
        if (!selectedType.isEmpty()) {
            dismiss();
            if (listener != null) {
                listener.onTypeSelected(selectedType);
            }
        } else {
            dismiss();
            if (listener != null) {
                listener.onSelectionCleared();
            }
        }
    }

    /**
     * Same colour and icon rule as the account-type sheet. It relies on the label and icon fields
     * set by setupViews.
     */
    private void setRowSelected(boolean isSelected, TextView label, AppCompatImageView icon) {
        if (isSelected) {
            label.setTextColor(getResources().getColor(2131099726, null));
            icon.setVisibility(View.VISIBLE);
        } else {
            label.setTextColor(getResources().getColor(2131099685, null));
            icon.setVisibility(View.GONE);
        }
    }
}
