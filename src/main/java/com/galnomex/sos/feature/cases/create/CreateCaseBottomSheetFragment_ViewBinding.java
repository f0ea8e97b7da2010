/*
 * Connects CreateCaseBottomSheetFragment to its layout. The constructor looks up each view by id,
 * assigns typed references to the fragment's fields, and sends clicks on the action views to the
 * fragment's handler methods through debouncing listeners. Every lookup uses a findRequired call,
 * so a missing view, or one of the wrong type, fails with an exception whose message carries the
 * quoted field or method description. unbind clears the fields and listeners and may run only
 * once.
 */
package com.galnomex.sos.feature.cases.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.AddButtonWidget;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class CreateCaseBottomSheetFragment_ViewBinding implements Unbinder {
  private CreateCaseBottomSheetFragment target;

  /**
   * Each view that gets a click listener is kept in one of these fields, so that unbind can detach
   * it later. Three of them (close picker, pick gallery, pick camera) have no matching field on
   * the fragment.
   */
  private View view7f0a007a;

  private View view7f0a003b;

  private View view7f0a003a;

  private View view7f0a0087;

  private View view7f0a005a;

  private View view7f0a0048;

  private View view7f0a01ea;

  private View view7f0a0049;

  private View view7f0a0078;

  private View view7f0a0077;

  public CreateCaseBottomSheetFragment_ViewBinding(final CreateCaseBottomSheetFragment target,
      View source) {
    // A non-null target marks the binding as live; unbind nulls it to detect a second call.
    this.target = target;

    View view;
    target.titleOut = Utils.findRequiredViewAsType(source, R.id.out_title, "field 'titleOut'", MaterialTextView.class);
    target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.container_sheet, "field 'sheetContainer'", LinearLayout.class);
    target.contentScroll = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'contentScroll'", ScrollView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message; castView then checks the type against ButtonWidget.
    view = Utils.findRequiredView(source, R.id.action_productgroup, "field 'productGroupAction' and method 'onClickProductGroup'");
    target.productGroupAction = Utils.castView(view, R.id.action_productgroup, "field 'productGroupAction'", ButtonWidget.class);
    view7f0a007a = view;
    // The debouncing listener stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProductGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_add_statecode, "field 'addStatecodeAction' and method 'onClickAddStateCode'");
    target.addStatecodeAction = Utils.castView(view, R.id.action_add_statecode, "field 'addStatecodeAction'", AddButtonWidget.class);
    view7f0a003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddStateCode();
      }
    });
    // Containers and inputs that need no click handling are only looked up and cast.
    target.statecodesContainer = Utils.findRequiredViewAsType(source, R.id.container_statecodes, "field 'statecodesContainer'", LinearLayout.class);
    target.mediaPickContainer = Utils.findRequiredViewAsType(source, R.id.container_mediapick, "field 'mediaPickContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_add_attachment, "field 'addAttachmentAction' and method 'onClickAddAttachment'");
    target.addAttachmentAction = Utils.castView(view, R.id.action_add_attachment, "field 'addAttachmentAction'", AddButtonWidget.class);
    view7f0a003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddAttachment();
      }
    });
    target.attachmentsContainer = Utils.findRequiredViewAsType(source, R.id.container_attachments, "field 'attachmentsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_submit, "field 'submitAction' and method 'onClickSubmit'");
    target.submitAction = Utils.castView(view, R.id.action_submit, "field 'submitAction'", MaterialButton.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    // The serial number, customer case number and datalogger inputs are EdittextWidget instances;
    // they get no click listener here.
    target.serialnumberIn = Utils.findRequiredViewAsType(source, R.id.in_serialnumber, "field 'serialnumberIn'", EdittextWidget.class);
    target.customercasenumberIn = Utils.findRequiredViewAsType(source, R.id.in_customcasenr, "field 'customercasenumberIn'", EdittextWidget.class);
    view = Utils.findRequiredView(source, R.id.action_fault_classification, "field 'faultClassificationAction' and method 'onClickFaultClassification'");
    target.faultClassificationAction = Utils.castView(view, R.id.action_fault_classification, "field 'faultClassificationAction'", ButtonWidget.class);
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFaultClassification();
      }
    });
    target.dataloggerIn = Utils.findRequiredViewAsType(source, R.id.in_datalogger, "field 'dataloggerIn'", EdittextWidget.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The close action is bound both as the closeAction field and to onCloseClicked, the same
    // pairing used for the other actions that are fields.
    view = Utils.findRequiredView(source, R.id.action_close, "field 'closeAction' and method 'onCloseClicked'");
    target.closeAction = Utils.castView(view, R.id.action_close, "field 'closeAction'", MaterialButton.class);
    view7f0a0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    // The enquiry text output is clickable itself, and a tap goes to onClickEnquiry.
    view = Utils.findRequiredView(source, R.id.out_enquiry, "field 'enquiryOut' and method 'onClickEnquiry'");
    target.enquiryOut = Utils.castView(view, R.id.out_enquiry, "field 'enquiryOut'", TextWidget.class);
    view7f0a01ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnquiry();
      }
    });
    // The picker actions are bound only to handlers; their views are kept just in the view fields
    // so that their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.action_close_picker, "method 'onClickClosePicker'");
    view7f0a0049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClosePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pick_gallery, "method 'onClickPickGallery'");
    view7f0a0078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_pick_camera, "method 'onClickPickCamera'");
    view7f0a0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPickCamera();
      }
    });
  }

  @Override
  public void unbind() {
    CreateCaseBottomSheetFragment target = this.target;
    // Throws on a repeated unbind, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone; any later
    // use of them sees null.
    target.titleOut = null;
    target.sheetContainer = null;
    target.contentScroll = null;
    target.productGroupAction = null;
    target.addStatecodeAction = null;
    target.statecodesContainer = null;
    target.mediaPickContainer = null;
    target.addAttachmentAction = null;
    target.attachmentsContainer = null;
    target.submitAction = null;
    target.serialnumberIn = null;
    target.customercasenumberIn = null;
    target.faultClassificationAction = null;
    target.dataloggerIn = null;
    target.progressBar = null;
    target.closeAction = null;
    target.enquiryOut = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners captured.
    view7f0a007a.setOnClickListener(null);
    view7f0a007a = null;
    view7f0a003b.setOnClickListener(null);
    view7f0a003b = null;
    view7f0a003a.setOnClickListener(null);
    view7f0a003a = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
    view7f0a01ea.setOnClickListener(null);
    view7f0a01ea = null;
    view7f0a0049.setOnClickListener(null);
    view7f0a0049 = null;
    view7f0a0078.setOnClickListener(null);
    view7f0a0078 = null;
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
  }
}
