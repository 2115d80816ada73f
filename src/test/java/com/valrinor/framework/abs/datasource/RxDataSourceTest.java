/*
 * Tests RxDataSource against a Contact list source with caching on and sorting by uid. Its network
 * method counts calls and returns an empty entity. Results go to a callback that collects data and
 * errors in one list, and an error that arrives off the main looper is recorded as a marker string
 * in its place. One test cuts the network and checks for a single main-thread failure; the other
 * saves a page, polls until the cache returns it sorted, and checks that the network was never
 * asked.
 */
package com.valrinor.framework.abs.datasource;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.valrinor.framework.TestApp;
import com.valrinor.framework.abs.entity.ItemModel;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RxDataSourceTest {

    public static class Contact extends ItemModel {
        String uid;
        String name;

        public Contact() {
        }

        Contact(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        /**
         * Names the key field "uid", which matches the value getPrimaryValue returns and the sort
         * order ContactSource sets.
         */
        @Override
        public String getPrimaryKey() {
            return "uid";
        }

        @Override
        public String getPrimaryValue() {
            return uid;
        }
    }

    public static class ContactSource extends RxDataSource<Contact, List<Contact>> {
        int requests;

        ContactSource() {
            // These are set in the constructor so that they are in force before the first load or
            // cache call.
            cacheEnabled = true;
            sortOrder = "uid";
        }

        @Override
        protected Flowable<ResultEntity<List<Contact>>> loadListFromNetWork(HashMap<String, Object> params) {
            requests++;
            return Flowable.just(new ResultEntity<>());
        }
    }

    private final List<Object> results = new ArrayList<>();
    private final ResultCallback<List<Contact>> callback = new ResultCallback<List<Contact>>() {
        @Override
        public void onResult(List<Contact> data) {
            results.add(data);
        }

        @Override
        public void onError(Exception error) {
            // Checks the looper here so the failure test can tell an answer on the main looper
            // from one delivered on another thread.
            results.add(Looper.myLooper() == Looper.getMainLooper() ? error : "answered off the main thread");
        }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void noNetworkFailsWithoutAnswer() throws Exception {
        // Clears only the io hook, so any io work runs on a real background thread while the
        // main-thread hook stays trampoline.
        RxJavaPlugins.setIoSchedulerHandler(null); // the request on its own io thread, as on a device
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ContactSource source = new ContactSource();
        source.refresh(callback);
        // There is exactly one answer, and the cast shows it was the bad-network ApiException
        // delivered on the main looper, not the marker string.
        assertEquals(1, results.size());
        assertEquals(context.getString(com.valrinor.framework.R.string.bad_network), ((ApiException) results.get(0)).getMessage());
    }

    @Test
    public void savedPageComesBackFromTheCache() throws Exception {
        ContactSource source = new ContactSource();
        source.saveToCache(Arrays.asList(new Contact("u2", "Bo"), new Contact("u1", "Al")));
        List<Contact> cached = null;
        // saveToCache finishes in the background, so this polls up to 500 times, 10 ms apart,
        // idling the main looper on each pass, until the cache returns rows.
        for (int i = 0; i < 500 && (cached == null || cached.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            cached = source.loadFromCache(() -> true);
        }
        // The contacts were saved as u2 then u1 and are read back sorted by uid, so Al comes
        // first.
        assertEquals("Al", cached.get(0).name);
        assertEquals(2, cached.size());
        assertNull(source.loadFromCache(() -> false)); // a list already showing data is not served from the cache
        // Neither cache call reached loadListFromNetWork.
        assertTrue(source.requests == 0);
    }
}
