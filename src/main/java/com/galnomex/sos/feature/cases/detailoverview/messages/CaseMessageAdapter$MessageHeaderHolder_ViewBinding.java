/*
 * Connects a header row's title text view to its holder and later releases it. The constructor
 * looks up the view once, and unbind clears the reference; a second unbind throws
 * IllegalStateException.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class CaseMessageAdapter$MessageHeaderHolder_ViewBinding implements Unbinder {
  public CaseMessageAdapter.MessageHeaderHolder target;

  public CaseMessageAdapter$MessageHeaderHolder_ViewBinding(CaseMessageAdapter.MessageHeaderHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CaseMessageAdapter.MessageHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
