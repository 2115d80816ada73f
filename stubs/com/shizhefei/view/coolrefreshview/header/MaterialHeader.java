// Stand-in for CoolRefreshView's MaterialHeader (com.shizhefei:CoolRefreshView, not on Maven Central): a spinner.
package com.shizhefei.view.coolrefreshview.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.shizhefei.view.coolrefreshview.PullHeader;

public class MaterialHeader extends FrameLayout implements PullHeader {

    public MaterialHeader(Context context) {
        super(context);
        ProgressBar bar = new ProgressBar(context);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getHeaderView() {
        return this;
    }
}
