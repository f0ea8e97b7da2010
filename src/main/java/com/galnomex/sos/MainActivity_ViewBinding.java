/*
 * Fills MainActivity's three view fields from a source view by resource id and clears them again
 * on unbind. Each lookup is required, so a missing or wrongly typed view fails the constructor
 * instead of leaving a null field. unbind works once per binding: the target reference is nulled
 * first, so a second call throws IllegalStateException.
 */
package com.galnomex.sos;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivity_ViewBinding implements Unbinder {
   public MainActivity target;

   public MainActivity_ViewBinding(MainActivity target, View source) {
      this.target = target;
      target.containerSheet = Utils.findRequiredViewAsType(source, 2131362076, "field 'containerSheet'", LinearLayout.class);
      target.bottomNavigationView = Utils.findRequiredViewAsType(source, 2131362373, "field 'bottomNavigationView'", BottomNavigationView.class);
      target.systemNavigationBarMargin = Utils.findRequiredView(source, 2131362622, "field 'systemNavigationBarMargin'");
   }

   @Override
   public void unbind() {
      MainActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.containerSheet = null;
      target.bottomNavigationView = null;
      target.systemNavigationBarMargin = null;
   }
}
