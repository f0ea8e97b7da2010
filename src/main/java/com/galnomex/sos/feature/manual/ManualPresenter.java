/*
 * Drives the manuals screen. Search input is debounced through a Handler, then loadManuals runs
 * the GetFilteredManuals use case, and the result is filtered by the selected manual types before
 * it reaches the view. Type and language choices come from bottom sheets whose callbacks update
 * the shared selection fields and then reload or refilter. The isDialogOpen flag keeps a second
 * sheet from opening over the first. onChangeFilterClicked calls view.showFilterEmptyError without
 * a null check, so takeView should come before the click handlers.
 */
package com.galnomex.sos.feature.manual;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.DocumentItem;
import com.galnomex.sos.domain.ManualsItem;
import com.galnomex.sos.domain.manuals.GetFilteredManuals;
import com.galnomex.sos.feature.manual.filter.FilterBottomSheetFragment;
import com.galnomex.sos.feature.manual.filter.FilterMultiBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Future;

public class ManualPresenter implements ManualContract.Presenter {

	private static final String TAG = "ManualPresenter";
	/**
	 * Holds the localized "all" label until a language is picked; loadManuals sends "ALL" in place
	 * of this label.
	 */
	private String selectedLanguage = SosApplication.get().getString(R.string.filter_all);
	/**
	 * The same "all" label, used to seed an empty type selection when the filter sheet opens.
	 */
	String temp = SosApplication.get().getString(R.string.filter_all);
	private List<String> selectedFilterTypes = new ArrayList<>();
	private ManualsItem manuals;
	private String searchQuery;
	private boolean isDialogOpen = false;
	/**
	 * Created without a Looper argument, so it posts to the thread that constructs the presenter.
	 */
	private Handler inputHandler = new Handler();
	private long delay = 500; // debounce delay in milliseconds before loading starts
	/**
	 * Time of the first input or of the last debounced load; zero means no input yet. Later
	 * keystrokes do not move it.
	 */
	private long lastInput = 0;

	/**
	 * Handle of the running use case, kept so a newer load can cancel it.
	 */
	private Future future;

	private ManualContract.View view;

	/**
	 * Runs delay ms after the latest query and loads only when more than delay ms have passed
	 * since lastInput; e.g. lastInput 1000 and a run at 1600 loads and sets lastInput to 1600.
	 */
	private Runnable inputFinishRunnable = () -> {
		long currentTime = System.currentTimeMillis();
		if (currentTime > (lastInput + delay)) {
			Log.d(TAG, "run: loadManuals.");
			lastInput = currentTime;
			loadManuals();
		}
	};

	@Override
	public void onSearchClicked(String searchQuery) {
		this.searchQuery = searchQuery;
		loadCasesDelayed();
	}

	@Override
	public void onChangeFilterClicked() {
		// An empty selection is seeded with the "all" label, so the sheet receives "all" as the
		// current choice.
		if (selectedFilterTypes.isEmpty()) {
			selectedFilterTypes.add(temp);
		}

		// Returns early while a sheet is open, to avoid stacking a second one.
		if (isDialogOpen) {
			return;
		}

		// Filter types come from the last loaded response, so before a successful load there is
		// nothing to pick.
		if (manuals == null || manuals.filterTypes() == null || manuals.filterTypes().isEmpty()) {
			view.showFilterEmptyError();
			return;
		}

		// The "all" label is offered first, ahead of the loaded types.
		List<String> list = new ArrayList<>();
		list.add(SosApplication.get().getString(R.string.filter_all));
		list.addAll(manuals.filterTypes());

		FilterMultiBottomSheetFragment filterTypeBottomSheet;
		filterTypeBottomSheet = FilterMultiBottomSheetFragment.newInstance(list,
				selectedFilterTypes, data -> {
					isDialogOpen = false;
					if (view != null) {
						view.closeBottomSheet();
					}
					// The sheet's result replaces the selection wholesale rather than merging into
					// it.
					selectedFilterTypes.clear();
					selectedFilterTypes.addAll(data);
					if (view != null) {
						view.onFilterChanged(selectedFilterTypes);
					} else {
						Log.e(TAG, "[FilterTypeBottomSheet.onBottomSheetClose] view is null.");
					}

					// With no documents yet a fresh load is needed; otherwise the cached response
					// is refiltered locally without a request.
					if (manuals == null || manuals.documents().isEmpty()) {
						loadManuals();
					} else if (view != null) {
						view.setLoadedManuals(filterManuals());
					}
				});

		if (view != null) {
			// Set only once the sheet is shown, so a null view does not lock out later clicks.
			isDialogOpen = true;
			view.showBottomSheet(filterTypeBottomSheet);
		} else {
			Log.e(TAG, "[showSteps] view is null.");
		}
	}

	@Override
	public void onChangeLanguageClicked() {
		if (isDialogOpen) {
			return;
		}

		FilterBottomSheetFragment filterLanguageBottomSheet =
				FilterBottomSheetFragment.newInstance(
						new ArrayList<>(Arrays.asList(SosApplication.get().getResources()
								.getStringArray(R.array.manuals_filter_language_array))),
						selectedLanguage, data -> {
							isDialogOpen = false;
							if (view != null) {
								view.closeBottomSheet();
							}
							// Picking the current language again just closes the sheet without a
							// reload.
							if (!TextUtils.isEmpty(selectedLanguage) && selectedLanguage.equals(data)) {
								return;
							}

							selectedLanguage = data;

							if (view != null) {
								view.onLanguageChanged(selectedLanguage);
							} else {
								Log.e(TAG, "[FilterLangBottomSheet.onBottomSheetClose] view is null.");
							}

							// trigger search only if there is a query
							if (!TextUtils.isEmpty(searchQuery)) {
								loadManuals();
							}
						});

		if (view != null) {
			isDialogOpen = true;
			view.showBottomSheet(filterLanguageBottomSheet);
		} else {
			Log.e(TAG, "[showSteps] view is null.");
		}
	}

