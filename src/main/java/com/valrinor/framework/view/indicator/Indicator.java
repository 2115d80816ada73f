package com.valrinor.framework.view.indicator;

/**
 * A row of tab views that follows a ViewPager (see IndicatorViewPager).
 */
public interface Indicator {

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /** Replaces the tabs with one view per page, made by the adapter. */
    void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter);

    void setCurrentItem(int position);

    int getCurrentItem();

    void setOnItemSelectedListener(OnItemSelectedListener listener);
}
