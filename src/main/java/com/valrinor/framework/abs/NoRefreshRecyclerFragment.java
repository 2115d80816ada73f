/*
 * Fragment form of the no-refresh list that reaches its views through a data binding rather than
 * findViewById. initialize casts rootDataBinding to the layout's binding class and gives the list
 * a vertical linear layout manager and default animator. It runs initViews, then installs the
 * adapter from createAdapter and routes item clicks to onRecyclerItemClick.
 */
package com.valrinor.framework.abs;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.binding.LayoutNoRefreshWidgetRecyclerviewBinding;

public abstract class NoRefreshRecyclerFragment<DATA, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {

    protected LayoutNoRefreshWidgetRecyclerviewBinding binding;

    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initialize() {
        // The cast expects rootDataBinding to be the binding of
        // layout_no_refresh_widget_recyclerview, the layout getLayoutResId returns; any other
        // binding type throws ClassCastException here.
        binding = (LayoutNoRefreshWidgetRecyclerviewBinding) rootDataBinding;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        binding.recyclerView.setItemAnimator(defaultItemAnimator);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // initViews runs before the adapter is created, so the adapter field is still null inside
        // it.
        initViews();
        binding.recyclerView.setAdapter(adapter = createAdapter());
        adapter.addOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, int position) {
        onRecyclerItemClick(holder, position);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_no_refresh_widget_recyclerview;
    }

    protected abstract void initViews();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> createAdapter();

    /**
     * Returns null unless overridden, giving a list fragment with no presenter.
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void onRecyclerItemClick(AbsRecyclerAdapter.BaseViewHolder holder, int position) {
    }
}
