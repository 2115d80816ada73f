package com.valrinor.framework.mvchelper.mvc;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the state views of a list: the one shown in place of the list (loading, empty, error) and
 * the footer that pages (load more, loading, no more, error).
 */
public interface LoadViewFactory {

    LoadView madeLoadView();

    LoadMoreView madeLoadMoreView();

    interface LoadView {
        /**
         * @param content the view the states are shown in place of
         * @param retry   clicked on the error view
         */
        void init(View content, View.OnClickListener retry);

        void showLoading();

        void showEmpty();

        void showFail(Exception e);

        /** Shows the content again. */
        void restore();
    }

    interface LoadMoreView {
        /**
         * @return the footer view, made in parent; loadMore is clicked on it to load the next page
         */
        View init(ViewGroup parent, View.OnClickListener loadMore);

        void showNormal();

        void showLoading();

        void showNomore();

        void showFail(Exception e);
    }
}
