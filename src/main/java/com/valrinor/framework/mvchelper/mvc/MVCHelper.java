/*
 * Keeps one list in step with an asynchronous paged source. refresh replaces the adapter's data,
 * and loadMore appends the next page. Each end step then updates the full-screen state view, the
 * paging footer and the registered listeners. The flags loading, hasMore and loadMoreFailed are
 * shared by these paths and by the scroll listeners: a refresh cancels whatever request is in
 * flight, and loadMore is skipped while one is loading or once the source reports no more pages.
 * Both a data source and an adapter must be set before refresh or loadMore do anything.
 */
package com.valrinor.framework.mvchelper.mvc;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a list from a data source: refresh, load more when the end is reached, and the loading,
 * empty, error and no-more views. The subclass ties it to a pull-to-refresh widget.
 */
public abstract class MVCHelper<DATA> implements LifecycleObserver {

    /**
     * Static and read in the constructor, so it applies only to helpers built after it is set; a
     * helper already built keeps what it got.
     */
    private static LoadViewFactory defaultLoadViewFactory;

    /** The factory every helper made afterwards uses. */
    public static void setDefaultLoadViewFactory(LoadViewFactory factory) {
        defaultLoadViewFactory = factory;
    }

    protected final View refreshView;
    protected final View contentView;
    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> dataAdapter;
    private LoadViewFactory.LoadView loadView;
    private LoadViewFactory.LoadMoreView loadMoreView;
    private View loadMoreFooter;
    /**
     * Handle of the latest refresh or load-more request; cancel uses it and then clears it.
     */
    private RequestHandle requestHandle;
    /**
     * True from the start of a request until its end step; loadMore returns early while it is set.
     */
    private boolean loading;
    /**
     * Starts false, so loadMore does nothing until a refresh has ended without error and the
     * source reported more pages.
     */
    private boolean hasMore;
    private boolean autoLoadMore = true;
    /**
     * Set when the last load-more failed; the scroll listeners then stop auto-loading, but a click
     * on the footer still reaches loadMore. Cleared by the next refresh or successful load-more.
     */
    private boolean loadMoreFailed;
    /**
     * Holds listeners of all five kinds as Object; each notification loop checks type with
     * instanceof, so one listener implementing several interfaces gets every matching call.
     */
    private final List<Object> stateListeners = new ArrayList<>();

    /**
     * @param refreshView the pull-to-refresh widget, replaced by the state views
     * @param contentView the list inside it
     */
    public MVCHelper(View refreshView, View contentView) {
        this.refreshView = refreshView;
        this.contentView = contentView;
        // A null default leaves this helper without a state view and footer.
        setLoadViewFactory(defaultLoadViewFactory);
    }

    /** Null leaves the list without state views and footer. */
    public void setLoadViewFactory(LoadViewFactory factory) {
        loadView = factory == null ? null : factory.madeLoadView();
        // Clicking the error view runs a full refresh.
        if (loadView != null) loadView.init(refreshView, v -> refresh());
        setLoadMoreView(factory == null ? null : factory.madeLoadMoreView());
    }

