/*
 * Looks up the four child views of a message row (sender, text, time and attachment list) by id,
 * stores them on the holder, and clears them again on unbind. Each lookup is required, so a layout
 * that lacks one of these ids fails when the holder is built rather than when it is bound.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class CaseMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  public CaseMessageAdapter.MessageHolder target;

  public CaseMessageAdapter$MessageHolder_ViewBinding(CaseMessageAdapter.MessageHolder target, View source) {
    this.target = target;

    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", AppCompatTextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.attachmentContainer = Utils.findRequiredViewAsType(source, R.id.attachmentContainer, "field 'attachmentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CaseMessageAdapter.MessageHolder target = this.target;
    // A binding with no target has already been cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sender = null;
    target.message = null;
    target.date = null;
    target.attachmentContainer = null;
  }
}
