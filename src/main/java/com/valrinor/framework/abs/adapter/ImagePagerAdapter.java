/*
 * Feeds an indicator view pager with one full-size image page and one tab view per item.
 * Subclasses load each item into its ImageView through bindImage and handle taps through
 * onPageClick.
 */
package com.valrinor.framework.abs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrinor.framework.view.indicator.IndicatorViewPager;

import java.util.List;

public abstract class ImagePagerAdapter<T> extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private List<T> items;
    private int layoutId;

    public ImagePagerAdapter(List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Tabs are inflated from the one layout id and returned unchanged; nothing
            // item-specific is bound to them.
            convertView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A new page view is a plain ImageView that fills the container and is stretched with
            // FIT_XY, which ignores the aspect ratio.
            convertView = new ImageView(container.getContext());
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_XY);
        }
        bindImage((ImageView) convertView, items.get(position));
        // Set on every call so a reused view reports the position it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageClick(v, position);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public abstract void onPageClick(View v, int position);

    public abstract void bindImage(ImageView view, T t);
}
