/*
 * Gives typed access to the guide layout's pager, its indicator and its button, set once by the
 * subclass constructor. inflate goes through the module's DataBinderMapperImpl, which builds
 * ActGuideBindingImpl for R.layout.act_guide (code 1), so the cast to this type holds.
 */
package com.priviro.account.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.valrinor.framework.view.indicator.FixedIndicatorView;

import com.priviro.account.R;

/**
 * Binding for R.layout.act_guide: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final FixedIndicatorView guideIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * ActGuideBindingImpl passes the three views already cast from its bindings array, and passes
     * 0 for _localFieldCount because it tracks no observable fields.
     */
    protected ActGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , FixedIndicatorView guideIndicator
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.guideIndicator = guideIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActGuideBinding) inflateInternal(inflater, R.layout.act_guide, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
