/*
 * Shows fault classifications as single-choice rows in a RecyclerView. setData wraps each
 * FaultClassificationItem in a FaultClassificationAdapterData, which carries a selected flag. Each
 * holder shows the item's name, and the selected row gets the primary text colour plus a tick. A
 * tap passes the row's wrapper and position to the listener, which is expected to call updateData.
 * updateData flips that row and clears every other row, so at most one row is selected.
 */
package com.galnomex.sos.feature.cases.create.faultclassification;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.domain.FaultClassificationItem;

import java.util.ArrayList;
import java.util.List;

public class FaultClassificationAdapter extends RecyclerView.Adapter<FaultClassificationAdapter.FaultClassificationHolder> {

	private static final String TAG = "FaultClassificationAdapter";
	private FaultClassificationListener listener;
	/**
	 * Built once and changed in place. It only ever holds FaultClassificationAdapterData
	 * instances, which the cast in onBindViewHolder relies on.
	 */
	private final List<FaultClassificationAdapterItem> data = new ArrayList<>();

	public FaultClassificationAdapter(List<FaultClassificationItem> unifiedItems, FaultClassificationListener listener) {
		this.listener = listener;
		setData(unifiedItems);
	}

	public void setData(List<FaultClassificationItem> unifiedItems) {
		// A null list leaves the current rows as they are instead of clearing them.
		if (unifiedItems == null) {
			return;
		}
		// Replacing the list drops any previous selection, because new wrappers start unselected.
		data.clear();
		for (FaultClassificationItem item : unifiedItems) {
			FaultClassificationAdapterData adapterItem = new FaultClassificationAdapterData(item);
			data.add(adapterItem);
		}
		notifyDataSetChanged();
	}

	@Override
	public FaultClassificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FaultClassificationHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_fault_classification, parent, false), listener);
	}

	@Override
	public void onBindViewHolder(final FaultClassificationHolder holder, int position) {

		final FaultClassificationAdapterData item = (FaultClassificationAdapterData) data.get(position);
		holder.setData(item);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Toggles the row at position and deselects every other row. Example: with row 1 selected,
	 * updateData(1) leaves no row selected, while updateData(2) selects row 2 and clears row 1. A
	 * position outside the list deselects everything.
	 */
	public void updateData(int position) {
		for (int i = 0; i < data.size(); i++) {
			FaultClassificationAdapterItem item = data.get(i);

			if (item instanceof FaultClassificationAdapterData) {
				if ( i == position ) {
					item.setSelection(!item.isSelected());
				} else {
					item.setSelection(false);
				}
			}
		}
		// A full refresh is used because up to two rows change appearance: the one newly selected
		// and the one cleared.
		notifyDataSetChanged();
	}

	public static class FaultClassificationHolder extends RecyclerView.ViewHolder {

		private FaultClassificationAdapterData faultClassification;
		@BindView(R.id.out_label)
		protected TextView title;
		@BindView(R.id.icon_tick)
		protected AppCompatImageView tickIcon;

		private FaultClassificationListener listener;
		private Context context;

		public FaultClassificationHolder(View itemView, FaultClassificationListener listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.listener = listener;
			this.context = itemView.getContext();
		}

		public void setData(FaultClassificationAdapterData item) {
			faultClassification = item;
			title.setText(item.getData().name());

			if (faultClassification.isSelected()) {
				// The getColor overload with a theme argument exists only from API 23; older
				// devices use the single-argument form.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					title.setTextColor(context.getResources().getColor(R.color.color_primary, null));
				} else {
					title.setTextColor(context.getResources().getColor(R.color.color_primary));
				}
				tickIcon.setVisibility(View.VISIBLE);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					title.setTextColor(context.getResources().getColor(R.color.black, null));
				} else {
					title.setTextColor(context.getResources().getColor(R.color.black));
				}
				tickIcon.setVisibility(View.GONE);
			}
		}

		@OnClick(R.id.root)
		protected void onClickItem() {
			// getAdapterPosition can be NO_POSITION (-1) while a layout pass is pending; such a
			// tap is ignored.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			listener.onClickedItem(faultClassification, position);
		}
	}

	public interface FaultClassificationListener {

		void onClickedItem(FaultClassificationAdapterItem selectedItem, int position);
	}

}
