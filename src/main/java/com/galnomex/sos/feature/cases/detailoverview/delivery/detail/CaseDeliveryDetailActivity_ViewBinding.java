/*
 * Connects a delivery-detail activity to its layout. The constructor looks up each required view
 * in the given source tree, casts it to the expected widget type and stores it in the activity's
 * fields. It also attaches debounced click listeners that forward to four activity handlers. The
 * four clickable views are kept here as well, so that unbind can detach their listeners. The
 * constructor must run before the activity reads any bound field. Unbind may run only once: it
 * clears the activity's fields and this object's references, and a second call throws.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ButterKnife's Unbinder, so the code that creates this binding is responsible for
 * calling unbind once the activity's views are no longer needed.
 */
public class CaseDeliveryDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind uses a null value here to recognise a
     * repeated call.
     */
    public CaseDeliveryDetailActivity target;

    /**
     * These four views carry click listeners, so they are held here for unbind. Each listener
     * closes over the constructor's final target parameter, not over this field, so a view keeps
     * the activity reachable until its listener is removed.
     */
    public View returnConfirmView;
    public View pickupDateView;
    public View countryView;
    public View commentView;

    public CaseDeliveryDetailActivity_ViewBinding( final CaseDeliveryDetailActivity target, View source )
    {
        this.target = target;

        // Each lookup throws IllegalStateException with the quoted field text when the id is
        // absent from source or the view has another type. A layout missing any of these widgets
        // therefore fails here rather than later with a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.sheet_container, "field 'sheetContainer'", LinearLayout.class);

        target.infoOut = Utils.findRequiredViewAsType(source, R.id.order_in_out, "field 'infoOut'", TextWidget.class);

        target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);

        target.deliveryInfoOut = Utils.findRequiredViewAsType(source, R.id.delivery_info_out, "field 'deliveryInfoOut'", MaterialTextView.class);

        target.progressBar = Utils.findRequiredViewAsType(source, 2131362522, "field 'progressBar'", ProgressBar.class);

        // Fetched as a plain View, so no type check is made and any widget carrying this id is
        // accepted.
        target.orderDateContainer = Utils.findRequiredView(source, R.id.order_date_container, "field 'orderDateContainer'");

        target.orderDateOut = Utils.findRequiredViewAsType(source, R.id.order_date_out, "field 'orderDateOut'", MaterialTextView.class);

        target.deliveryContainer = Utils.findRequiredView(source, R.id.delivery_container, "field 'deliveryContainer'");

        target.deliveryIcon = Utils.findRequiredViewAsType(source, R.id.delivery_icon, "field 'deliveryIcon'", ImageView.class);

        target.deliveryOut = Utils.findRequiredViewAsType(source, R.id.delivery_out, "field 'deliveryOut'", MaterialTextView.class);

        target.sentLabelOut = Utils.findRequiredViewAsType(source, R.id.sent_label_out, "field 'sentLabelOut'", MaterialTextView.class);

        target.trackingIdOut = Utils.findRequiredViewAsType(source, R.id.tracking_id_out, "field 'trackingIdOut'", MaterialTextView.class);

        target.trackingSeperator = Utils.findRequiredView(source, R.id.tracking_separator, "field 'trackingSeperator'");

        target.orderDetailLabel = Utils.findRequiredViewAsType(source, R.id.order_detail_label, "field 'orderDetailLabel'", MaterialTextView.class);

        target.orderDate2Out = Utils.findRequiredViewAsType(source, R.id.order_date_out2, "field 'orderDate2Out'", MaterialTextView.class);

        target.orderListContainer = Utils.findRequiredViewAsType(source, R.id.order_list_container, "field 'orderListContainer'", LinearLayout.class);

        target.actionsContainer = Utils.findRequiredViewAsType(source, R.id.actions_container, "field 'actionsContainer'", ConstraintLayout.class);

        target.actionReturnCancel = Utils.findRequiredViewAsType(source, R.id.action_return_cancel, "field 'actionReturnCancel'", MaterialButton.class);

        // Looked up as a plain View first, so the same instance can be cast into the activity
        // field and also kept here for the listener. The description names both the field and the
        // method, so a lookup failure message covers either use.
        returnConfirmView = Utils.findRequiredView(source, R.id.action_return_confirm, "field 'actionReturnConfirm' and method 'onReturnConfirmClick'");
        target.actionReturnConfirm = Utils.castView(returnConfirmView, R.id.action_return_confirm, "field 'actionReturnConfirm'", MaterialButton.class);


        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap calls onReturnConfirmClick only once.
        returnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onReturnConfirmClick();
            }
        });

        target.containerReturnDhl = Utils.findRequiredViewAsType(source, R.id.container_return_dhl, "field 'containerReturnDhl'",
                ConstraintLayout.class);

        target.outOrderReturnStepOne = Utils.findRequiredViewAsType(source, R.id.order_return_step_one, "field 'outOrderReturnStepOne'",
                MaterialTextView.class);

        target.outOrderReturnStepTwo = Utils.findRequiredViewAsType(source, R.id.order_return_step_two, "field 'outOrderReturnStepTwo'",
                MaterialTextView.class);

        target.containerReturnForm = Utils.findRequiredViewAsType(source, R.id.container_return_form, "field 'containerReturnForm'",
                ConstraintLayout.class);

        // Same find, cast and debounced-listener pattern as the confirm button; a click reaches
        // onClickPickupDateFilter.
        pickupDateView = Utils.findRequiredView(source, R.id.action_return_pickup_date, "field 'actionReturnPickupDate' and method " +
                "'onClickPickupDateFilter'");
        target.actionReturnPickupDate = Utils.castView(pickupDateView, R.id.action_return_pickup_date,
                "field 'actionReturnPickupDate'", ButtonWidget.class);

        pickupDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onClickPickupDateFilter();
            }
        });

        // A click on the country button reaches onClickSelectCounty through the same debounced
        // pattern.
        countryView = Utils.findRequiredView(source, R.id.action_return_country, "field 'actionReturnCountry' and method " +
                "'onClickSelectCounty'");
        target.actionReturnCountry = Utils.castView(countryView, R.id.action_return_country, "field 'actionReturnCountry'",
                ButtonWidget.class);

        countryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onClickSelectCounty();
            }
        });

        // A TextWidget rather than a button, yet it is wired for clicks in the same way and
        // forwards them to onClickComment.
        commentView = Utils.findRequiredView(source, R.id.our_return_comment, "field 'ourReturnComment' and method 'onClickComment'");
        target.ourReturnComment = Utils.castView(commentView, R.id.our_return_comment, "field 'ourReturnComment'",
                TextWidget.class);

        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 )
            {
                target.onClickComment();
            }
        });

        // The return-form inputs from here to the end are bound without listeners, so unbind only
        // has to null their fields.
        target.inReturnLength = Utils.findRequiredViewAsType(source, R.id.in_return_length, "field 'inReturnLength'", EdittextWidget.class);

        target.inReturnWidth = Utils.findRequiredViewAsType(source, R.id.in_return_width, "field 'inReturnWidth'", EdittextWidget.class);

        target.inReturnHeight = Utils.findRequiredViewAsType(source, R.id.in_return_height, "field 'inReturnHeight'", EdittextWidget.class);

        target.inReturnWeight = Utils.findRequiredViewAsType(source, R.id.in_return_weight, "field 'inReturnWeight'", EdittextWidget.class);

        target.inReturnFirstName = Utils.findRequiredViewAsType(source, R.id.in_return_firstname, "field 'inReturnFirstName'",
                EdittextWidget.class);

        target.inReturnSurname = Utils.findRequiredViewAsType(source, R.id.in_return_surname, "field 'inReturnSurname'", EdittextWidget.class);

        target.inReturnCompany = Utils.findRequiredViewAsType(source, R.id.in_return_company, "field 'inReturnCompany'", EdittextWidget.class);

        target.inReturnAddress1 = Utils.findRequiredViewAsType(source, R.id.in_return_address1, "field 'inReturnAddress1'",
                EdittextWidget.class);

        target.inReturnAddress2 = Utils.findRequiredViewAsType(source, R.id.in_return_address2, "field 'inReturnAddress2'",
                EdittextWidget.class);

        target.inReturnZipcode = Utils.findRequiredViewAsType(source, R.id.in_return_zipcode, "field 'inReturnZipcode'", EdittextWidget.class);

        target.inReturnCity = Utils.findRequiredViewAsType(source, R.id.in_return_city, "field 'inReturnCity'", EdittextWidget.class);

        target.inReturnEmail = Utils.findRequiredViewAsType(source, R.id.in_return_email, "field 'inReturnEmail'", EdittextWidget.class);

        target.inReturnPieces = Utils.findRequiredViewAsType(source, R.id.action_return_pieces, "field 'inReturnPieces'", EdittextWidget.class);
    }

    /**
     * Clears every activity field that the constructor set, so the activity no longer references
     * views of this layout, and then removes the four listeners.
     */
    @Override
    public void unbind()
    {
        // Copies the field into a local and clears the field before doing anything else. A second
        // call then sees null and throws, while the rest of this call still reaches the activity
        // through the local.
        CaseDeliveryDetailActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.sheetContainer = null;
        target.infoOut = null;
        target.productImage = null;
        target.deliveryInfoOut = null;
        target.progressBar = null;
        target.orderDateContainer = null;
        target.orderDateOut = null;
        target.deliveryContainer = null;
        target.deliveryIcon = null;
        target.deliveryOut = null;
        target.sentLabelOut = null;
        target.trackingIdOut = null;
        target.trackingSeperator = null;
        target.orderDetailLabel = null;
        target.orderDate2Out = null;
        target.orderListContainer = null;
        target.actionsContainer = null;
        target.actionReturnCancel = null;
        target.actionReturnConfirm = null;
        target.containerReturnDhl = null;
        target.outOrderReturnStepOne = null;
        target.outOrderReturnStepTwo = null;
        target.containerReturnForm = null;
        target.actionReturnPickupDate = null;
        target.actionReturnCountry = null;
        target.ourReturnComment = null;
        target.inReturnLength = null;
        target.inReturnWidth = null;
        target.inReturnHeight = null;
        target.inReturnWeight = null;
        target.inReturnFirstName = null;
        target.inReturnSurname = null;
        target.inReturnCompany = null;
        target.inReturnAddress1 = null;
        target.inReturnAddress2 = null;
        target.inReturnZipcode = null;
        target.inReturnCity = null;
        target.inReturnEmail = null;
        target.inReturnPieces = null;

        // Once these four listeners are removed, the views no longer call into the activity, even
        // if the views outlive it.
        returnConfirmView.setOnClickListener(null);
        returnConfirmView = null;

        pickupDateView.setOnClickListener(null);
        pickupDateView = null;

        countryView.setOnClickListener(null);
        countryView = null;

        commentView.setOnClickListener(null);
        commentView = null;
    }
}
