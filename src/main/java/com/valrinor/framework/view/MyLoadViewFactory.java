package com.valrinor.framework.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrinor.framework.mvchelper.mvc.LoadViewFactory;

/**
 * The app's list state views: a centred text in place of the list, and a text footer.
 */
public class MyLoadViewFactory implements LoadViewFactory {

    @Override
    public LoadView madeLoadView() {
        return new LoadView() {
            private View content;
            private TextView stateView;
            private View.OnClickListener retry;

            @Override
            public void init(View content, View.OnClickListener retry) {
                this.content = content;
                this.retry = retry;
            }

            private void show(String text, boolean clickable) {
                ViewGroup parent = (ViewGroup) content.getParent();
                if (stateView == null) {
                    stateView = new TextView(content.getContext());
                    stateView.setGravity(Gravity.CENTER);
                    stateView.setTextColor(Color.GRAY);
                    parent.addView(stateView, parent.indexOfChild(content) + 1, content.getLayoutParams());
                }
                stateView.setText(text);
                stateView.setOnClickListener(clickable ? retry : null);
                stateView.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }

            @Override
            public void showLoading() {
                show("加载中...", false);
            }

            @Override
            public void showEmpty() {
                show("暂无数据", true);
            }

            @Override
            public void showFail(Exception e) {
                show("加载失败，点击重试", true);
            }

            @Override
            public void restore() {
                if (stateView != null) stateView.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public LoadMoreView madeLoadMoreView() {
        return new LoadMoreView() {
            private TextView footer;

            @Override
            public View init(ViewGroup parent, View.OnClickListener loadMore) {
                footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                footer.setTextColor(Color.GRAY);
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(loadMore);
                return footer;
            }

            @Override
            public void showNormal() {
                footer.setText("点击加载更多");
            }

            @Override
            public void showLoading() {
                footer.setText("正在加载...");
            }

            @Override
            public void showNomore() {
                footer.setText("没有更多了");
            }

            @Override
            public void showFail(Exception e) {
                footer.setText("加载失败，点击重试");
            }
        };
    }
}
