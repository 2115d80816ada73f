/*
 * Base activity that builds a fixed frame of toolbar, title text, tab strip and content area from
 * one layout, then inflates a subclass's data-bound layout into the content area. onCreate finds
 * the frame views first and wires the toolbar as the action bar with a back icon that calls
 * closeActivity. Only then does it inflate the content and call initContent, so subclasses can use
 * every field there.
 */
package com.valrinor.framework.abs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.AbsActivity;
import com.valrinor.framework.utils.DensityUtils;

public abstract class BaseTabActivity<PRESENTER extends BaseContract.BasePresenter> extends AbsActivity<PRESENTER> {

    protected Toolbar toolbar;
    protected TextView titleView;
    protected TabLayout tabLayout;
    public FrameLayout toolbarContainer;
    public FrameLayout contentContainer;
    protected CoordinatorLayout coordinatorLayout;
    protected AppBarLayout appBarLayout;
    protected View topLine;

    /**
     * Exposes the savedInstanceState field held by the parent class instead of keeping a copy
     * here.
     */
    @Override
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        toolbarContainer = (FrameLayout) findViewById(R.id.fl_toolbar);
        // Push the toolbar below the status bar
        toolbarContainer.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);

        contentContainer = (FrameLayout) findViewById(R.id.fl_content);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        topLine = findViewById(R.id.top_line);

        setSupportActionBar(toolbar);
        // The built-in toolbar title is disabled and blanked so the text appears only in
        // titleView, which is filled from the activity's title below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        titleView.setText(getTitle());

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        // With attachToRoot true the content layout is added under contentContainer at once; the
        // binding it returns is stored in rootDataBinding for the subclass to use in initContent.
        rootDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getContentLayoutId(), contentContainer, true);
        initContent();
    }

    /**
     * Layout inflated into contentContainer through DataBindingUtil, so it is read as a data
     * binding layout.
     */
    public abstract int getContentLayoutId();

    protected abstract void initContent();

}
