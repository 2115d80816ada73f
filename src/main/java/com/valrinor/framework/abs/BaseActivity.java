/*
 * Activity base that wraps each screen in a shared frame: an app bar, a toolbar with a back icon,
 * a centered title and a content area. It then inflates the subclass layout into the content area
 * and calls initialize. Titles go to the centered TextView, not to the toolbar.
 */
package com.valrinor.framework.abs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.AbsActivity;

public abstract class BaseActivity<PRESENTER extends BaseContract.BasePresenter> extends AbsActivity<PRESENTER> {

    public final String TAG = getClass().getSimpleName();

    protected AppBarLayout appBarLayout;
    protected Toolbar actionBar;
    protected TextView titleView;
    protected View topLine;
    protected CoordinatorLayout rootLayout;

    public FrameLayout flToolbar;
    public FrameLayout flContent;

    @Override
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared frame must be set before the lookups below, and each id has to exist in
        // activity_base, or the calls on the found views fail.
        setContentView(com.valrinor.framework.R.layout.activity_base);
        appBarLayout = ((AppBarLayout) findViewById(R.id.appbar_layout));
        actionBar = ((Toolbar) findViewById(R.id.toolbar));
        titleView = (TextView) findViewById(R.id.title);
        flToolbar = (FrameLayout) findViewById(R.id.fl_toolbar);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        topLine = findViewById(R.id.top_line);
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        setSupportActionBar(actionBar);
        // The built-in title is hidden and blanked so that only titleView shows text, starting
        // with the activity's title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
        actionBar.setNavigationIcon(R.mipmap.back);
        actionBar.setNavigationOnClickListener(v -> closeActivity());
        titleView.setText(getTitle());
        // attachToRoot true places the subclass layout inside flContent; initialize runs after it,
        // so the binding and all the views above are ready.
        rootDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutResId(), flContent, true);
        initialize();
    }


    @Override
    public void setTitle(CharSequence title) {
        // Writes only to titleView, which exists once onCreate has run.
        titleView.setText(title);
    }

    public abstract int getLayoutResId();

    protected abstract void initialize();

}
