package com.melvitra.android.library.recyclerviewutils.endless;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This listener should remain generic.
 * <p/>
 * <p/>
 * Recycler View scroll listener to implement endless scroll.
 */
public abstract class EndlessRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerViewOnScrollListener.class.getSimpleName();
    RecyclerViewPositionHelper mRecyclerViewHelper;
    /**
     * Refreshed on every scroll event, before onScroll is called.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private int previousTotal = 0; // The total number of items in the data set after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Starts at 1, so the first onLoadMore call receives page 2.
     */
    private int currentPage = 1;


    /**
     * @param visibleThreshold determines when to load
     */
    public EndlessRecyclerViewOnScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }


    /**
     * Minimum amount of items to have below your current scroll position before loading more.
     *
     * @param visibleThreshold set the minimum amount of items
     */
    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mRecyclerViewHelper.getItemCount();
        firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();

        // On scroll event, if derived classes want to do anything according to scroll event
        onScroll(recyclerView, dx, dy);

        // While loading, wait until the item count grows past the count recorded after the
        // previous load. That growth marks the load as finished.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        if (!loading) {
            // Request more once the end is within visibleThreshold items. Example: 20 items, 6
            // visible, first visible 10, threshold 5 gives 14 <= 15, so a page is requested.
            if (totalItemCount - visibleItemCount
                    <= (firstVisibleItem + visibleThreshold)) {
                // End has been reached
                currentPage++;

                onLoadMore(currentPage, totalItemCount);

                // Blocks further requests until totalItemCount exceeds previousTotal. A load that
                // adds no items therefore triggers no further loads.
                loading = true;
            }
        }

    }

    /**
     * If an item is deleted, decrease the previous total so that the itemCount says the same as its state in the
     * last call of {@link #onScrolled(RecyclerView, int, int)}
     */
    public void itemRemoved(int itemPos){
        previousTotal -= 1;
    }

    /**
     * Checks on Scroll direction
     *
     * @param recyclerView recycler view as passed from onScrolled
     * @param dx           x as passed from onScrolled
     * @param dy           y as passed from onScrolled
     */
    public abstract void onScroll(RecyclerView recyclerView, int dx, int dy);

    /**
     * pageNo is the page to fetch. totalItemsCount is the item count at the moment of the request.
     */
    public abstract void onLoadMore(int pageNo, int totalItemsCount);

}
