/*
 * Sets move, movement and state listeners on the helper. It then calls the helper's
 * ItemTouchHelper callback directly, with no touch events, and checks that each callback method
 * reaches the matching listener, in call order.
 */
package com.yanzhenjie.recyclerview.swipe.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMovementListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    @Test
    public void listenersSetOnTheHelperReachItsCallback() {
        final List<String> calls = new ArrayList<>();
        a_2 helper = new a_2();
        helper.setOnItemMoveListener(new OnItemMoveListener() {
            @Override public boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) { calls.add("move"); return true; }
            @Override public void onItemDismiss(RecyclerView.ViewHolder holder) { calls.add("dismiss"); }
        });
        helper.setOnItemMovementListener(new OnItemMovementListener() {
            // UP, DOWN and LEFT here come from the listener interface. The flags assertion below
            // expects them to match ItemTouchHelper's values.
            @Override public int onDragFlags(RecyclerView rv, RecyclerView.ViewHolder holder) { return UP | DOWN; }
            @Override public int onSwipeFlags(RecyclerView rv, RecyclerView.ViewHolder holder) { return LEFT; }
        });
        helper.setOnItemStateChangedListener((holder, state) -> calls.add("state " + state));
        helper.a(true);

        ItemTouchHelper.Callback callback = helper.getCallback();
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        // ViewHolder is abstract, so an empty subclass is made. The same holder serves as both
        // ends of the move, since the listener ignores them.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new View(RuntimeEnvironment.getApplication())) { };
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT),
                callback.getMovementFlags(rv, holder));
        assertTrue(callback.onMove(rv, holder, holder));
        callback.onSwiped(holder, ItemTouchHelper.LEFT);
        // ACTION_STATE_DRAG is 2, which is why the state listener records "state 2".
        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        assertEquals(Arrays.asList("move", "dismiss", "state 2"), calls);
        assertTrue(helper.c() && callback.isLongPressDragEnabled());
    }
}
