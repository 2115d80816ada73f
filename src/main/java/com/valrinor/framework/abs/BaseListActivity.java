/*
 * Shows a ListView inside a pull-to-refresh view and loads it through MVCCoolHelper. initialize
 * finds the views, registers the helper as a lifecycle observer and calls initViews. It then takes
 * the data source and adapter from the subclass, hands both to the helper and starts loading at
 * once. Item clicks are shifted past the list's header views before they reach onListItemClick.
 */
package com.valrinor.framework.abs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.ListStateListener;
import com.valrinor.framework.mvchelper.mvc.LoadStateListener;
import com.valrinor.framework.mvchelper.mvc.OnDataStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@Deprecated
public abstract class BaseListActivity<RESULT_DATA> extends BaseActivity implements AdapterView.OnItemClickListener {
    protected MVCCoolHelper<RESULT_DATA> mvcHelper;
    public IDataAdapter<RESULT_DATA> adapter;
    public ListView listView;
    protected DataSource<RESULT_DATA> dataSource;
    private CoolRefreshView refreshView;
    public LinearLayout contentLayout;
    public FrameLayout frameContent;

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
        return R.layout.widget_list;
    }

    @Override
    protected void initialize() {
        refreshView = (CoolRefreshView) findViewById(R.id.funnyRefreshView);
        listView = (ListView) findViewById(R.id.listView);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        frameContent = (FrameLayout) findViewById(R.id.fl_content);
        refreshView.setPullHeader(new MaterialHeader(this), true);
        mvcHelper = new MVCCoolHelper<>(refreshView);
        // As a lifecycle observer, the helper receives this activity's lifecycle events.
        getLifecycle().addObserver(mvcHelper);
        // initViews runs before createDataSource and createAdapter, so views or fields it sets up
        // are available to both.
        initViews();
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
            Type[] genericTypes = superClass.getActualTypeArguments();
            if (genericTypes[0] instanceof ParameterizedType) {
                ParameterizedType rType = (ParameterizedType) genericTypes[0];
                Class<?> newObjClass = (Class<?>) rType.getRawType();
            }
        }
        mvcHelper.setDataSource(dataSource = createDataSource());
        adapter = createAdapter();
        mvcHelper.setAdapter(adapter, adapter);
        // The first load goes through the overridable refresh, so a subclass override of refresh
        // also controls this initial load.
        refresh();
        listView.setOnItemClickListener(this);
    }

    protected abstract void initViews();

    protected abstract IDataAdapter<RESULT_DATA> createAdapter();

    protected abstract DataSource<RESULT_DATA> createDataSource();

    protected void refresh() {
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
        // ListView positions count header views first, so they are subtracted. With 2 headers, a
        // tap at position 5 reaches onListItemClick as 3, while a tap at position 0 or 1 returns
        // without a callback. Because this method is final, subclasses override onListItemClick
        // instead.
        int headerViewsCount = listView.getHeaderViewsCount();
        if (position < headerViewsCount) {//head
            return;
        }
        onListItemClick(adapterView, view, position - headerViewsCount, l);
    }

    /**
     * Empty hook; i is the tapped position with header views already removed.
     */
    protected void onListItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
