package com.yanzhenjie.recyclerview.swipe.a;

import android.support.v7.widget.helper.CompatItemTouchHelper;

/**
 * Every method forwards to the callback held in a; this class keeps no state of its own.
 */
public class a_2 extends CompatItemTouchHelper {

    /**
     * Field initializers run after super(callback), so getCallback() already returns the callback
     * passed in. The cast holds because the only public constructor passes a new b_2.
     */
    private b_2 a = (b_2) getCallback();

    public a_2() {
        this(new b_2());
    }

    /**
     * Private, so every instance goes through the no-argument constructor and gets a fresh b_2.
     */
    private a_2(b_2 callback) {
        super(callback);
    }

    public void setOnItemMoveListener(c_2 listener) {
        a.setOnItemMoveListener(listener);
    }

    public c_2 a() {
        return a.a();
    }

    public void setOnItemMovementListener(d onItemMovementListener) {
        a.setOnItemMovementListener(onItemMovementListener);
    }

    public d b() {
        return a.b();
    }

    public void a(boolean canDrag) {
        a.a(canDrag);
    }

    public boolean c() {
        return a.isLongPressDragEnabled();
    }

    public void b(boolean canSwipe) {
        a.b(canSwipe);
    }

    public boolean d() {
        return a.isItemViewSwipeEnabled();
    }

    public void setOnItemStateChangedListener(e onItemStateChangedListener) {
        a.setOnItemStateChangedListener(onItemStateChangedListener);
    }

    public e e() {
        return a.c();
    }
}
