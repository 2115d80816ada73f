package com.yanzhenjie.recyclerview.swipe.a;

import android.support.v7.widget.helper.CompatItemTouchHelper;
import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelperCallback;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMovementListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

/**
 * Every method forwards to the callback held in a; this class keeps no state of its own.
 */
public class a_2 extends CompatItemTouchHelper {

    /**
     * Field initializers run after super(callback), so getCallback() already returns the callback
     * passed in. The cast holds because the only public constructor passes a new DefaultItemTouchHelperCallback.
     */
    private DefaultItemTouchHelperCallback a = (DefaultItemTouchHelperCallback) getCallback();

    public a_2() {
        this(new DefaultItemTouchHelperCallback());
    }

    /**
     * Private, so every instance goes through the no-argument constructor and gets a fresh DefaultItemTouchHelperCallback.
     */
    private a_2(DefaultItemTouchHelperCallback callback) {
        super(callback);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        a.setOnItemMoveListener(listener);
    }

    public OnItemMoveListener a() {
        return a.getOnItemMoveListener();
    }

    public void setOnItemMovementListener(OnItemMovementListener onItemMovementListener) {
        a.setOnItemMovementListener(onItemMovementListener);
    }

    public OnItemMovementListener b() {
        return a.getOnItemMovementListener();
    }

    public void a(boolean canDrag) {
        a.setLongPressDragEnabled(canDrag);
    }

    public boolean c() {
        return a.isLongPressDragEnabled();
    }

    public void b(boolean canSwipe) {
        a.setItemViewSwipeEnabled(canSwipe);
    }

    public boolean d() {
        return a.isItemViewSwipeEnabled();
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener onItemStateChangedListener) {
        a.setOnItemStateChangedListener(onItemStateChangedListener);
    }

    public OnItemStateChangedListener e() {
        return a.getOnItemStateChangedListener();
    }
}
