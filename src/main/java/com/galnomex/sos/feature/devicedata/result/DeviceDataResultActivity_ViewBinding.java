/*
 * The constructor finds fifteen plain views and six clickable ones in the given root, writes them
 * into the activity's fields, and routes all six clicks through one DebouncingOnClickListener to
 * the activity's handler methods. unbind undoes this: it nulls every bound field, removes each
 * click listener and drops the target, and a second call throws. The shared listener captures the
 * constructor's target parameter rather than the field, so it is the removal of listeners in
 * unbind that detaches it from the views.
 */
package com.galnomex.sos.feature.devicedata.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the activity's fields and click handlers by the ids of its @BindView and @OnClick
 * annotations. Clicks are debounced.
 */
public class DeviceDataResultActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a repeated call.
     */
    public DeviceDataResultActivity target;
    /**
     * Holds the six clickable views in the order they are bound, so unbind can detach the shared
     * listener from each one.
     */
    public View[] clickViews;

    public DeviceDataResultActivity_ViewBinding(final DeviceDataResultActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.sheet_container, "field 'sheetContainer'", LinearLayout.class);
        target.deviceNameOut = Utils.findRequiredViewAsType(source, R.id.device_name_out, "field 'deviceNameOut'", TextWidget.class);
        target.warrantyPlusOut = Utils.findRequiredViewAsType(source, R.id.warranty_plus_out, "field 'warrantyPlusOut'", TextWidget.class);
        target.warrantyCostOut = Utils.findRequiredViewAsType(source, R.id.warranty_cost_out, "field 'warrantyCostOut'", TextWidget.class);
        target.registrationStatusOut = Utils.findRequiredViewAsType(source, R.id.registration_status_out, "field 'registrationStatusOut'", TextWidget.class);
        target.dataloggerOut = Utils.findRequiredViewAsType(source, R.id.datalogger_out, "field 'dataloggerOut'", TextWidget.class);
        target.systemNameOut = Utils.findRequiredViewAsType(source, R.id.system_name_out, "field 'systemNameOut'", TextWidget.class);
        target.systemNameArrowIcon = Utils.findRequiredViewAsType(source, R.id.system_name_arrow_icon, "field 'systemNameArrowIcon'", ImageView.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", ConstraintLayout.class);
        target.descriptionOut = Utils.findRequiredViewAsType(source, R.id.description_out, "field 'descriptionOut'", TextView.class);
        target.manualsContainer = Utils.findRequiredViewAsType(source, R.id.manuals_container, "field 'manualsContainer'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Bound as a plain View with no type check, unlike the other fields.
        target.backgroundShadow = Utils.findRequiredView(source, R.id.button_shadow, "field 'backgroundShadow'");
        target.buttonsCard = Utils.findRequiredViewAsType(source, R.id.buttons_card, "field 'buttonsCard'", CardView.class);
        // One debounced listener serves the six clickable views, told apart by id.
        View.OnClickListener clicks = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Ids are compared one by one and anything unmatched falls to the final else, so a
                // seventh view given this listener without its own branch would call
                // onClickShowSolarweb. Since the six views share one debounced listener, a second
                // tap before it re-enables is dropped even when it lands on a different view.
                int id = view.getId();
                if (id == R.id.button_toggle) target.onClickButtonToggle();
                else if (id == R.id.button_exchange) target.onClickExchange();
                else if (id == R.id.button_contact) target.onClickContactTech();
                else if (id == R.id.button_troubleshoot) target.onClickTroubleshoot();
                else if (id == R.id.manuals_header_out) target.onClickOutside();
                else target.onClickShowSolarweb();
            }
        };
        // The size must equal the number of views registered below; unbind walks every slot and
        // would fail on a null one.
        clickViews = new View[6];
        // Found untyped first so the same instance can take the listener, then castView checks it
        // is a MaterialButton before it is stored in the field.
        clickViews[0] = Utils.findRequiredView(source, R.id.button_toggle, "field 'toggleAction' and method 'onClickButtonToggle'");
        target.toggleAction = Utils.castView(clickViews[0], R.id.button_toggle, "field 'toggleAction'", MaterialButton.class);
        clickViews[0].setOnClickListener(clicks);
        clickViews[1] = Utils.findRequiredView(source, R.id.button_exchange, "field 'requestExchangeAction' and method 'onClickExchange'");
        target.requestExchangeAction = Utils.castView(clickViews[1], R.id.button_exchange, "field 'requestExchangeAction'", MaterialTextView.class);
        clickViews[1].setOnClickListener(clicks);
        clickViews[2] = Utils.findRequiredView(source, R.id.button_contact, "field 'contactAction' and method 'onClickContactTech'");
        target.contactAction = Utils.castView(clickViews[2], R.id.button_contact, "field 'contactAction'", MaterialTextView.class);
        clickViews[2].setOnClickListener(clicks);
        clickViews[3] = Utils.findRequiredView(source, R.id.button_troubleshoot, "field 'troubleshootAction' and method 'onClickTroubleshoot'");
        target.troubleshootAction = Utils.castView(clickViews[3], R.id.button_troubleshoot, "field 'troubleshootAction'", MaterialTextView.class);
        clickViews[3].setOnClickListener(clicks);
        clickViews[4] = Utils.findRequiredView(source, R.id.manuals_header_out, "field 'manualsHeaderOut' and method 'onClickOutside'");
        target.manualsHeaderOut = Utils.castView(clickViews[4], R.id.manuals_header_out, "field 'manualsHeaderOut'", TextView.class);
        clickViews[4].setOnClickListener(clicks);
        // This sixth view has no branch of its own in doClick; it is the view the final else
        // relies on.
        clickViews[5] = Utils.findRequiredView(source, R.id.button_solarweb, "field 'showAction' and method 'onClickShowSolarweb'");
        target.showAction = Utils.castView(clickViews[5], R.id.button_solarweb, "field 'showAction'", MaterialTextView.class);
        clickViews[5].setOnClickListener(clicks);
    }

    @Override
    public void unbind() {
        DeviceDataResultActivity target = this.target;
        // A second unbind throws instead of passing silently, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even if a later line throws, the next call still fails the
        // guard.
        this.target = null;
        target.toggleAction = null;
        target.requestExchangeAction = null;
        target.contactAction = null;
        target.troubleshootAction = null;
        target.sheetContainer = null;
        target.deviceNameOut = null;
        target.warrantyPlusOut = null;
        target.warrantyCostOut = null;
        target.registrationStatusOut = null;
        target.dataloggerOut = null;
        target.systemNameOut = null;
        target.systemNameArrowIcon = null;
        target.manualsHeaderOut = null;
        target.layoutInfo = null;
        target.descriptionOut = null;
        target.manualsContainer = null;
        target.toolbar = null;
        target.progressBar = null;
        target.showAction = null;
        target.backgroundShadow = null;
        target.buttonsCard = null;
        // Removing each listener drops the views' references to the listener, which holds the
        // activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Nulled last; a later unbind throws at the target check before it could reach this array.
        clickViews = null;
    }
}
