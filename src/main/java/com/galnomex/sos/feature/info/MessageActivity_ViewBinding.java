/*
 * Links MessageActivity's six view fields to views looked up by numeric id under a source view,
 * and clears them again on unbind. Each lookup throws when the view is missing and names the field
 * through the description string. Binding therefore fails at once rather than leaving a null field
 * behind.
 */
package com.galnomex.sos.feature.info;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131362665, "field 'toolbar'", Toolbar.class);
    target.outMessage = Utils.findRequiredViewAsType(source, 2131362456, "field 'outMessage'", MaterialTextView.class);
    target.outHeadline = Utils.findRequiredViewAsType(source, 2131362443, "field 'outHeadline'", MaterialTextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, 2131362199, "field 'iconImage'", ImageView.class);
    // backgroundView is declared as a plain View, so no cast is needed.
    target.backgroundView = Utils.findRequiredView(source, 2131362004, "field 'backgroundView'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131362666, "field 'toolbarTitle'", MaterialTextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // unbind works once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.outMessage = null;
    target.outHeadline = null;
    target.iconImage = null;
    target.backgroundView = null;
    target.toolbarTitle = null;
  }
}
