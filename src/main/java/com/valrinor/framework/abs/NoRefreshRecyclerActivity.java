/*
 * Base activity for a vertical RecyclerView list with no pull-to-refresh. initialize finds the
 * list and title frame and sets a linear layout manager and default item animator. It runs the
 * subclass's onInit, then installs the adapter from getAdapter and passes it to addHeadViews. Last
 * it registers this activity for item clicks, which reach onRecyclerItemClick.
 */
package com.valrinor.framework.abs;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.BasePresenter;

public abstract class NoRefreshRecyclerActivity<DATA, RESULT_DATA> extends BaseActivity implements AbsRecyclerAdapter.OnItemClickListener {

    protected RecyclerView recyclerView;
    protected FrameLayout titleLayout;


    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;

    /**
     * Presenter defaults to null through createPresenter, so subclasses override only when they
     * need one.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_no_refresh_widget_recyclerview;
    }

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleLayout = (FrameLayout) findViewById(R.id.fl_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter field is still null while initViews runs. Setup that needs it belongs in
        // addHeadViews.
        onInit();
        // The field is assigned and set on the list in one step, so getAdapter is called once per
        // initialize.
        recyclerView.setAdapter(adapter = getAdapter());
        // Runs after setAdapter, so a subclass adds headers to an adapter already attached to the
        // list; the default does nothing.
        addHeadViews(adapter);
        adapter.addOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, int position) {
        onRecyclerItemClick(holder, position);
    }

    /**
     * Empty by default; subclasses get the holder and the position exactly as the adapter's
     * listener reports them.
     */
    protected void onRecyclerItemClick(AbsRecyclerAdapter.BaseViewHolder holder, int position) {
    }

    protected abstract void onInit();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    protected void addHeadViews(AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {
    }

    protected BasePresenter createPresenter() {
        return null;
    }

}
