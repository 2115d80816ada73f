/*
 * Builds a screen made of a toolbar, a tab strip and a pager. onCreate inflates a shared layout,
 * binds its views, wires the back icon to closeActivity, and then asks the subclass for its app
 * bar setup, tag list and fragment list. Both lists feed one FragmentTabAdapter. With customTabs
 * false, the tab strip is bound to the pager directly; with it true, subclass-built tab views are
 * kept in step with the pager by two listeners. customTabs must be set before onCreate reaches the
 * tab step.
 */
package com.priviro.bc_base.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.AbsV4Fragment;
import com.valrinor.framework.abs.adapter.FragmentTabAdapter;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.entity.Tag;
import com.valrinor.framework.abs.presenter.AbsActivity;

import java.util.List;

public abstract class BaseTabActivity <PRESENTER extends BaseContract.BasePresenter> extends AbsActivity<PRESENTER> {

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected TextView titleView;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected View topLine;
    public FrameLayout toolbarContainer;
    protected CoordinatorLayout coordinatorLayout;
    protected List<? extends Tag> tags;
    protected List<? extends AbsV4Fragment> fragments;

    /**
     * Read once in onCreate after initAppBar, so changing it after that has no effect on how the
     * tabs were built.
     */
    protected boolean customTabs = false;

    @Override
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * 创建Fragment列表
     */
    protected abstract List<? extends AbsV4Fragment> createFragments();

    /**
     * 加载Tabs 标签总栏
     */
    protected abstract List<? extends Tag> loadTags();

    /**
     * 初始化 appbar
     */
    protected abstract void initAppBar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_base);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        toolbarContainer = (FrameLayout) findViewById(R.id.fl_toolbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        topLine = findViewById(R.id.top_line);

        setSupportActionBar(toolbar);
        // The native title is hidden and blanked so that only titleView shows the activity title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        titleView.setText(getTitle());
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        // initAppBar runs after toolbar and appBarLayout are bound, so subclasses can use them,
        // but before tags and fragments are loaded.
        initAppBar();

        tags = loadTags();
        fragments = createFragments();
        // The same adapter serves the pages and, in the default mode, the tab strip, so the tag
        // and fragment lists go in together.
        FragmentTabAdapter adapter = new FragmentTabAdapter(fragmentManager, fragments, tags) ;
        viewPager.setAdapter(adapter);
        if (!customTabs){
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(adapter);
        }else{
            // addCustomTabs calls loadTags again instead of reusing tags, so loadTags must return
            // the same entries on each call for tabs to match pages.
            addCustomTabs();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab moves the pager to the same index.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The isSelected check skips a tab that is already selected, so a page change
                    // that a tab click started does not select that tab again.
                    tabLayout.setScrollPosition(position, 0.0f, true);
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null && !tab.isSelected()) {
                        tab.select();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    protected void addCustomTabs(){
        List<? extends Tag> tags = loadTags();
        for (Tag tag : tags) {
            // Each tab carries the tag's id as its TabLayout tag, so a tab can be looked up by
            // that id.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(tag)).setTag(tag.getId()));
        }
    }

    protected abstract View createTabView(Tag tag) ;

}
