/*
 * Displays one troubleshooting step as three text views. newInstance stores the title, cause and
 * solution both in fields and in the arguments bundle. onCreateView inflates the layout and binds
 * the views. onViewCreated then takes any field that is still null from the arguments and writes
 * each value, showing a dash in place of an empty one. getViewType gives the same type for every
 * page when the fragment is used as a StepListItem.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

import troubleshoot.steps.StepListItem;

/**
 * One page of troubleshooting content showing a title, a cause and a solution. Values are held in
 * plain fields and also kept in the arguments bundle so they survive recreation.
 */
public class StepFragment extends Fragment implements StepListItem {
    /**
     * Set by newInstance. onViewCreated fills any field that is still null from the arguments
     * before the text is shown.
     */
    public String title;
    public String cause;
    public String solution;

    /**
     * Filled by ButterKnife.bind in onCreateView, so they are null until the view exists.
     */
    @BindView(R.id.title) protected MaterialTextView titleOut;
    @BindView(R.id.cause) protected MaterialTextView causeOut;
    @BindView(R.id.solution) protected MaterialTextView solutionOut;

    public static StepFragment newInstance(String title, String cause, String solution) {
        StepFragment fragment = new StepFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cause", cause);
        args.putString("solution", solution);
        fragment.setArguments(args);

        fragment.title = title;
        fragment.cause = cause;
        fragment.solution = solution;

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Only null fields are read from the bundle, so a value already set on the instance
            // takes precedence over the argument.
            if (title == null) title = args.getString("title");
            if (cause == null) cause = args.getString("cause");
            if (solution == null) solution = args.getString("solution");
        }

        // TextUtils.isEmpty treats null and a zero-length string alike, so in both cases the view
        // shows "-".
        if (!TextUtils.isEmpty(title)) {
            titleOut.setText(title);
        } else {
            titleOut.setText("-");
        }
        if (!TextUtils.isEmpty(cause)) {
            causeOut.setText(cause);
        } else {
            causeOut.setText("-");
        }
        if (!TextUtils.isEmpty(solution)) {
            solutionOut.setText(solution);
        } else {
            solutionOut.setText("-");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558513, container, false);
        // Binding has to happen here, because onViewCreated runs later and writes to these views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getViewType() {
        // Every instance returns the same constant 1.
        return 1;
    }
}
