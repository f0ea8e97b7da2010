/*
 * A bottom sheet that shows one device of a case: its product group, its serial number and up to
 * three state codes, with a button that opens DeviceDataWrapperActivity for that serial number.
 * Instances come from newInstance, which passes the device, warranty and dismiss listener to the
 * Factory to set as plain fields. onCreateView inflates the binding, onViewCreated configures the
 * sheet behaviour and fills the views, and onDestroyView drops the binding. A click on the header
 * runs the dismiss listener before dismissing the sheet.
 */
package app.casedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.feature.devicedata.start.DeviceDataWrapperActivity;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;

import app.caseentity.CaseDeviceEntity;
import app.caseentity.WarrantyEntity;
import app.databinding.WidgetFormBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeviceDataSheetFragment extends RoundedBottomSheetDialogFragment {
   /**
    * Set in onCreateView and nulled in onDestroyView; getContentContainer and setupBottomSheet
    * dereference it without a check, so they hold only between those two calls.
    */
   public WidgetFormBinding binding;
   public WarrantyEntity deviceDetails;
   public CaseDeviceEntity deviceEntity;
   /**
    * Run from onDismissClicked without a null check, so it must be non-null by the time the header
    * is clicked.
    */
   public Function0<Unit> dismissListener;
   /**
    * Kept by setupBottomSheet after it configures the behaviour of detailsLayout.
    */
   public BottomSheetBehavior<?> bottomSheetBehavior;
   /**
    * Shared stateless factory behind newInstance.
    */
   public static final DeviceDataSheetFragment.Factory factory = new DeviceDataSheetFragment.Factory();

   public static final DeviceDataSheetFragment newInstance(CaseDeviceEntity device, WarrantyEntity details, Function0<Unit> listener) {
      return factory.create(device, details, listener);
   }

   /**
    * Called only from onViewCreated after the device check, when the binding exists. The sheet can
    * be hidden but not dragged, skips the collapsed state, and is put into state 3.
    */
   private final void setupBottomSheet() {
      WidgetFormBinding currentBinding = this.binding;
      // Configure the sheet's behaviour and initial state.
      BottomSheetBehavior behavior = BottomSheetBehavior.from(currentBinding.detailsLayout);
      behavior.setHideable(true);
      behavior.setDraggable(false);
      behavior.setSkipCollapsed(true);
      behavior.setState(3);
      this.bottomSheetBehavior = behavior;
   }

   private final void populateViews() {
      final WidgetFormBinding fInBinding = this.binding;
      // The binding is null after onDestroyView has run, and then nothing is populated.
      if (fInBinding != null) {
         fInBinding.footerText.setText(this.deviceEntity.getProductGroupName());
         fInBinding.headerText.setOnClickListener(view -> onDismissClicked(this, view));
         TextWidget widget = fInBinding.firstWidget;
         widget.setValue(this.deviceEntity.getSerialNumber());
         // The three state code labels share one numbered format string.
         widget = fInBinding.secondWidget;
         String labelFormat = this.getString(2131951914);
         // String.format fills the shared format with 1, 2 and 3 for the second, third and fourth
         // widgets in turn.
         String label = String.format(labelFormat, Arrays.copyOf(new Object[]{Integer.valueOf(1)}, 1));
         widget.setLabel(label);
         TextWidget thirdWidget = fInBinding.thirdWidget;
         labelFormat = this.getString(2131951914);
         label = String.format(labelFormat, Arrays.copyOf(new Object[]{Integer.valueOf(2)}, 1));
         thirdWidget.setLabel(label);
         TextWidget fourthWidget = fInBinding.fourthWidget;
         labelFormat = this.getString(2131951914);
         label = String.format(labelFormat, Arrays.copyOf(new Object[]{Integer.valueOf(3)}, 1));
         fourthWidget.setLabel(label);

         // Each state code is checked on its own: a non-null code becomes the widget's value,
         // while a null one leaves the value unset and changes the widget's visibility instead.
         // For example, codes "A", null and "C" fill only the second and fourth widgets.
         String stateCode = this.deviceEntity.getStateCode1();
         if (stateCode != null) {
            fInBinding.secondWidget.setValue(stateCode);
         } else {
            fInBinding.secondWidget.setVisibility(8);
         }

         stateCode = this.deviceEntity.getStateCode2();
         if (stateCode != null) {
            fInBinding.thirdWidget.setValue(stateCode);
         } else {
            fInBinding.thirdWidget.setVisibility(8);
         }

         stateCode = this.deviceEntity.getStateCode3();
         if (stateCode != null) {
            fInBinding.fourthWidget.setValue(stateCode);
         } else {
            fInBinding.fourthWidget.setVisibility(8);
         }

         // The click opens the device data screen; the sheet itself stays open.
         fInBinding.actionButton.setOnClickListener(view -> onDeviceDataClicked(this, view));
      }

   }

   /**
    * Runs the listener before dismissing, so the presenter's flag is cleared as the sheet goes; in
    * this class the listener is invoked only from here.
    */
   public static final void onDismissClicked(DeviceDataSheetFragment fragment, View view) {
      fragment.dismissListener.invoke();
      fragment.dismiss();
   }

   /**
    * The serial number travels as an extra under the key "extra-serialnumber", and getActivity
    * supplies the context for the intent.
    */
   public static final void onDeviceDataClicked(DeviceDataSheetFragment fragment, View view) {
      Bundle extras = new Bundle();
      extras.putString("extra-serialnumber", fragment.deviceEntity.getSerialNumber());
      Intent intent = new Intent(fragment.getActivity(), DeviceDataWrapperActivity.class);
      intent.putExtras(extras);
      fragment.startActivity(intent);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A sheet that the system recreated, after a rotation, has no device: it only closes.
      if (this.deviceEntity == null) {
         this.dismiss();
         return;
      }
      this.setupBottomSheet();
      this.populateViews();
   }

   /**
    * Valid only while the binding exists; it returns the body layout, not the content root that
    * onCreateView returns.
    */
   @Override
   public View getContentContainer() {
      WidgetFormBinding currentBinding = this.binding;
      ConstraintLayout container = currentBinding.bodyLayout;
      return container;
   }

   @Override
   public void onCloseClicked() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding is inflated before super.onCreateView runs, so getContentContainer already has a
      // binding during that call.
      this.binding = WidgetFormBinding.inflate(inflater, container, false);
      super.onCreateView(inflater, container, savedInstanceState);
      WidgetFormBinding currentBinding = this.binding;
      return currentBinding != null ? currentBinding.contentRoot : null;
   }

   @Override
   public void onDestroyView() {
      // Cleared before the superclass teardown, which releases the inflated views the binding
      // holds.
      this.binding = null;
      super.onDestroyView();
   }

   public static final class Factory {
      /**
       * Assigns the arguments to plain fields rather than fragment arguments, so only this
       * instance holds them and the system does not restore them.
       */
      public final DeviceDataSheetFragment create(CaseDeviceEntity device, WarrantyEntity details, Function0<Unit> listener) {
         DeviceDataSheetFragment fragment = new DeviceDataSheetFragment();
         fragment.deviceEntity = device;
         fragment.deviceDetails = details;
         fragment.dismissListener = listener;
         return fragment;
      }
   }
}
