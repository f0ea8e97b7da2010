/*
 * Bottom sheet that lets the user pick at most one account type from up to six rows. The row
 * labels and which rows are visible depend on the device type string passed in. newInstance stores
 * the device type, any earlier selection and the listener in fields. onCreateView binds the views,
 * restores both strings from saved state, then runs setupViews to label the rows and highlight the
 * earlier choice. Each row click toggles selectedType and recolours the rows through
 * setRowSelected, and closing the sheet dismisses it and reports either the chosen label or a
 * cleared selection to the listener.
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

import java.util.Objects;

public class ChooseAccountTypeListBottomSheetFragment extends RoundedBottomSheetDialogFragment {


    /**
     * Callback for the sheet's result: onTypeSelected receives the chosen label text, and
     * onSelectionCleared fires when the sheet closes with nothing chosen.
     */
    public interface AccountTypeListener {
        void onTypeSelected(String type);

        void onSelectionCleared();
    }

    /**
     * Each row layout holds a label and an icon, found through the same two child ids inside every
     * row by setupViews.
     */
    @BindView(2131361849) protected ConstraintLayout accountType1;
    /**
     * The label and icon fields are not annotation-bound; they stay null until setupViews runs, so
     * the click handlers and setRowSelected rely on onCreateView having run first.
     */
    public TextView adminText;
    public AppCompatImageView adminIcon;
    @BindView(2131361850) protected ConstraintLayout accountType2;
    public TextView serviceText;
    public AppCompatImageView serviceIcon;
    @BindView(2131361851) protected ConstraintLayout accountType3;
    public TextView customerText;
    public AppCompatImageView customerIcon;
    @BindView(2131361852) protected ConstraintLayout accountType4;
    public TextView technicianText;
    public AppCompatImageView technicianIcon;
    @BindView(2131361853) protected ConstraintLayout accountType5;
    public TextView userText;
    public AppCompatImageView userIcon;
    @BindView(2131361854) protected ConstraintLayout accountType6;
    public TextView installerText;
    public AppCompatImageView installerIcon;

    @BindView(2131362058) LinearLayout containerContent;


    /**
     * Holds the selected row's label text, with an empty string meaning nothing is selected.
     * newInstance copies its argument as is, and setupViews calls isEmpty on it, so callers pass
     * an empty string rather than null for no selection.
     */
    public String selectedType = "";
    /**
     * Device type compared against three string resources in setupViews; any other value,
     * including an empty string, leaves all six rows labelled and shown.
     */
    public String accountType = "";
    public AccountTypeListener listener;

    /**
     * The arguments are stored only in fields, not in fragment arguments. The two strings are
     * carried across recreation through the saved state; the listener exists only on instances
     * built through this method.
     */
    public static ChooseAccountTypeListBottomSheetFragment newInstance(String accountType1, String selectedType, AccountTypeListener listener){
        ChooseAccountTypeListBottomSheetFragment instance = new ChooseAccountTypeListBottomSheetFragment();
        instance.listener = listener;

        instance.accountType = accountType1;
        instance.selectedType = selectedType;
        return instance;
    }

    /**
     * The twelve label and icon lookups must happen before the branches below, which set text on
     * them.
     */
    private void setupViews() {

        adminText = accountType1.findViewById(2131362447);
        adminIcon = accountType1.findViewById(2131362210);
        serviceText = accountType2.findViewById(2131362447);
        serviceIcon = accountType2.findViewById(2131362210);
        customerText = accountType3.findViewById(2131362447);
        customerIcon = accountType3.findViewById(2131362210);
        technicianText = accountType4.findViewById(2131362447);
        technicianIcon = accountType4.findViewById(2131362210);
        userText = accountType5.findViewById(2131362447);
        userIcon = accountType5.findViewById(2131362210);
        installerText = accountType6.findViewById(2131362447);
        installerIcon = accountType6.findViewById(2131362210);

        // A known device type only offers two account rows; otherwise all six are shown
        if (Objects.equals(accountType, getString(2131952258))){
            adminText.setText(2131952252);
            serviceText.setText(2131952280);
            accountType3.setVisibility(View.GONE);
            accountType4.setVisibility(View.GONE);
            accountType5.setVisibility(View.GONE);
            accountType6.setVisibility(View.GONE);
        }else if ((Objects.equals(accountType, getString(2131952265)))) {
            adminText.setText(2131952257);
            serviceText.setText(2131952281);
            accountType3.setVisibility(View.GONE);
            accountType4.setVisibility(View.GONE);
            accountType5.setVisibility(View.GONE);
            accountType6.setVisibility(View.GONE);
        } else if ((Objects.equals(accountType, getString(2131952253)))) {
            adminText.setText(2131952282);
            serviceText.setText(2131952267);
            accountType3.setVisibility(View.GONE);
            accountType4.setVisibility(View.GONE);
            accountType5.setVisibility(View.GONE);
            accountType6.setVisibility(View.GONE);
        } else {
            adminText.setText(2131952252);
            serviceText.setText(2131952280);
            customerText.setText(2131952257);
            technicianText.setText(2131952281);
            userText.setText(2131952282);
            installerText.setText(2131952267);
        }


        // With an empty selection no row's colour or icon is touched here, so they keep whatever
        // the layout defines.
        if (!selectedType.isEmpty()) {
            // The two-row pairings are checked first so a label shown in row 1 or 2 highlights
            // that visible row. Example: device type 2131952265 with selection 2131952257
            // highlights row 1, whose text is 2131952257. Without this check it would be matched
            // against the hidden row 3 instead.
            if ((accountType.equals(getString(2131952258)) && selectedType.equals(getString(2131952252)))
                    || (accountType.equals(getString(2131952265)) && selectedType.equals(getString(2131952257)))
                    || (accountType.equals(getString(2131952253)) && selectedType.equals(getString(2131952282)))) {
                setRowSelected(true, adminText, adminIcon);
            } else if ((accountType.equals(getString(2131952258)) && selectedType.equals(getString(2131952280)))
                    || (accountType.equals(getString(2131952265)) && selectedType.equals(getString(2131952281)))
                    || (accountType.equals(getString(2131952253)) && selectedType.equals(getString(2131952267)))) {
                setRowSelected(true, serviceText, serviceIcon);
            } else  if (selectedType.equals(getString(2131952252))) {
                setRowSelected(true, adminText, adminIcon);
            } else if (selectedType.equals(getString(2131952280))) {
                setRowSelected(true, serviceText, serviceIcon);
            } else if (selectedType.equals(getString(2131952257))) {
                setRowSelected(true, customerText, customerIcon);
            } else if (selectedType.equals(getString(2131952281))) {
                setRowSelected(true, technicianText, technicianIcon);
            } else if (selectedType.equals(getString(2131952282))) {
                setRowSelected(true, userText, userIcon);
            } else if (selectedType.equals(getString(2131952267))) {
                setRowSelected(true, installerText, installerIcon);
            } else {
                setRowSelected(false, adminText, adminIcon);
                setRowSelected(false, serviceText, serviceIcon);
                setRowSelected(false, customerText, customerIcon);
                setRowSelected(false, technicianText, technicianIcon);
                setRowSelected(false, userText, userIcon);
                setRowSelected(false, installerText, installerIcon);
            }
        }


    }

    @Override
    public View getContentContainer() {
        return containerContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                       Bundle savedInstanceState) {

        // Binding must come before setupViews. It also comes before the base call, so
        // getContentContainer returns the bound container from that point on.
        View rootView = inflater.inflate(2131558500, container, false);

        ButterKnife.bind(this, rootView);

        // Saved values replace those set in newInstance. The default argument keeps the current
        // field value if a key is absent.
        if (savedInstanceState != null) {
            accountType = savedInstanceState.getString("accountType", accountType);
            selectedType = savedInstanceState.getString("selectedType", selectedType);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        // setupViews needs both the bound rows and the restored strings, so it runs last.
        setupViews();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView. The listener is not saved, so
        // it is not restored.
        outState.putString("accountType", accountType);
        outState.putString("selectedType", selectedType);
    }

    /**
     * Compares against row 1's current text rather than a fixed resource because that text varies
     * with the device type. Example: under device type 2131952265, the first tap stores 2131952257
     * and highlights row 1 while clearing the rest, and a second tap resets the selection to
     * empty.
     */
    @OnClick(2131361849) public void onClickAdminOrCustomer() {
        if (selectedType.equals(adminText.getText().toString())) { // Selected == Account Type ==> Unselect the Account Type
            selectedType = "";
            setRowSelected(false, adminText, adminIcon);
        } else {  // Selected and Account Type are Diffrent ==> Select New Type
            selectedType = adminText.getText().toString();
            setRowSelected(true, adminText, adminIcon);
            setRowSelected(false, serviceText, serviceIcon);
            setRowSelected(false, customerText, customerIcon);
            setRowSelected(false, technicianText, technicianIcon);
            setRowSelected(false, userText, userIcon);
            setRowSelected(false, installerText, installerIcon);
        }
    }

    /**
     * Same toggle for row 2, again keyed on the row's displayed text.
     */
    @OnClick(2131361850) public void onClickServiceOrTechnican() {
        if (selectedType.equals(serviceText.getText().toString())) { // Selected == Account Type ==> Unselect the Account Type
            selectedType = "";
            setRowSelected(false, serviceText, serviceIcon);
        } else { // Selected and Account Type are Diffrent ==> Select New Type
            selectedType = serviceText.getText().toString();
            setRowSelected(true, serviceText, serviceIcon);
            setRowSelected(false, adminText, adminIcon);
            setRowSelected(false, customerText, customerIcon);
            setRowSelected(false, technicianText, technicianIcon);
            setRowSelected(false, userText, userIcon);
            setRowSelected(false, installerText, installerIcon);
        }
    }

    /**
     * Rows 3 to 6 compare against a fixed resource equal to their six-row label; they are hidden
     * in the three two-row layouts.
     */
    @OnClick(2131361851) public void onClickCustomer() {
        if (selectedType.equals(getString(2131952257))) { // Selected == Account Type ==> Unselect the Account Type
            selectedType = "";
            setRowSelected(false, customerText, customerIcon);
        } else { // Selected and Account Type are Diffrent ==> Select New Type
            selectedType = customerText.getText().toString();
            setRowSelected(true, customerText, customerIcon);
            setRowSelected(false, adminText, adminIcon);
            setRowSelected(false, serviceText, serviceIcon);
            setRowSelected(false, technicianText, technicianIcon);
            setRowSelected(false, userText, userIcon);
            setRowSelected(false, installerText, installerIcon);
        }
    }

    @OnClick(2131361852) public void onClickTechnican() {
        if (selectedType.equals(getString(2131952281))) { // Selected == Account Type ==> Unselect the Account Type
            selectedType = "";
            setRowSelected(false, technicianText, technicianIcon);
        } else { // Selected and Account Type are Diffrent ==> Select New Type
            selectedType = technicianText.getText().toString();
            setRowSelected(true, technicianText, technicianIcon);
            setRowSelected(false, adminText, adminIcon);
            setRowSelected(false, serviceText, serviceIcon);
            setRowSelected(false, customerText, customerIcon);
            setRowSelected(false, userText, userIcon);
            setRowSelected(false, installerText, installerIcon);
        }
    }

    /**
     * Bound to the sixth row, which carries the installer label in the six-row layout.
     */
    @OnClick(2131361854) public void onClickInstaller() {
        if (selectedType.equals(getString(2131952267))) { // Selected == Account Type ==> Unselect the Account Type
            selectedType = "";
            setRowSelected(false, installerText, installerIcon);
        } else { // Selected and Account Type are Diffrent ==> Select New Type
            selectedType = installerText.getText().toString();
            setRowSelected(true, installerText, installerIcon);
            setRowSelected(false, adminText, adminIcon);
            setRowSelected(false, serviceText, serviceIcon);
            setRowSelected(false, customerText, customerIcon);
            setRowSelected(false, technicianText, technicianIcon);
            setRowSelected(false, userText, userIcon);
        }
    }

    /**
     * Bound to the fifth row.
     */
    @OnClick(2131361853) public void onClickUser() {
        if (selectedType.equals(getString(2131952282))) { // Selected == Account Type ==> Unselect the Account Type
            selectedType = "";
            setRowSelected(false, userText, userIcon);
        } else { // Selected and Account Type are Diffrent ==> Select New Type
            selectedType = userText.getText().toString();
            setRowSelected(true, userText, userIcon);
            setRowSelected(false, adminText, adminIcon);
            setRowSelected(false, serviceText, serviceIcon);
            setRowSelected(false, customerText, customerIcon);
            setRowSelected(false, technicianText, technicianIcon);
            setRowSelected(false, installerText, installerIcon);
        }
    }

    /**
     * dismiss() runs before the listener in both branches. The listener is only set through
     * newInstance, so a recreated sheet has none.
     */
    @OnClick(2131361881) @Override public void onCloseClicked() {
        // A sheet that the system recreated has no listener: closing it only dismisses it.
        if (listener == null) {
            dismiss();
            return;
        }
        // A non-empty selection is reported as label text, and an empty one is reported as
        // cleared.
        if (!selectedType.isEmpty()) {
            dismiss();
            listener.onTypeSelected(selectedType);
        } else {
            dismiss();
            listener.onSelectionCleared();
        }
    }

    /**
     * Selected rows get one text colour and a visible icon. Unselected rows get the other colour
     * and an icon set to GONE, which removes it from layout. The theme passed to getColor is null.
     */
    public final void setRowSelected(boolean isSelected, TextView label, AppCompatImageView icon) {
        if (isSelected) {
            label.setTextColor(getResources().getColor(2131099726, null));
            icon.setVisibility(View.VISIBLE);
        } else {
            label.setTextColor(getResources().getColor(2131099685, null));
            icon.setVisibility(View.GONE);
        }
    }
}
