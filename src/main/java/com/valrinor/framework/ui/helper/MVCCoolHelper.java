/*
 * Ties MVCHelper's refresh cycle to a CoolRefreshView: a pull runs refresh() by default, and
 * MVCHelper's refreshing state is mirrored onto the view's indicator.
 */
package com.valrinor.framework.ui.helper;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.OnPullListener;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;

/**
 * MVCHelper on a CoolRefreshView: pulling the view down refreshes.
 */
public class MVCCoolHelper<DATA> extends MVCHelper<DATA> {

    private final CoolRefreshView coolRefreshView;
    private OnPullListener refreshListener;

    public MVCCoolHelper(CoolRefreshView coolRefreshView) {
        super(coolRefreshView, coolRefreshView.getContentView());
        this.coolRefreshView = coolRefreshView;
        setRefreshListener(refreshView -> refresh());
    }

    /** What a pull does; null makes a pull only show the indicator. */
    public void setRefreshListener(OnPullListener listener) {
        // Removes the previously set listener first, so only the latest one this helper installed
        // reacts to pulls.
        coolRefreshView.removeOnPullListener(refreshListener);
        refreshListener = listener;
        if (listener != null) coolRefreshView.addOnPullListener(listener);
    }

    @Override
    protected void showRefreshing(boolean refreshing) {
        // setRefreshing is called only when the view's state actually differs from the requested
        // one.
        if (coolRefreshView.isRefreshing() != refreshing) coolRefreshView.setRefreshing(refreshing);
    }
}
