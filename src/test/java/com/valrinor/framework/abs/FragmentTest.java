/*
 * Tests the framework's v4 fragment bases by hosting each fragment in a freshly started
 * BaseActivityTest.PlainActivity and committing it into that activity's flContent. Two tests cover
 * plain fragments: one checks that a fragment initializes with its view in place, the other that a
 * child removed by clearFragment and added again can still host fragments of its own. The list
 * test reuses the adapter, fake source and static reply queue of BaseRecyclerActivityTest, with
 * trampoline schedulers, to check that the first load waits until the fragment is first shown and
 * then runs once.
 */
package com.valrinor.framework.abs;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.valrinor.framework.R;
import com.valrinor.framework.TestApp;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.valrinor.framework.abs.BaseRecyclerActivityTest.pages;
import static com.valrinor.framework.abs.BaseRecyclerActivityTest.replies;
import static com.valrinor.framework.abs.BaseRecyclerActivityTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FragmentTest {

    public static class TagFragment extends AbsV4Fragment {
        boolean initialized;

        @Override
        public int getLayoutResId() {
            return R.layout.item_more_tag;
        }

        @Override
        protected void initialize() {
            // Records whether the activity field was already set when initialize ran.
            initialized = activity != null;
        }

        @Override
        protected com.valrinor.framework.abs.contract.BaseContract.BasePresenter initPresenter() {
            return null;
        }
    }

    /**
     * Its widget_list layout supplies the R.id.fl_content container that the nested adds below
     * target.
     */
    public static class HolderFragment extends TagFragment {
        @Override
        public int getLayoutResId() {
            return R.layout.widget_list;
        }
    }

    /**
     * Shares BaseRecyclerActivityTest's static replies and pages, which this class clears in setUp
     * just as that class does.
     */
    public static class LazyListFragment extends BaseRecyclerFragment<String, List<String>> {
        @Override
        protected void onInit() {
        }

        @Override
        protected AbsRecyclerAdapter<String, List<String>> getAdapter() {
            return new BaseRecyclerActivityTest.Adapter(getContext());
        }

        @Override
        protected IAsyncDataSource<List<String>> getDataSource() {
            return new BaseRecyclerActivityTest.Source();
        }
    }

    @Before
    public void setUp() {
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

    private static void add(Fragment fragment) {
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        // commitNow makes the fragment's view exist before add returns, so assertions can follow
        // at once.
        host.getSupportFragmentManager().beginTransaction().add(host.flContent.getId(), fragment).commitNow();
    }

    @Test
    public void fragmentInitializesWithItsView() {
        TagFragment fragment = new TagFragment();
        add(fragment);
        assertTrue(fragment.initialized);
        // The view kept in contentView is the same object that the fragment manager reports as the
        // fragment's view.
        assertSame(fragment.contentView, fragment.getView());
    }

    @Test
    public void fragmentAddedAgainAfterClearFragmentStillAddsItsOwnChildren() {
        HolderFragment parent = new HolderFragment();
        HolderFragment child = new HolderFragment();
        TagFragment grandchild = new TagFragment();
        add(parent);
        parent.addFragment(child, R.id.fl_content);
        // Runs pending main-looper work so that the transaction started by addFragment has
        // completed before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        parent.clearFragment();
        // Adds the same child instance again after clearFragment removed it. The grandchild
        // assertion then checks that the child can still add children of its own.
        parent.addFragment(child, R.id.fl_content);
        shadowOf(Looper.getMainLooper()).idle();
        child.addFragment(grandchild, R.id.fl_content);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grandchild.isAdded());
    }

    @Test
    public void listFragmentLoadsOnceWhenFirstShown() {
        replies.addAll(Arrays.asList(reply(0, 3), reply(0, 3)));
        LazyListFragment fragment = new LazyListFragment();
        add(fragment);
        // Adding the fragment while it is not visible to the user starts no request.
        assertEquals(Collections.emptyList(), pages);
        fragment.setUserVisibleHint(true);
        fragment.setUserVisibleHint(false);
        // Shown, hidden, then shown again: only the first showing loads. So a single "1/10"
        // request is logged, and the second queued reply is never used.
        fragment.setUserVisibleHint(true);
        assertEquals(Collections.singletonList("1/10"), pages);
        assertEquals(3, fragment.adapter.getData().size());
    }
}
