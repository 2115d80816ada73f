/*
 * Base fragment for a vertical pull-to-refresh list whose data comes from a DataSource through an
 * MVCHelper. initialize finds the list, refresh view and title frame in contentView, then sets a
 * linear layout manager and a Material pull header. It builds the helper, registers it as a
 * lifecycle observer and lets the subclass set up views. Then it gives the helper the data source
 * and adapter and starts the first refresh straight away. Item clicks go to onRecyclerItemClick,
 * which subclasses may override.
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
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.ListStateListener;
import com.valrinor.framework.mvchelper.mvc.LoadStateListener;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.OnDataStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

public abstract class NoLzyRecyclerFragment<DATA, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {

    protected CoolRefreshView refreshView;
    protected RecyclerView recyclerView;
    protected FrameLayout titleLayout;

    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected DataSource<RESULT_DATA> dataSource;

    protected MVCHelper<RESULT_DATA> mvcHelper;

    /**
     * The presenter comes from createPresenter, which returns null unless overridden, so list
     * screens without a presenter need no override.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        refreshView = (CoolRefreshView) contentView.findViewById(R.id.funnyRefreshView);
        titleLayout = (FrameLayout) contentView.findViewById(R.id.fl_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setLayoutManager(linearLayoutManager);
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        refreshView.setPullHeader(materialHeader, true);
        // The helper exists before setupViews runs, so subclasses can attach state listeners
        // through setOnStateChangeListener there.
        mvcHelper = createMvcHelper(refreshView);
        getLifecycle().addObserver(mvcHelper);
        setupViews();
        // The data source is kept in the dataSource field as well as given to the helper, so
        // createDataSource is called once per initialize.
        mvcHelper.setDataSource(dataSource = createDataSource());
        adapter = createAdapter();
        // The same adapter object fills both adapter arguments of setAdapter.
        mvcHelper.setAdapter(adapter, adapter);
        // The refresh starts only after the data source and adapter are set; loadData triggers the
        // same refresh later.
        mvcHelper.refresh();
        adapter.addOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, int position) {
        onRecyclerItemClick(holder, position);
    }

    protected void onRecyclerItemClick(AbsRecyclerAdapter.BaseViewHolder holder, int position) {
    }

    protected abstract void setupViews();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> createAdapter();

    protected abstract DataSource<RESULT_DATA> createDataSource();

    /**
     * Override to supply a different MVCHelper; the default wraps the given refresh view in an
     * MVCCoolHelper.
     */
    protected MVCHelper<RESULT_DATA> createMvcHelper(CoolRefreshView refreshView) {
        return new MVCCoolHelper<>(refreshView);
    }

    public void loadData() {
        mvcHelper.refresh();
    }

    /**
     * All three overloads differ only in listener type and forward to the helper, so they need
     * initialize to have created mvcHelper first.
     */
    public void setOnStateChangeListener(OnDataStateListener<RESULT_DATA> stateListener) {
        mvcHelper.setOnStateChangeListener(stateListener);
    }

    public void setOnStateChangeListener(ListStateListener<RESULT_DATA> stateListener) {
        mvcHelper.setOnStateChangeListener(stateListener);
    }

    public void setOnStateChangeListener(LoadStateListener<RESULT_DATA> stateListener) {
        mvcHelper.setOnStateChangeListener(stateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_recyclerview;
    }

    protected BasePresenter createPresenter() {
        return null;
    }
}
