// Stand-in for CoolRefreshView's pull listener (com.shizhefei:CoolRefreshView, not on Maven Central).
package com.shizhefei.view.coolrefreshview;

public interface OnPullListener {

    /** The user pulled far enough and let go: the view now shows it is refreshing. */
    void onRefreshing(CoolRefreshView refreshView);
}
