/*
 * Shows a RecyclerView inside a pull-to-refresh view and feeds it from an asynchronous data source
 * through an MVCCoolHelper. Item clicks and long clicks are forwarded to overridable hooks.
 * Subclasses supply setup, the adapter and the data source through abstract hooks. They can
 * replace the layout manager and the helper, or add header views, through overridable methods.
 * refresh and the setOnStateChangeListener overloads all delegate to the helper that initialize
 * creates, so they need initialize to have run.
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
import com.valrinor.framework.mvchelper.mvc.OnDataStateListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener;
import com.valrinor.framework.mvchelper.mvc.RefreshStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

public abstract class BaseRecyclerActivity<DATA, RESULT_DATA> extends BaseActivity<BaseContract.BasePresenter> implements AbsRecyclerAdapter.OnItemClickListener, AbsRecyclerAdapter.OnItemLongClickListener {
    protected MVCCoolHelper<RESULT_DATA> mvcHelper;
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected IAsyncDataSource<RESULT_DATA> dataSource;
    protected CoolRefreshView refreshView;
    protected RecyclerView recyclerView;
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

    @Override
    public int getLayoutResId() {
        return R.layout.widget_recyclerview;
    }

    /**
     * Order matters here. onInit() runs before getDataSource() and getAdapter().
     * addHeadViews() runs before the helper receives the adapter. The first refresh starts at
     * once, not on visibility. Click listeners are attached last.
     */
    @Override
    protected void initialize() {
        refreshView = (CoolRefreshView) findViewById(R.id.funnyRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleLayout = (FrameLayout) findViewById(R.id.fl_title);
        bottomLayout = (FrameLayout) findViewById(R.id.fl_bottom);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // getLayoutManager is called before onInit, so an override cannot depend on state that
        // onInit sets up.
        recyclerView.setLayoutManager(getLayoutManager());
        refreshView.setPullHeader(new MaterialHeader(BaseRecyclerActivity.this), true);
        // The helper factory also runs before onInit. Registering the result as a lifecycle
        // observer lets the helper receive this activity's lifecycle events.
        mvcHelper = getMvcHelper(refreshView);
        getLifecycle().addObserver(mvcHelper);
        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        addHeadViews(adapter);
        mvcHelper.setAdapter(adapter, adapter);
        mvcHelper.refresh();
        adapter.addOnItemClickListener(this);
        adapter.addOnItemLongClickListener(this);
    }

    /**
     * The default gives a vertical linear list; override it to use a different layout manager.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(BaseRecyclerActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    protected MVCCoolHelper<RESULT_DATA> getMvcHelper(CoolRefreshView refreshView) {
        return new MVCCoolHelper<RESULT_DATA>(refreshView);
    }

    /**
     * Empty by default. It receives the freshly created adapter so subclasses can attach header
     * views to it.
     */
    protected void addHeadViews(AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {

    }

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();

    protected abstract void onInit();

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {
        // The adapter calls this because initialize registers the activity as its click listener;
        // it forwards to itemClicked.
        itemClicked(bindingViewHolder, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {

    }

    @Override
    public void onItemLongClick(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {
        // Registered as the adapter's long-click listener in initialize; it forwards to
        // itemLongClicked.
        itemLongClicked(bindingViewHolder, position);

    }

    protected void itemLongClicked(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {
    }

    /**
     * Reloads from the data source through the helper on demand.
     */
    public void refresh() {
        mvcHelper.refresh();
    }

    /**
     * Each overload hands its listener type straight to the helper.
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
