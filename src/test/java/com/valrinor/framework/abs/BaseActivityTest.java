/*
 * Drives the framework's two activity bases under Robolectric, with TestApp as the application,
 * through small subclasses that inflate item_more_tag and return no presenter. One test starts a
 * BaseActivity subclass and checks three things: its bound layout sits inside flContent, setTitle
 * reaches the toolbar's title view, and the toolbar's image button finishes the activity. The
 * other checks that a BaseNoActionBarActivity calls onInit and has no toolbar but keeps its
 * AppBarLayout.
 */
package com.valrinor.framework.abs;

import android.support.design.widget.AppBarLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.TestApp;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.binding.ItemMoreTagBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseActivityTest {

    /**
     * Also hosts every fragment in FragmentTest, which adds its fragments into this activity's
     * flContent.
     */
    public static class PlainActivity extends BaseActivity<BaseContract.BasePresenter> {
        ItemMoreTagBinding binding;

        @Override
        protected BaseContract.BasePresenter initPresenter() {
            return null;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_more_tag;
        }

        @Override
        protected void initialize() {
            // The cast holds because item_more_tag is the layout returned above. The first test
            // reads binding as soon as setup() returns, so rootDataBinding must already be set
            // when initialize runs.
            binding = (ItemMoreTagBinding) rootDataBinding;
        }
    }

    public static class BareActivity extends BaseNoActionBarActivity<BaseContract.BasePresenter> {
        boolean inited;

        @Override
        protected BaseContract.BasePresenter initPresenter() {
            return null;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_more_tag;
        }

        @Override
        protected void onInit() {
            inited = true;
        }
    }

    @Test
    public void toolbarTitleBackAndBoundContent() {
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        assertSame(activity.flContent, activity.binding.getRoot().getParent());
        activity.setTitle("Chats");
        assertEquals("Chats", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Clicks each ImageButton child of the toolbar instead of looking one up by id, so
        // whichever image button the toolbar holds gets pressed; the finishing check shows that it
        // acted as back.
        for (int i = 0; i < activity.actionBar.getChildCount(); i++) {
            if (activity.actionBar.getChildAt(i) instanceof ImageButton) activity.actionBar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noActionBarActivityDropsToolbar() {
        BareActivity activity = Robolectric.buildActivity(BareActivity.class).setup().get();
        assertTrue(activity.inited);
        // The toolbar is absent, yet the app bar layout is still in the view tree.
        assertNull(activity.findViewById(R.id.toolbar));
        assertTrue(activity.findViewById(R.id.appbar_layout) instanceof AppBarLayout);
    }
}
