/*
 * Shows a pull-to-refresh ListView from a data-bound layout and loads it lazily, once the fragment
 * is visible to the user. setUserVisibleHint and initialize share the visibleToUser, adapter and
 * loaded fields. This way the first load happens in whichever of the two runs once both the
 * adapter exists and the fragment is visible. Item clicks are shifted past header views before
 * they reach onListItemClick.
 */
package com.valrinor.framework.abs;

import android.view.View;
import android.widget.AdapterView;

import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.binding.ListBinding;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.ListStateListener;
import com.valrinor.framework.mvchelper.mvc.LoadStateListener;
import com.valrinor.framework.mvchelper.mvc.OnDataStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

@Deprecated
public abstract class BaseListFragment<RESULT_DATA> extends AbsV4Fragment implements AdapterView.OnItemClickListener {
    public IDataAdapter<RESULT_DATA> adapter;
    public boolean autoRefresh = true;
    protected DataSource<RESULT_DATA> dataSource;
    private MVCCoolHelper mvcHelper;
    private ListBinding binding;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // Delegates to createPresenter, which returns null unless a subclass overrides it.
        return createPresenter();
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    private boolean visibleToUser = false;
    protected boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // If the hint arrives before initialize, adapter is still null and only visibleToUser is
        // recorded; initialize then does the load. Hiding the fragment never clears loaded, so
        // later visibility changes do not reload, and refresh must be called for that.
        if (isVisibleToUser && null != adapter && !loaded) {
            mvcHelper.refresh();
            loaded = true;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_list;
    }

    @Override
    protected void initialize() {
        // The cast requires the base class's root binding to be a ListBinding.
        binding = (ListBinding) rootDataBinding;
        binding.refreshView.setPullHeader(new MaterialHeader(getActivity()), true);
        mvcHelper = new MVCCoolHelper(binding.refreshView);
        getLifecycle().addObserver(mvcHelper);
        initViews();
        mvcHelper.setDataSource(dataSource = createDataSource());
        adapter = createAdapter();
        mvcHelper.setAdapter(adapter);
        // This covers the case where the visibility hint arrived before the views and adapter
        // existed.
        if (visibleToUser) {
            mvcHelper.refresh();
            loaded = true;
        }
        binding.listView.setOnItemClickListener(this);
    }

    protected abstract void initViews();

    protected abstract IDataAdapter<RESULT_DATA> createAdapter();

    protected abstract DataSource<RESULT_DATA> createDataSource();

    public void refresh() {
        mvcHelper.refresh();
    }

    public void setOnStateChangeListener(OnDataStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    public void setOnStateChangeListener(ListStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    public void setOnStateChangeListener(LoadStateListener<RESULT_DATA> dataStateListener) {
        mvcHelper.setOnStateChangeListener(dataStateListener);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Header views occupy the first positions. With one header, a tap at position 3 becomes
        // index 2, and a tap at position 0 is ignored.
        int headerViewsCount = binding.listView.getHeaderViewsCount();
        if (position < headerViewsCount) {//head
            return;
        }
        onListItemClick(adapterView, view, position - headerViewsCount, l);
    }

    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
