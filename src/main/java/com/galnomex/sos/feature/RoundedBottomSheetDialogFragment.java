/*
 * Base class for modal bottom sheets that open fully expanded and can't be dragged or dismissed by
 * touching outside; back presses go to the subclass's onCloseClicked. onCreateDialog builds the
 * dialog and, once it is shown, sets up the sheet behaviour. onCreateView then sizes the
 * subclass's content container to 90% of the display height. Subclasses supply the close handling
 * and the container view.
 */
package com.galnomex.sos.feature;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnomex.sos.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class RoundedBottomSheetDialogFragment extends BottomSheetDialogFragment
{
    private static final String TAG = "RoundedBottomSheetDialogFragment";

    @Override
    public int getTheme()
    {
        return R.style.Widget_Galnomex_ModalBottomSheet;
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // Create dialog
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme())
        {
            @Override
            public void onBackPressed()
            {
                // Custom back pressed behavior
                onCloseClicked();
            }
        };
        // With both flags off, outside touches and the standard cancel path don't close the
        // dialog, so closing is left to onCloseClicked.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Posted with zero delay on a Handler bound to the current thread's looper, so the sheet
        // is configured after the show callback returns.
        dialog.setOnShowListener(d -> new Handler().postDelayed(() ->
        {
            BottomSheetDialog bsd = (BottomSheetDialog) d;
            FrameLayout bottomSheet = bsd.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

            // Expanded with skipCollapsed set, so the sheet doesn't rest at the peek height.
            // Dragging is off, so the user can't swipe it down even though it stays hideable.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(true);
            behavior.setDraggable(false);
            behavior.setSkipCollapsed(true);
        }, 0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView. getContentContainer must return a view whose layout
        // params are already set, because setupViewHeight writes into them.
        setupViewHeight();

        return view;
    }

    /**
     * Set max height to be 90%.
     */
    private void setupViewHeight()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                     .getDefaultDisplay()
                     .getMetrics(displayMetrics);
        // E.g. a 2000-pixel-high display gives (int) (2000 * 0.90f) = 1800; the cast drops any
        // fraction.
        int height = (int) (displayMetrics.heightPixels * 0.90f);

        Log.d(TAG, String.format("[setupViewHeight] height is %d", height));

        View view = getContentContainer();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Changes the existing params object in place; setLayoutParams isn't called here.
        params.height = height;
    }

    protected abstract void onCloseClicked();

    public abstract View getContentContainer();
}
