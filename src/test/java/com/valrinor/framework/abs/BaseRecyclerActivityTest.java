/*
 * Drives BaseRecyclerActivity under Robolectric with a fake data source that answers from a static
 * queue of prepared replies and logs the page and row count of each request. RxJava's io scheduler
 * and RxAndroid's main-thread scheduler are both swapped for trampoline, so each load finishes
 * inside the call that starts it, and the tests can assert straight after setup(), layout or
 * refresh. The helpers lay the list out, gather the text of visible views and fake a downward
 * drag.
 */
package com.valrinor.framework.abs;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.TestApp;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.adapter.ListToAdapter;
import com.valrinor.framework.abs.datasource.RxDataSource;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.binding.ItemMoreTagBinding;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseRecyclerActivityTest {
    /**
     * Shared with FragmentTest and polled once per request, in order. An empty queue makes poll()
     * return null, and Flowable.just rejects null, so each test queues at least as many replies as
     * the loads it triggers.
     */
    static final Deque<ResultEntity<List<String>>> replies = new ArrayDeque<>();
    /**
     * Holds one entry per request, written as page/rows; for example, "1/10" is the first page of
     * ten rows.
     */
    static final List<Object> pages = new ArrayList<>();

    public static class ListActivity extends BaseRecyclerActivity<String, List<String>> {
        @Override
        protected void onInit() {
        }

        @Override
        protected AbsRecyclerAdapter<String, List<String>> getAdapter() {
            return new Adapter(this);
        }

        @Override
        protected IAsyncDataSource<List<String>> getDataSource() {
            return new Source();
        }
    }

    static class Adapter extends ListToAdapter<String, List<String>> {
        Adapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindViewHolderHF(AbsRecyclerAdapter.BaseViewHolder holder, int position, String s) {
            ((ItemMoreTagBinding) holder.getBinding()).tagText.setText(s);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_more_tag;
        }
    }

    public static class Source extends RxDataSource<String, List<String>> {
        @Override
        protected Flowable<ResultEntity<List<String>>> loadListFromNetWork(HashMap<String, Object> params) {
            pages.add(params.get("page") + "/" + params.get("rows"));
            return Flowable.just(replies.poll());
        }
    }

    /**
     * Any error other than 0 gives null data, so reply(7, 0) is a failure with the message
     * "failed". With error 0, reply(0, 3) carries "row 0" to "row 2".
     */
    static ResultEntity<List<String>> reply(int error, int rows) {
        ResultEntity<List<String>> entity = new ResultEntity<>();
        entity.setError(error);
        entity.setMessage("failed");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rows; i++) list.add("row " + i);
        entity.setData(error == 0 ? list : null);
        return entity;
    }

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the calling thread. tearDown resets both hooks so that
        // other test classes get the real schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        replies.clear();
        pages.clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Lays the list out tall enough for every row, which also reaches its end. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /**
     * Walks the tree depth first. A TextView yields its own text without looking further, a
     * ViewGroup yields the texts of its VISIBLE children in child order, and any other view yields
     * nothing. The visibility of the view passed in is not checked.
     */
    static List<String> texts(View view) {
        if (view instanceof TextView) return Collections.singletonList(((TextView) view).getText().toString());
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) texts.addAll(texts(child));
            }
        }
        return texts;
    }

    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Sends four events that share one timestamp: down at y 0, moves to 300 and then 600, and
        // up at 600, with x fixed at 10.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
        }
    }

    @Test
    public void refreshPagesToTheEndAndPullRefreshes() {
        // The first page fills the 10 rows asked for, the second returns only 3, which ends
        // paging, and the third answers the pull.
        replies.addAll(Arrays.asList(reply(0, 10), reply(0, 3), reply(0, 10)));
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        assertEquals(10, activity.adapter.getData().size());
        layout(activity.recyclerView); // the end of the list is on screen: the next page loads
        assertEquals(13, activity.adapter.getData().size());
        // Lays the list out again after the second page has arrived, so the footer's end-of-list
        // text can be read.
        layout(activity.recyclerView);
        assertTrue(texts(activity.recyclerView).contains("没有更多了"));
        pull(activity.refreshView);
        // The pull starts again at page 1 with the same row count, after pages 1 and 2.
        assertEquals(Arrays.asList("1/10", "2/10", "1/10"), pages);
        // The refresh replaces the 13 rows with the new 10 instead of appending to them.
        assertEquals(10, activity.adapter.getData().size());
    }

    @Test
    public void emptyThenErrorViews() {
        replies.addAll(Arrays.asList(reply(0, 0), reply(7, 0)));
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        ViewGroup parent = (ViewGroup) activity.refreshView.getParent();
        // With no data, the list itself is hidden and its parent shows the empty-state text as the
        // only visible text.
        assertEquals(View.GONE, activity.refreshView.getVisibility());
        assertEquals(Collections.singletonList("暂无数据"), texts(parent));
        activity.refresh();
        // The failed refresh swaps the empty-state text for the retry prompt, which is now the
        // only visible text.
        assertEquals(Collections.singletonList("加载失败，点击重试"), texts(parent));
    }
}
