// Stand-in for CoolRefreshView (com.shizhefei:CoolRefreshView, not on Maven Central): pull-to-refresh container.
package com.shizhefei.view.coolrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one content view. Pulling it down while it is scrolled to the top and letting go past
 * the header's height starts refreshing and calls the pull listeners.
 */
public class CoolRefreshView extends FrameLayout {

    private final List<OnPullListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private View headerView;
    private boolean pinContent;
    private boolean refreshing;
    private float downY;
    private float offset;

    public CoolRefreshView(Context context) {
        this(context, null);
    }

    public CoolRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The first child that is not the header. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    /**
     * @param pinContent true keeps the content in place while the header slides in
     */
    public void setPullHeader(PullHeader header, boolean pinContent) {
        if (headerView != null) removeView(headerView);
        headerView = header.getHeaderView();
        this.pinContent = pinContent;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        headerView.setVisibility(GONE);
    }

    public void addOnPullListener(OnPullListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnPullListener(OnPullListener listener) {
        listeners.remove(listener);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the refreshing header without calling the listeners. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (headerView != null) headerView.setVisibility(refreshing ? VISIBLE : GONE);
        if (!refreshing) moveTo(0);
    }

    private boolean canPull() {
        View content = getContentView();
        return isEnabled() && !refreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) return false;
                moveTo(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= pullDistance() && canPull()) {
                    setRefreshing(true);
                    for (OnPullListener listener : new ArrayList<>(listeners)) listener.onRefreshing(this);
                } else {
                    moveTo(0);
                }
                return true;
        }
        return false;
    }

    private float pullDistance() {
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return Math.max(height, 64 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(float y) {
        offset = y;
        if (headerView != null) {
            headerView.setVisibility(y > 0 || refreshing ? VISIBLE : GONE);
            headerView.setTranslationY(y - headerView.getMeasuredHeight());
        }
        View content = getContentView();
        if (content != null && !pinContent) content.setTranslationY(y);
    }
}
