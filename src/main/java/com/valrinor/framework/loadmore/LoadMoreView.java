/*
 * Base class for the footer shown while a list loads more items. It keeps the current state and a
 * flag for the "all loaded" hint. bindView shows or hides the loading, failed and end child views
 * by state, using ids that subclasses supply.
 */
package com.valrinor.framework.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.valrinor.framework.recyclerview.holder.BaseViewHolder;

/**
 * 自定义加载更多布局基类，提供自定义布局继承。
 */
public abstract class LoadMoreView {
    /**
     * 加载更多-空闲
     */
    public static final int STATE_IDLE = 1;

    /**
     * 加载更多-加载中
     */
    public static final int STATE_LOADING = 2;

    /**
     * 加载更多-加载失败
     */
    public static final int STATE_FAIL = 3;

    /**
     * 加载更多-禁止
     */
    public static final int STATE_END = 4;

    /**
     * Starts idle; setState accepts any int and does not check it against the four STATE_
     * constants.
     */
    private int state = STATE_IDLE;
    /**
     * Off by default, so the end hint stays hidden until it is turned on.
     */
    private boolean loadEndEnabled = false; // 是否显示"已加载全部"提示

    /**
     * 设置加载更多状态，可根据各状态设置相应的显示／隐藏。
     *
     * @param state 状态
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 获取当前加载更多状态
     */
    public int getState() {
        return state;
    }

    /**
     * 绑定View，用于自定义UI逻辑
     */
    public void bindView(BaseViewHolder viewHolder) {
        // STATE_IDLE and unknown values fall to default and change no visibility, so the views
        // keep whatever the last bind set.
        switch (state) {
            case STATE_FAIL: {
                setLoadingVisible(viewHolder, false);
                setFailVisible(viewHolder, true);
                setLoadEndVisible(viewHolder, false);
                break;
            }
            case STATE_LOADING: {
                setLoadingVisible(viewHolder, true);
                setFailVisible(viewHolder, false);
                setLoadEndVisible(viewHolder, false);
                break;
            }
            case STATE_END: {
                setLoadingVisible(viewHolder, false);
                setFailVisible(viewHolder, false);
                setLoadEndVisible(viewHolder, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 返回当前自定义布局，必须定义
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 获取loading布局id，必须定义
     */
    @IdRes
    protected abstract int getLoadingViewId();

    /**
     * 获取加载失败布局id，必须定义
     */
    @IdRes
    protected abstract int getFailViewId();

    /**
     * 获取加载全部布局id，可选，0表示无
     */
    @IdRes
    protected abstract int getEndViewId();

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void setFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getFailViewId(), visible);
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = getEndViewId();
        // An id of 0 means the subclass has no end view, so there is nothing to show or hide.
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }

    /**
     * 设置显示"已加载全部"提示
     */
    public final void setLoadEndEnabled(boolean enabled) {
        loadEndEnabled = enabled;
    }

    /**
     * 是否可以显示"已加载全部"提示，如果子类没有定义“已加载完全”提示布局，则会忽略该设置
     */
    public final boolean canShowLoadEnd() {
        // With no end view this returns true whatever was set. With an end view it follows the
        // flag, which defaults to false.
        if (getEndViewId() == 0) {
            return true;
        } else {
            return loadEndEnabled;
        }
    }

    /**
     * 是否可以显示"已加载全部"提示
     *
     * @deprecated
     */
    @Deprecated
    public boolean isLoadEndEnabled() {
        // Returns the raw flag even when there is no end view, so it can differ from
        // canShowLoadEnd.
        return loadEndEnabled;
    }
}
