/*
 * Tests the two network subscribers by calling onNext and onError directly, with no Flowable
 * behind them, and logs callbacks and bus events to one list. A listener on EventBus2 under
 * EntitySubscriber.REQUEST_ERROR_KEY is registered before each test and removed after it. The
 * logged order therefore shows that a nonzero server code is posted to the bus before onFailure
 * runs. JsonResultSubscriber is fed raw JSON bodies, while EntitySubscriber gets ResultEntity
 * objects and a timeout exception.
 */
package com.valrinor.framework.network;

import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.utils.EventBus2;
import com.valrinor.framework.utils.EventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SubscriberTest {
    private final List<String> seen = new ArrayList<>();
    /**
     * Logs the bus key and code; the key prints as OBSERVER_REQUEST_ERROR in the expected lists.
     */
    private final EventListener<Object> busListener = (key, code) -> seen.add(key + " " + code);

    @Before
    public void setUp() {
        EventBus2.getInstance().register(EntitySubscriber.REQUEST_ERROR_KEY, busListener);
    }

    @After
    public void tearDown() {
        EventBus2.getInstance().unregister(EntitySubscriber.REQUEST_ERROR_KEY, busListener);
    }

    @Test
    public void jsonSubscriberReadsTheErrorEnvelope() {
        JsonResultSubscriber<String, ResultEntity<String>> subscriber = new JsonResultSubscriber<String, ResultEntity<String>>() {
            @Override
            protected void onSuccess(String data) {
                seen.add("success " + data);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                seen.add("failure " + errorCode + " " + errorMsg);
            }

            // Overridden as empty because the test never subscribes and calls onNext itself.
            @Override
            public void onSubscribe(org.reactivestreams.Subscription s) {
            }
        };
        MediaType json = MediaType.parse("application/json");
        subscriber.onNext(ResponseBody.create(json, "{\"error\":0,\"message\":\"\",\"data\":\"Al\"}"));
        // This body has no data field. Error -2 reaches the bus first, then onFailure receives the
        // code and message.
        subscriber.onNext(ResponseBody.create(json, "{\"error\":-2,\"message\":\"expired\"}"));
        assertEquals(Arrays.asList("success Al", "OBSERVER_REQUEST_ERROR -2", "failure -2 expired"), seen);
    }

    @Test
    public void entitySubscriberRaisesServerCodesOnTheBus() {
        EntitySubscriber<String, ResultEntity<String>> subscriber = new EntitySubscriber<String, ResultEntity<String>>() {
            @Override
            protected void onSuccess(String data) {
                seen.add("success " + data);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                seen.add("failure " + errorCode + " " + errorMsg);
            }

            @Override
            public void onSubscribe(org.reactivestreams.Subscription s) {
            }
        };
        // Only data is set; with the error left at its default, the entity counts as a success.
        ResultEntity<String> ok = new ResultEntity<>();
        ok.setData("Bo");
        ResultEntity<String> refused = new ResultEntity<>();
        refused.setError(5);
        refused.setMessage("no rights");
        subscriber.onNext(ok);
        subscriber.onNext(refused);
        // The timeout reaches onFailure as code -1 with the timeout text. Unlike the server code,
        // it posts nothing to the bus.
        subscriber.onError(new java.net.SocketTimeoutException());
        assertEquals(Arrays.asList("success Bo", "OBSERVER_REQUEST_ERROR 5", "failure 5 no rights", "failure -1 链接超时"), seen);
    }
}
