/*
 * Backs a ViewPager with one fragment per StepPagerItem, turning each STEP item into a
 * StepFragment built from its title, cause and solution. setData replaces the whole list and
 * notifies the pager. Because getItemPosition always reports POSITION_NONE, every existing
 * fragment is discarded and rebuilt on each change. A failure while restoring saved state is
 * logged instead of crashing.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter displays given troubleshoot steps.
 *
 * @see {@link StepPagerData}
 * @see {@link StepFragment}
 */
public class StepsPagerAdapter extends FragmentStatePagerAdapter {

    final List<StepPagerItem> stepList = new ArrayList<StepPagerItem>();


    public StepsPagerAdapter(FragmentManager fragmentManager) {
        // The 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page is resumed.
        super(fragmentManager, 1);
    }

    public void setData(@NonNull final List<StepPagerItem> newSteps) {
        // The list is copied, so later changes to newSteps do not reach the adapter until setData
        // is called again.
        stepList.clear();
        stepList.addAll(newSteps);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {

        StepPagerItem item = stepList.get(i);

        switch (item.itemId()) {

            case StepPagerItem.AdapterType.STEP:
                // Any item reporting STEP must be a StepPagerData, or this cast throws
                // ClassCastException.
                final StepPagerData stepPagerData = (StepPagerData) item;
                return StepFragment.newInstance(stepPagerData.getTitle(),
                        stepPagerData.getCause(),
                        stepPagerData.getSolution());

            default:
                // An item with any other type id stops page creation with an exception.
                throw new UnsupportedOperationException("Wrong apapter type.");
        }
    }

    public StepPagerItem getPagerItem(int i) {
        return stepList.get(i);
    }

    @Override
    public int getCount() {
        return stepList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            Log.e("TAG", "Error Restore State of Fragment : " + e.getMessage(), e);
        }
    }

}
