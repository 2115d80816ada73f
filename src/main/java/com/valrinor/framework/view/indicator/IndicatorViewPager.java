package com.valrinor.framework.view.indicator;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Joins an Indicator and a ViewPager: both are filled from one adapter, paging moves the
 * indicator and tapping a tab moves the pager.
 */
public class IndicatorViewPager {

    /** Gives the page count, the tab view and the page view of each position. */
    public static abstract class IndicatorViewPagerAdapter {
        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        private Runnable dataSetObserver;

        /** Redraws the pages and the indicator after the data changed. */
        public void notifyDataSetChanged() {
            if (dataSetObserver != null) dataSetObserver.run();
        }
    }

    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        indicator.setOnItemSelectedListener(position -> viewPager.setCurrentItem(position));
    }

    public void setAdapter(final IndicatorViewPagerAdapter adapter) {
        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = adapter.getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        adapter.dataSetObserver = () -> {
            pagerAdapter.notifyDataSetChanged();
            indicator.setAdapter(adapter);
        };
        indicator.setAdapter(adapter);
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }
}
