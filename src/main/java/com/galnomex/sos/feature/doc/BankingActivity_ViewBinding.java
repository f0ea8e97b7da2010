/*
 * Binds a BankingActivity to the views of its layout through ButterKnife. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the activity. It also
 * wires the e-billing switch and three buttons to handler methods on the activity. Those four
 * views are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run once after binding: it clears every bound field on the activity, removes the
 * listeners and drops all references.
 */
package com.galnomex.sos.feature.doc;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.button.MaterialButton;

public class BankingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null and relies on that null to
   * reject a second call.
   */
  private BankingActivity target;

  /**
   * Kept only so unbind can remove the checked-change listener. The other three View fields play
   * the same role for the click listeners.
   */
  private View view7f0a0285;

  private View view7f0a004f;

  private View view7f0a0044;

  private View view7f0a0073;

  /**
   * Binds against the activity's window decor view, so the content view must already be set.
   * Otherwise the required lookups below cannot find the ids.
   */
  public BankingActivity_ViewBinding(BankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source or the view has another type.
   * The quoted string is the description used in that error message.
   */
  public BankingActivity_ViewBinding(final BankingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.container_sheet, "field 'sheetContainer'", LinearLayout.class);
    // One lookup serves both the field and the listener. That is why the description names both
    // the field and onAgeeCheckChanged.
    view = Utils.findRequiredView(source, R.id.switch_ebilling, "field 'ebillingSwitch' and method 'onAgeeCheckChanged'");
    target.ebillingSwitch = Utils.castView(view, R.id.switch_ebilling, "field 'ebillingSwitch'", Switch.class);
    view7f0a0285 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded. The CompoundButton argument is ignored.
        target.onAgeeCheckChanged(p1);
      }
    });
    target.companyNameIn = Utils.findRequiredViewAsType(source, R.id.in_company_name, "field 'companyNameIn'", EdittextWidget.class);
    target.surnameIn = Utils.findRequiredViewAsType(source, R.id.in_surname, "field 'surnameIn'", EdittextWidget.class);
    target.lastnameIn = Utils.findRequiredViewAsType(source, R.id.in_lastname, "field 'lastnameIn'", EdittextWidget.class);
    target.banknameIn = Utils.findRequiredViewAsType(source, R.id.in_bankname, "field 'banknameIn'", EdittextWidget.class);
    target.bankcodeIn = Utils.findRequiredViewAsType(source, R.id.in_bankcode, "field 'bankcodeIn'", EdittextWidget.class);
    target.accountNrIn = Utils.findRequiredViewAsType(source, R.id.in_accountnr, "field 'accountNrIn'", EdittextWidget.class);
    target.ibanIn = Utils.findRequiredViewAsType(source, R.id.in_iban, "field 'ibanIn'", EdittextWidget.class);
    target.swiftIn = Utils.findRequiredViewAsType(source, R.id.in_swift, "field 'swiftIn'", EdittextWidget.class);
    target.vatIn = Utils.findRequiredViewAsType(source, R.id.in_vat, "field 'vatIn'", EdittextWidget.class);
    target.faxIn = Utils.findRequiredViewAsType(source, R.id.in_fax, "field 'faxIn'", EdittextWidget.class);
    target.ebillingEmailIn = Utils.findRequiredViewAsType(source, R.id.in_ebilling_mail, "field 'ebillingEmailIn'", EdittextWidget.class);
    target.streetIn = Utils.findRequiredViewAsType(source, R.id.in_street, "field 'streetIn'", EdittextWidget.class);
    target.zipIn = Utils.findRequiredViewAsType(source, R.id.in_zip, "field 'zipIn'", EdittextWidget.class);
    target.cityIn = Utils.findRequiredViewAsType(source, R.id.in_city, "field 'cityIn'", EdittextWidget.class);
    view = Utils.findRequiredView(source, R.id.action_country, "field 'countryAction' and method 'onClickSelectCountry'");
    target.countryAction = Utils.castView(view, R.id.action_country, "field 'countryAction'", ButtonWidget.class);
    view7f0a004f = view;
    // The debouncing listener ignores repeat clicks that arrive before its re-enable step on the
    // main thread has run, so a fast double tap reaches onClickSelectCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectCountry();
      }
    });
    target.billStreetIn = Utils.findRequiredViewAsType(source, R.id.in_billing_street, "field 'billStreetIn'", EdittextWidget.class);
    target.billZipIn = Utils.findRequiredViewAsType(source, R.id.in_billing_zip, "field 'billZipIn'", EdittextWidget.class);
    target.billCityIn = Utils.findRequiredViewAsType(source, R.id.in_billing_city, "field 'billCityIn'", EdittextWidget.class);
    view = Utils.findRequiredView(source, R.id.action_billing_country, "field 'billCountryAction' and method 'onClickSelectBillingCounty'");
    target.billCountryAction = Utils.castView(view, R.id.action_billing_country, "field 'billCountryAction'", ButtonWidget.class);
    view7f0a0044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBillingCounty();
      }
    });
    target.billPhoneIn = Utils.findRequiredViewAsType(source, R.id.in_billing_phone, "field 'billPhoneIn'", EdittextWidget.class);
    target.billEmailIn = Utils.findRequiredViewAsType(source, R.id.in_billing_email, "field 'billEmailIn'", EdittextWidget.class);
    // The next button gets the same debounced click wiring, calling onClickNext.
    view = Utils.findRequiredView(source, R.id.action_next, "field 'nextAction' and method 'onClickNext'");
    target.nextAction = Utils.castView(view, R.id.action_next, "field 'nextAction'", MaterialButton.class);
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BankingActivity target = this.target;
    // A second unbind fails here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.toolbar = null;
    target.sheetContainer = null;
    target.ebillingSwitch = null;
    target.companyNameIn = null;
    target.surnameIn = null;
    target.lastnameIn = null;
    target.banknameIn = null;
    target.bankcodeIn = null;
    target.accountNrIn = null;
    target.ibanIn = null;
    target.swiftIn = null;
    target.vatIn = null;
    target.faxIn = null;
    target.ebillingEmailIn = null;
    target.streetIn = null;
    target.zipIn = null;
    target.cityIn = null;
    target.countryAction = null;
    target.billStreetIn = null;
    target.billZipIn = null;
    target.billCityIn = null;
    target.billCountryAction = null;
    target.billPhoneIn = null;
    target.billEmailIn = null;
    target.nextAction = null;
    target.progressBar = null;

    ((CompoundButton) view7f0a0285).setOnCheckedChangeListener(null);
    view7f0a0285 = null;
    view7f0a004f.setOnClickListener(null);
    view7f0a004f = null;
    view7f0a0044.setOnClickListener(null);
    view7f0a0044 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
  }
}
