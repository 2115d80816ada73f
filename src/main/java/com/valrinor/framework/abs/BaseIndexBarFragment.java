/*
 * Shows a pull-to-refresh RecyclerView beside a letter index bar, and scrolls the list to the
 * first entry whose first letter matches the touched letter. initialize finds the views, creates
 * the helper and registers it as a lifecycle observer. It then calls the subclass hooks onInit,
 * getDataSource, getAdapter and addHeadViews in that order, hands the adapter to the helper and
 * starts the first refresh at once. The index-bar listener searches the adapter's data, or
 * getListData as a fallback, and showLetter briefly overlays the chosen letter.
 */
package com.valrinor.framework.abs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.ListStateListener;
import com.valrinor.framework.mvchelper.mvc.LoadStateListener;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.OnDataStateListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener;
import com.valrinor.framework.mvchelper.mvc.RefreshStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;
import com.valrinor.framework.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：支持索引bar的列表基类
 */
public abstract class BaseIndexBarFragment<DATA extends QuickIndexBar.QuickIndexEntity, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {
    protected MVCHelper<RESULT_DATA> mvcHelper;
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected boolean loaded;
    protected IAsyncDataSource<RESULT_DATA> dataSource;
    protected RecyclerView recyclerView;
    protected QuickIndexBar indexBar;
    protected CoolRefreshView funnyRefreshView;
    protected TextView selectedWord;
    protected boolean isVisibleToUser = false;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        funnyRefreshView = (CoolRefreshView) contentView.findViewById(R.id.funnyRefreshView);
        indexBar = (QuickIndexBar) contentView.findViewById(R.id.indexBar);
        selectedWord = (TextView) contentView.findViewById(R.id.selectedWord);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        funnyRefreshView.setPullHeader(new MaterialHeader(getContext()), true);
        // The helper is built before onInit runs, so an override of getMvcHelper cannot rely on
        // fields that onInit sets up.
        mvcHelper = getMvcHelper(funnyRefreshView);
        // Registering the helper as a lifecycle observer lets it receive this fragment's lifecycle
        // events.
        getLifecycle().addObserver(mvcHelper);
        // onInit runs before getDataSource and getAdapter, so whatever it prepares is ready when
        // those hooks build the source and the adapter.
        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        // Header views are added before the helper receives the adapter. The index listener below
        // offsets scroll positions by getHeaderLayoutCount, so any headers added here are skipped
        // over correctly.
        addHeadViews(adapter);
        mvcHelper.setAdapter(adapter, adapter);
        // Loading starts immediately, whether or not the fragment is visible yet.
        mvcHelper.refresh();
        loaded = true;
        adapter.addOnItemClickListener(this);
        indexBar.setListener(letter -> {
            // The arrow entry scrolls to position 0, which is the very top, above any header
            // views.
            if ("↑".equals(letter)) {
                recyclerView.scrollToPosition(0);
            } else {
                showLetter(letter);
                List<DATA> datas;
                // Data that is not a List cannot be indexed, so the subclass's getListData
                // supplies a flat list instead. The default returns an empty list, which makes
                // every letter do nothing.
                if (adapter.getData() instanceof List) {
                    datas = (List<DATA>) adapter.getData();
                } else {
                    datas = getListData();
                }
                if (null == datas) {
                    return;
                }
                // This is a linear scan for the first non-null item whose first letter equals the
                // touched letter and that passes filter; if nothing matches, the list does not
                // move. For example, with two header views and the first match at data index 3,
                // the list scrolls to position 5.
                for (int i = 0; i < datas.size(); i++) {
                    DATA data = datas.get(i);
                    if (null != data) {
                        if (TextUtils.equals(letter, data.getFirstLetter())) {
                            if (filter(data)) {
                                recyclerView.scrollToPosition(i + adapter.getHeaderLayoutCount());
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    protected void addHeadViews(AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {
    }

    /**
     * This is the fallback list for the index search. An override must list items in the same
     * order the adapter shows them, because the scan's index becomes the scroll position.
     */
    protected List<DATA> getListData() {
        return new ArrayList<>();
    }

    protected abstract void onInit();

    protected MVCHelper<RESULT_DATA> getMvcHelper(CoolRefreshView funnyRefreshView) {
        return new MVCCoolHelper<>(funnyRefreshView);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_index_bar_recyclerview;
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {
        itemClicked(bindingViewHolder, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder bindingViewHolder, int position) {
    }

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();

    /**
     * 是否需要过滤，例如 城市的选择，必须是支持点击
     */
    protected boolean filter(DATA data) {
        // Accepting every match lands the scroll on the first item with that letter. Returning
        // false makes the scan move on to the next item with the same letter.
        return true;
    }


    /**
     * The handler is bound to the looper of the thread that creates the fragment. A message whose
     * what is 1 makes the index bar visible, and other messages are ignored.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                indexBar.setVisibility(View.VISIBLE);
            }
        }
    };


    protected void showLetter(String letter) {
        selectedWord.setVisibility(View.VISIBLE);
        selectedWord.setText(letter);
        // Clearing every pending callback and message first means only the latest letter's hide
        // timer survives. Tapping A at 0 ms and B at 600 ms hides the overlay at 1600 ms. This
        // also drops any pending message that would show the index bar.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> selectedWord.setVisibility(View.GONE), 1000);
    }

    /**
     * Reloads through the helper; initialize must have run first to create it.
     */
    public void refresh() {
        mvcHelper.refresh();
    }

    /**
     * Each overload passes its listener type straight to the helper and, like refresh, needs
     * initialize to have run.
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
