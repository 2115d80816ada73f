/*
 * Load-more view that uses the simple layout and the same three child view ids as
 * FetchLoadMoreView.
 */
package com.valrinor.framework.loadmore;

import com.valrinor.framework.R;

/**
 * 自定义加载更多布局(简单布局)
 */
public final class SimpleLoadMoreView extends LoadMoreView {

	@Override
	public int getLayoutId() {
		return R.layout.nim_simple_load_more;
	}

	@Override
	protected int getLoadingViewId() {
		return R.id.load_more_loading_view;
	}

	@Override
	protected int getFailViewId() {
		return R.id.load_more_load_fail_view;
	}

	@Override
	protected int getEndViewId() {
		return R.id.load_more_load_end_view;
	}
}
