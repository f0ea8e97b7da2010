package com.galnomex.sos.feature;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base of the tab fragments' bindings: the base binds no views itself.
 */
public class GalnomexTabFragment_ViewBinding implements Unbinder {
  private GalnomexTabFragment target;

  public GalnomexTabFragment_ViewBinding(GalnomexTabFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
