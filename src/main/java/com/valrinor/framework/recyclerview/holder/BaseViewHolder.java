package com.valrinor.framework.recyclerview.holder;

import android.view.View;

/**
 * The load-more views' name for {@link com.valrinor.framework.recycler.holder.BaseViewHolder}.
 */
public class BaseViewHolder extends com.valrinor.framework.recycler.holder.BaseViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