    public void setLoadMoreView(LoadViewFactory.LoadMoreView view) {
        loadMoreView = view;
        // A footer made by the previous view is detached first: a ListView drops it, and for other
        // content views it is only hidden.
        if (loadMoreFooter != null) {
            if (contentView instanceof ListView) ((ListView) contentView).removeFooterView(loadMoreFooter);
            else loadMoreFooter.setVisibility(View.GONE);
            loadMoreFooter = null;
        }
        // Before an adapter is set there is nowhere to put the footer; setAdapter adds it later.
        if (dataAdapter != null) {
            addFooter();
            // With a null error this shows normal or no-more from the current hasMore, and hides
            // the footer while the adapter is empty.
            showLoadMoreState(null);
        }
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public IAsyncDataSource<DATA> getDataSource() {
        return dataSource;
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    public void setAdapter(IDataAdapter<DATA> adapter) {
        // The same object is shown by the list and filled with the loaded data.
        setAdapter(adapter, adapter);
    }

    /**
     * @param viewAdapter the adapter the list view shows
     * @param dataAdapter where the loaded data goes
     */
    public void setAdapter(Object viewAdapter, IDataAdapter<DATA> dataAdapter) {
        this.dataAdapter = dataAdapter;
        // Only RecyclerView and ListView get the adapter and a scroll listener that auto-loads;
        // other content views get neither.
        if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            recyclerView.setAdapter((RecyclerView.Adapter) viewAdapter);
            // Each call of setAdapter adds one more scroll listener to the RecyclerView.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // canScrollVertically(1) turns false once the list cannot move further down,
                    // so the end is on screen; loadMore's own checks stop repeats while loading or
                    // when no pages remain.
                    if (autoLoadMore && !loadMoreFailed && !rv.canScrollVertically(1)) loadMore();
                }
            });
        } else if (contentView instanceof ListView) {
            ((ListView) contentView).setAdapter((ListAdapter) viewAdapter);
            ((ListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // With first=10, visible=5 and total=15, 10+5>=15 means the last row is
                    // visible, so loadMore runs; total>0 keeps an empty list from triggering it.
                    if (autoLoadMore && !loadMoreFailed && total > 0 && first + visible >= total) loadMore();
                }
            });
        }
        // Comes after the adapter is stored, because addFooter may hand the footer to that
        // adapter.
        addFooter();
    }

    private void addFooter() {
        // Returns when there is no footer view or one is already made, so repeated calls create at
        // most one footer.
        if (loadMoreView == null || loadMoreFooter != null) return;
        // A click on the footer calls loadMore directly, which does not check autoLoadMore or
        // loadMoreFailed, so it acts as the retry.
        loadMoreFooter = loadMoreView.init((ViewGroup) contentView, v -> loadMore());
        // An AbsRecyclerAdapter holds the footer itself, and a ListView takes it as a footer view;
        // otherwise the view is made but not attached here.
        if (dataAdapter instanceof AbsRecyclerAdapter) {
            ((AbsRecyclerAdapter) dataAdapter).addFooter(loadMoreFooter);
        } else if (contentView instanceof ListView) {
            ((ListView) contentView).addFooterView(loadMoreFooter);
        }
        // Stays hidden until showLoadMoreState sets its visibility.
        loadMoreFooter.setVisibility(View.GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        // Only switches the scroll-triggered loading; footer clicks and direct loadMore calls work
        // either way.
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Each overload appends to the same list, and none replaces an earlier listener; the overloads
     * let each listener type be passed without a cast.
     */
    public void setOnStateChangeListener(OnDataStateListener<DATA> listener) {
        stateListeners.add(listener);
    }

    public void setOnStateChangeListener(ListStateListener<DATA> listener) {
        stateListeners.add(listener);
    }

    public void setOnStateChangeListener(RefreshStateListener<DATA> listener) {
        stateListeners.add(listener);
    }

    public void setOnStateChangeListener(LoadStateListener<DATA> listener) {
        stateListeners.add(listener);
    }

    public void setOnStateChangeListener(OnRefreshEndListener<DATA> listener) {
        stateListeners.add(listener);
    }

    /** Shows or hides the widget's own refreshing indicator. */
    protected abstract void showRefreshing(boolean refreshing);

    public void refresh() {
        // Does nothing until both a source and an adapter are set.
        if (dataSource == null || dataAdapter == null) return;
        // Cancels the request in flight and clears loading, so a refresh may start while a
        // load-more runs.
        cancel();
        // The cache is read only while the adapter holds nothing, so it fills a blank list before
        // the network answers; the adapter itself is passed as the query.
        if (dataAdapter.isEmpty() && dataSource instanceof CachedSource) {
            DATA cached = ((CachedSource<DATA>) dataSource).loadFromCache(dataAdapter);
            if (cached != null) dataAdapter.notifyDataChanged(cached, true);
        }
        for (Object l : stateListeners) {
            if (l instanceof RefreshStateListener) ((RefreshStateListener<DATA>) l).onStartRefresh(dataAdapter);
        }
        loading = true;
        // An empty list shows the full-screen loading view; a list that already has data, cached
        // data included, shows the widget's own indicator instead.
        if (dataAdapter.isEmpty() && loadView != null) loadView.showLoading();
        else showRefreshing(true);
        ResultCallback<DATA> callback = new ResultCallback<DATA>() {
            @Override
            public void onResult(DATA data) {
                // The data is replaced before the cache save and before endRefresh, which reads
                // isEmpty to pick the state view.
                dataAdapter.notifyDataChanged(data, true);
                if (dataSource instanceof CachedSource) ((CachedSource<DATA>) dataSource).saveToCache(data);
                endRefresh(data, null);
            }

            @Override
            public void onError(Exception error) {
                endRefresh(null, error);
            }
        };
        try {
            requestHandle = dataSource.refresh(callback);
        } catch (Exception e) {
            // A source that throws instead of calling back is treated as a reported error, so
            // loading is cleared and the fail or empty view shows.
            callback.onError(e);
        }
    }

    private void endRefresh(DATA data, Exception error) {
        loading = false;
        showRefreshing(false);
        if (loadView != null) {
            // Shown data wins over an error: a failed refresh over a non-empty list, such as
            // cached data, keeps the content, and only the footer shows the failure.
            if (!dataAdapter.isEmpty()) loadView.restore();
            else if (error != null) loadView.showFail(error);
            else loadView.showEmpty();
        }
        // A failed refresh turns paging off until a later refresh succeeds.
        hasMore = error == null && dataSource.hasMore();
        // Clears the failed flag so scrolling may trigger load-more again.
        loadMoreFailed = false;
        showLoadMoreState(error);
        for (Object l : stateListeners) {
            if (l instanceof RefreshStateListener) ((RefreshStateListener<DATA>) l).onEndRefresh(dataAdapter, data);
            if (l instanceof OnRefreshEndListener) ((OnRefreshEndListener<DATA>) l).onEndRefresh(dataAdapter, data);
            // ListStateListener hears the end of every refresh, with a null error on success.
            if (l instanceof ListStateListener) ((ListStateListener<DATA>) l).onListState(dataAdapter, dataAdapter.isEmpty(), error);
        }
    }

    public void loadMore() {
        // Skipped while any request is loading, before the first successful refresh, and after the
        // source reports no more pages.
        if (loading || !hasMore || dataSource == null || dataAdapter == null) return;
        loading = true;
        if (loadMoreView != null) loadMoreView.showLoading();
        for (Object l : stateListeners) {
            if (l instanceof LoadStateListener) ((LoadStateListener<DATA>) l).onStartLoadMore(dataAdapter);
        }
        ResultCallback<DATA> callback = new ResultCallback<DATA>() {
            @Override
            public void onResult(DATA data) {
                // Load-more pages are appended and not saved to the cache; only refresh writes it.
                dataAdapter.notifyDataChanged(data, false);
                endLoadMore(data, null);
            }

            @Override
            public void onError(Exception error) {
                endLoadMore(null, error);
            }
        };
        try {
            requestHandle = dataSource.loadMore(callback);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    private void endLoadMore(DATA data, Exception error) {
        loading = false;
        // After a failure hasMore stays true, so the footer can offer a retry and a click can call
        // loadMore again; on success the source decides.
        hasMore = error != null || dataSource.hasMore();
        // Keeps the scroll listeners from retrying the failed page on every scroll event.
        loadMoreFailed = error != null;
        showLoadMoreState(error);
        for (Object l : stateListeners) {
            if (l instanceof LoadStateListener) ((LoadStateListener<DATA>) l).onEndLoadMore(dataAdapter, data);
            // ListStateListener hears a load-more end only when it failed.
            if (l instanceof ListStateListener && error != null) ((ListStateListener<DATA>) l).onListState(dataAdapter, dataAdapter.isEmpty(), error);
        }
    }

    private void showLoadMoreState(Exception error) {
        if (loadMoreView == null || loadMoreFooter == null) return;
        // The footer is hidden whenever the list is empty, so an empty or failed first load shows
        // only the full-screen view.
        loadMoreFooter.setVisibility(dataAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        // Order is failure, then the load-more prompt, then no-more. An error on an empty list
        // falls through to hasMore, which is false after a failed refresh, so a hidden footer
        // shows no-more.
        if (error != null && !dataAdapter.isEmpty()) loadMoreView.showFail(error);
        else if (hasMore) loadMoreView.showNormal();
        else loadMoreView.showNomore();
    }

    public void cancel() {
        // Only the latest handle is kept, so at most the one request started last is cancelled.
        if (requestHandle != null) requestHandle.cancel();
        requestHandle = null;
        // Clears loading without running the end steps, so neither the listeners nor the state
        // views hear of the cancelled request.
        loading = false;
    }

    /**
     * Runs on ON_DESTROY only once this helper is added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        cancel();
    }
}
