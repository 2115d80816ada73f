// Stand-in for CoolRefreshView's header contract (com.shizhefei:CoolRefreshView, not on Maven Central).
package com.shizhefei.view.coolrefreshview;

import android.view.View;

public interface PullHeader {

    /** The view shown above the content while pulling and refreshing. */
    View getHeaderView();
}
