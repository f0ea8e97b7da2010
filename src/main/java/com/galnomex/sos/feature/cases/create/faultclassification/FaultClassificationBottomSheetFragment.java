/*
 * Shows the fault classification list in a rounded bottom sheet and reports the user's single
 * choice when the sheet is closed. newInstance copies the items and stores the listener.
 * onCreateView binds the views and builds the adapter; the adapter's tap callback records the
 * selected wrapper and then asks the adapter to update the row states. The close button dismisses
 * the sheet and passes the chosen FaultClassificationItem to the listener, or null when nothing is
 * selected.
 */
package com.galnomex.sos.feature.cases.create.faultclassification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.domain.FaultClassificationItem;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FaultClassificationBottomSheetFragment extends RoundedBottomSheetDialogFragment {

	@BindView(R.id.list_fault_classification)
	protected RecyclerView faultClassification;

	private final List<FaultClassificationItem> faultClassifications = new ArrayList<>();
	/**
	 * Mirrors the adapter's single selected row; null means no row is selected.
	 */
	private FaultClassificationAdapterItem selectedFaultClassification = null;

	private FaultClassificationAdapter adapter;
	private FaultClassificationBottomSheetFragment.BottomSheetInteractionListener listener;

	public static FaultClassificationBottomSheetFragment newInstance(List<FaultClassificationItem> faultClassifications, FaultClassificationBottomSheetFragment.BottomSheetInteractionListener listener) {
		FaultClassificationBottomSheetFragment fragment = new FaultClassificationBottomSheetFragment();
		// The items are copied into the fragment's own list, so later changes to the caller's list
		// do not reach the sheet.
		fragment.faultClassifications.addAll(faultClassifications);
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_fault_classification, container, false);
		ButterKnife.bind(this, view);

		super.onCreateView(inflater, container, savedInstanceState);

		setupViews();

		return view;
	}

	@OnClick(R.id.action_close)
	@Override
	protected void onCloseClicked() {
		// A sheet that the system recreated has no listener: closing it only dismisses it.
		if (listener == null) {
			dismiss();
			return;
		}
		if (selectedFaultClassification != null) {
			FaultClassificationAdapterData selectedFaultClassification = (FaultClassificationAdapterData) this.selectedFaultClassification;
			// The sheet is dismissed before the callback runs, so the listener receives the result
			// after the sheet has been asked to close.
			dismiss();
			listener.onBottomSheetClose(selectedFaultClassification.getData());
		} else {
			dismiss();
			listener.onBottomSheetClose(null);
		}
	}

	@Override
	public View getContentContainer() {
		return faultClassification;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void setupViews() {
		adapter = new FaultClassificationAdapter(faultClassifications, (item, position) -> {
			FaultClassificationAdapterData selectedItem = (FaultClassificationAdapterData) item;
			// isSelected is read before updateData flips it. Tapping the row that is already
			// selected clears the choice, and tapping any other row makes it the choice.
			if (item.isSelected()) {
				selectedFaultClassification = null;
			} else {
				selectedFaultClassification = selectedItem;
			}
			adapter.updateData(position);
		});
		faultClassification.setLayoutManager(new LinearLayoutManager(getActivity()));
		faultClassification.setAdapter(adapter);
	}

	public interface BottomSheetInteractionListener {

		void onBottomSheetClose(FaultClassificationItem faultClassification);
	}
}
