package com.valrinor.framework.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tabs of equal width in one row; the current one is selected (setSelected), a tapped one is
 * reported to the listener.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnItemSelectedListener listener;
    private int current;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (tab.getLayoutParams() != null && tab.getLayoutParams().width > 0) {
                // a tab with a fixed width (e.g. a dot) keeps it
                lp = new LayoutParams(tab.getLayoutParams().width, tab.getLayoutParams().height);
            }
            addView(tab, lp);
        }
        setCurrentItem(Math.min(current, Math.max(0, getChildCount() - 1)));
    }

    @Override
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
