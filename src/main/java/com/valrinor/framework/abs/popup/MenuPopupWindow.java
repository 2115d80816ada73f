/*
 * Popup menu base that wraps a subclass layout in a shared frame and shows it centred over the
 * activity. The constructor inflates the frame, adds the subclass layout into its content_view,
 * hands the frame to onContentInflated, sets wrap-content size, focus and outside-touch dismissal,
 * and starts a scale-in animation; show then places the popup on the decor view.
 */
package com.valrinor.framework.abs.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.valrinor.framework.R;

public abstract class MenuPopupWindow extends PopupWindow {
    protected Activity activity;
    private View contentView;

    /**
     * initView calls getLayoutId and onContentInflated from this constructor, before the
     * subclass's own fields are initialised, so those overrides must not rely on them.
     */
    public MenuPopupWindow(Activity activity){
        this.activity = activity;
        initView();
    }

    private void initView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_window_view,null);
        // Tapping the frame itself dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuPopupWindow.this.dismiss();
            }
        });
        FrameLayout contentLayout = (FrameLayout) contentView.findViewById(R.id.content_view);
        View view = View.inflate(activity,getLayoutId(),null);
        contentLayout.addView(view);
        setContentView(contentView);
        // Receives the outer frame rather than the inflated subclass view, so look up views from
        // it with findViewById.
        onContentInflated(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        update();
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setFocusable(true);
        setOutsideTouchable(true);

        // Grows from zero to full size, pivoting on the top-right corner, over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
        scaleAnimation.setDuration(200);
        contentLayout.startAnimation(scaleAnimation);

    }

    public void show(){
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    protected abstract void onContentInflated(View view);

    protected abstract int getLayoutId();
}
