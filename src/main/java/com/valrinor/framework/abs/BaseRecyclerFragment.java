/*
 * Shows a vertical RecyclerView inside a pull-to-refresh view and loads it lazily through a
 * helper, starting only once the fragment is visible. setUserVisibleHint and initialize share
 * visibleToUser, adapter and loaded. Through these two paths the first refresh happens at most
 * once, in whichever runs when the adapter exists and the fragment is visible. Subclasses supply
 * setup, the data source and the adapter through abstract hooks, and may add header views or
 * replace the helper. Item clicks go to itemClicked.
 */
package com.valrinor.framework.abs;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.ListStateListener;
import com.valrinor.framework.mvchelper.mvc.LoadStateListener;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.OnDataStateListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener;
import com.valrinor.framework.mvchelper.mvc.RefreshStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

public abstract class BaseRecyclerFragment<DATA, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {
    protected MVCHelper<RESULT_DATA> mvcHelper;
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected boolean loaded;
    protected IAsyncDataSource<RESULT_DATA> dataSource;
    protected RecyclerView recyclerView;
    protected CoolRefreshView refreshView;
    protected FrameLayout titleLayout;//标题
    protected FrameLayout bottomLayout;//底部

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Delegates to createPresenter, which returns null unless a subclass overrides it.
        return createPresenter();
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Holds the last value received by setUserVisibleHint; initialize reads it to decide whether
     * to load right away.
     */
    protected boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // A hint before initialize finds adapter null and only records visibility. For example, if
        // the hint is true and then initialize runs, the load happens in initialize; if initialize
        // runs and then the hint is true, the load happens here. loaded is never cleared, so
        // hiding and showing the fragment again does not reload.
        if (isVisibleToUser && null != adapter && !loaded) {
            mvcHelper.refresh();
            loaded = true;
        }
    }

    /**
     * onInit() runs before getDataSource() and getAdapter(). addHeadViews() runs before
     * setAdapter. Loading waits for visibility.
     */
    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        refreshView = (CoolRefreshView) contentView.findViewById(R.id.funnyRefreshView);
        titleLayout = (FrameLayout) contentView.findViewById(R.id.fl_title);
        bottomLayout = (FrameLayout) contentView.findViewById(R.id.fl_bottom);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        // A fixed size tells RecyclerView that adapter changes cannot change its own size, so it
        // can skip measuring itself again on item updates.
        recyclerView.setHasFixedSize(true);
        refreshView.setPullHeader(new MaterialHeader(getContext()), true);
        // The helper is built before onInit, so a getMvcHelper override cannot rely on fields that
        // onInit sets. Registering it as a lifecycle observer gives it this fragment's lifecycle
        // events.
        mvcHelper = getMvcHelper(refreshView);
        getLifecycle().addObserver(mvcHelper);
        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        addHeadViews(adapter);
        mvcHelper.setAdapter(adapter, adapter);
        // If a visible hint already arrived, the load happens now; otherwise setUserVisibleHint
        // starts it later.
        if (visibleToUser) {
            mvcHelper.refresh();
            loaded = true;
        }
        adapter.addOnItemClickListener(this);
    }

    /**
     * Empty by default. It gets the new adapter before the helper does, so header views are in
     * place from the first load.
     */
    protected void addHeadViews(AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {

    }

    protected abstract void onInit();

    /**
     * The default helper wraps the pull-to-refresh view; override this to supply another
     * MVCHelper.
     */
    protected MVCHelper<RESULT_DATA> getMvcHelper(CoolRefreshView refreshView) {
        return new MVCCoolHelper<RESULT_DATA>(refreshView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_recyclerview;
    }

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {
        // Registered as the adapter's click listener in initialize; it forwards to itemClicked.
        itemClicked(bindingViewHolder, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {

    }

    /**
     * Reloads on demand, regardless of loaded; initialize must have created the helper first.
     */
    public void refresh() {
        mvcHelper.refresh();
    }

    /**
     * Each overload passes its listener type straight to the helper.
     */
    public void setOnStateChangeListener(OnDataStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    public void setOnStateChangeListener(ListStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    public void setOnStateChangeListener(RefreshStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    public void setOnStateChangeListener(LoadStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    public void setOnStateChangeListener(OnRefreshEndListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
