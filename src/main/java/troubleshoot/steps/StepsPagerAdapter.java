/*
 * Feeds troubleshooting steps to a view pager, building one fragment per step from the items list;
 * setItems replaces the list and notifies the pager.
 */
package troubleshoot.steps;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnomex.sos.feature.troubleshoot.steps.StepFragment;

import java.util.ArrayList;
import java.util.List;

public class StepsPagerAdapter extends FragmentStatePagerAdapter {

    public final List<StepListItem> items = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public StepsPagerAdapter(FragmentManager fm) {
        // 1 is the behavior flag under which only the current page's fragment is resumed; passing
        // the literal triggers the WrongConstant lint warning suppressed above.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any exception while restoring saved fragment state is logged and swallowed, so the pager
        // starts without that state instead of crashing.
        try {
            super.restoreState(state, loader);
        }
        catch (Exception e) {
            Log.e("TAG", "Error Restore State of Fragment : " + e.getMessage(), e);
        }
    }
    @Override
    public Fragment getItem(int position) {
        final StepListItem item = items.get(position);

        // only step items (view type 1) are supported
        if (item.getViewType() != 1) {
            throw new UnsupportedOperationException("Wrong apapter type.");
        }

        final StepItem stepItem = (StepItem) item;

        return StepFragment.newInstance(
                stepItem.getStepId(),
                stepItem.getStepTitle(),
                stepItem.getStepDescription()
        );
    }

    public void setItems(List<StepListItem> items) {
        // The list is cleared before copying, so passing this adapter's own items list leaves it
        // empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public StepListItem getStep(int position) {
        return items.get(position);
    }
}
