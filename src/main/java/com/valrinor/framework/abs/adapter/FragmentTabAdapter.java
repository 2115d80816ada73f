/*
 * Gives a FragmentPagerAdapter a fixed list of fragments and a parallel list of tags whose names
 * become the page titles.
 */
package com.valrinor.framework.abs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrinor.framework.abs.AbsV4Fragment;
import com.valrinor.framework.abs.entity.Tag;

import java.util.List;

/**
 * description：fragment 标签适配器
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<? extends AbsV4Fragment> fragments;
    private List<? extends Tag> tags;
    /**
     * Both lists are kept as given; tags needs an entry for every fragment index, or getPageTitle
     * throws.
     */
    public FragmentTabAdapter(FragmentManager fm, List<? extends AbsV4Fragment> fragments, List<? extends Tag> tags) {
        super(fm);
        this.fragments = fragments;
        this.tags = tags;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the tag list.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).getName();
    }
}