	/**
	 * Each call cancels the pending run and reschedules it, so only the last query within delay ms
	 * reaches the runnable.
	 */
	private void loadCasesDelayed() {
		inputHandler.removeCallbacks(inputFinishRunnable);
		if (lastInput == 0) {
			lastInput = System.currentTimeMillis();
		}
		inputHandler.postDelayed(inputFinishRunnable, delay);
	}

	private void loadManuals() {
		if (view == null) {
			Log.e(TAG, "[loadCases] view is null.");
			return;
		}

		// check if loadings is still running
		if (future != null && !future.isDone()) {
			// loadings is still running -> cancel it and load new
			Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
			// Cancelled with interruption so the newer request supersedes the stale one.
			future.cancel(true);
		} else if (future != null && future.isCancelled()) {
			Log.d(TAG, "[loadCases] load list usecase is cancelled.");
		}

		view.showProgress(true);

		// do not load when token refresh is running
		if (SosApplication.get().lifecycleObserver().isRefreshingToken()) {
			// Returns with progress still shown and no request started; future keeps its previous
			// value.
			return;
		}

		String language;
		// Compared case-insensitively against the localized "all" label; e.g. with "All" selected
		// the request sends "ALL".
		if (selectedLanguage.equalsIgnoreCase(SosApplication.get().getString(R.string.filter_all))) {
			language = "ALL"; // search has no language filter
		} else {
			language = selectedLanguage;
		}

		// prepare usecase request
		GetFilteredManuals.RequestValues requestValues = new GetFilteredManuals.RequestValues(null, searchQuery, language);

		future = UseCaseHandler.getInstance().execute(new GetFilteredManuals(), requestValues,
				new UseCase.UseCaseCallback<GetFilteredManuals.ResponseValues>() {
					@Override
					public void onSuccess(GetFilteredManuals.ResponseValues response) {
						// The view may have been dropped while the request ran, so each callback
						// checks it first.
						if (view == null) {
							Log.e(TAG, "[GetFilteredManuals.onSuccess] view is null.");
							return;
						}

						view.showProgress(false);
						manuals = response.manuals;

						// A non-empty selection goes through filterManuals, which still returns
						// everything when "all" is the only entry.
						if (selectedFilterTypes != null && selectedFilterTypes.size() > 0) {
							view.setLoadedManuals(filterManuals());
						} else {
							view.setLoadedManuals(manuals.documents());
						}
					}

					@Override
					public void onError(GetFilteredManuals.ResponseValues errorResponse) {
						if (view == null) {
							Log.e(TAG, "[GetFilteredManuals.onError] view is null.");
							return;
						}

						view.showProgress(false);
						view.showManualLoadedError();
					}
				});
	}

	/**
	 * Returns the loaded documents unfiltered when no types or only "all" is selected, the
	 * case-insensitive matches otherwise, and an empty list when nothing is loaded. E.g. the
	 * selection ["all", "Guide"] keeps only documents whose manualType is "Guide" or the "all"
	 * label itself.
	 */
	private List<DocumentItem> filterManuals() {

		if (view != null) {
			view.showProgress(true);
		} else {
			Log.e(TAG, "[filterManuals] view is null.");
		}

		List<DocumentItem> result = new ArrayList<>();

		if (manuals != null && !manuals.documents().isEmpty()) {
			if (selectedFilterTypes == null || selectedFilterTypes.isEmpty()) {
				if (view != null) {
					view.showProgress(false);
				} else {
					Log.e(TAG, "[filterManuals] view is null.");
				}
				return manuals.documents(); // no filter are set
			} else {

				if (selectedFilterTypes.size() == 1
						&& selectedFilterTypes.get(0).equalsIgnoreCase(SosApplication.get().getString(R.string.filter_all))) {
					// only "ALL" is selected -> filtering not required
					if (view != null) {
						view.showProgress(false);
					} else {
						Log.e(TAG, "[filterManuals] view is null.");
					}
					return manuals.documents();
				} else {

					ListIterator<DocumentItem> iterator = manuals.documents().listIterator();
					while (iterator.hasNext()) {
						DocumentItem e = iterator.next();
						String filterType = e.manualType();
						if (doesListContain(filterType, selectedFilterTypes)) {
							result.add(e);
						}
					}
				}
			}
		}

		if (view != null) {
			view.showProgress(false);
		} else {
			Log.e(TAG, "[filterManuals] view is null.");
		}
		return result;
	}

	/**
	 * Case-insensitive membership test; a null manualType matches nothing, since
	 * equalsIgnoreCase(null) returns false.
	 */
	private boolean doesListContain(String manualType, List<String> list) {
		for (String entry : list) {
			if (entry.equalsIgnoreCase(manualType)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void takeView(ManualContract.View view) {
		this.view = view;
	}

	@Override
	public void dropView() {
		// Callbacks that are still pending run after this and have to tolerate the null view.
		view = null;
	}
}
