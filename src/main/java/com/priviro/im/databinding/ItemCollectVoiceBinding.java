/*
 * Exposes the five views of the item_collect_voice layout and inflates that layout into a binding.
 * The five are the name and time texts, a switch image, a ProgressBar and the tvVoiceDuration
 * text. ItemCollectVoiceBindingImpl fills them from its constructor.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priviro.im.R;

/**
 * Binding for R.layout.item_collect_voice: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemCollectVoiceBinding extends ViewDataBinding {
    @NonNull
    public final TextView cetName;
    @NonNull
    public final TextView cetTime;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView tvVoiceDuration;

    /**
     * The subclass feeds its slots in the parameter order cetName, cetTime, ivSwitch, progress,
     * tvVoiceDuration. It reports 0 observed fields.
     */
    protected ItemCollectVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cetName
        , TextView cetTime
        , ImageView ivSwitch
        , ProgressBar progress
        , TextView tvVoiceDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetName = cetName;
        this.cetTime = cetTime;
        this.ivSwitch = ivSwitch;
        this.progress = progress;
        this.tvVoiceDuration = tvVoiceDuration;
    }

    /**
     * Inflates R.layout.item_collect_voice with the default component. root takes the view only
     * when attachToRoot is true.
     */
    @NonNull
    public static ItemCollectVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCollectVoiceBinding) inflateInternal(inflater, R.layout.item_collect_voice, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
