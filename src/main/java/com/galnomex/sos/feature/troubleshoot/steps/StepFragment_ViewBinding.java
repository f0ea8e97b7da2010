/*
 * Connects a StepFragment to its inflated layout. The constructor finds the three text views by id
 * and assigns them to the fragment's fields; a view that is missing or of the wrong type makes it
 * throw. unbind clears those fields, and calling unbind a second time throws because target is
 * already null.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class StepFragment_ViewBinding implements Unbinder {
    public StepFragment target;

    public StepFragment_ViewBinding(StepFragment target, View source) {
        this.target = target;

        target.titleOut = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleOut'", MaterialTextView.class);
        target.causeOut = Utils.findRequiredViewAsType(source, R.id.cause, "field 'causeOut'", MaterialTextView.class);
        target.solutionOut = Utils.findRequiredViewAsType(source, R.id.solution, "field 'solutionOut'", MaterialTextView.class);
    }

    @Override
    public void unbind() {
        StepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleOut = null;
        target.causeOut = null;
        target.solutionOut = null;
    }
}
