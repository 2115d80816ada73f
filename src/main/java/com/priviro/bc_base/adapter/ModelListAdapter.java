/*
 * Feeds a RecyclerView from a ListModel: the model's list seeds the base adapter, and
 * notifyDataChanged optionally clears the shown list, appends a new model's non-empty list and
 * redraws. getData keeps returning the model from the constructor, not the one passed later.
 */
package com.priviro.bc_base.adapter;

import android.content.Context;

import com.priviro.bc_base.entity.ListModel;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.utils.CommonUtils;

/**
 * 自动使用 ListModel 当作数据的 adapter
 *
 * @param <DATA>     列表数据类型
 * @param <BASE_DATA> ListModel 子类
 */
public abstract class ModelListAdapter<DATA, BASE_DATA extends ListModel<DATA>>
		extends AbsRecyclerAdapter<DATA, BASE_DATA> {

	private BASE_DATA mListModel;

	public ModelListAdapter(Context context, BASE_DATA model) {
		super(context, model.getList());
		mListModel = model;
	}

	@Override
	public void notifyDataChanged(BASE_DATA model, boolean isClear) {
		if (isClear) {
			mDataList.clear();
		}
		if (model != null && !CommonUtils.isListEmpty(model.getList())) {
			mDataList.addAll(model.getList());
		}
		notifyDataSetChanged();
	}

	@Override
	public BASE_DATA getData() {
		return mListModel;
	}

}
