/*
 * Switches the change animation of a RecyclerView's item animator on or off.
 */
package com.valrinor.framework.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/**
 * Recyclerview 帮助类
 */
public class RecyclerViewHelper {

    /**
     * 设置change动画开关
     */
    public static void setChangeAnimationsEnabled(RecyclerView recyclerView, boolean enabled){
        RecyclerView.ItemAnimator anim = recyclerView.getItemAnimator();
        // A null animator or one of another type fails this check and is left unchanged.
        if (anim instanceof SimpleItemAnimator){
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) anim;
            simpleItemAnimator.setSupportsChangeAnimations(enabled);
        }
    }
}
