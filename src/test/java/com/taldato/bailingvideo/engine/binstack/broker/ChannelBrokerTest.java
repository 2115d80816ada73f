/*
 * Runs the channel broker against a local media server and checks joining, member notices, pings,
 * talk-type changes, the URL from getEWBURL, leaving, refusals, and the loss reported after
 * repeated failed pings. Engine events reach events as strings through the shared dispatcher,
 * while listener callbacks reach calls. joinAs connects the manager to the server's port and
 * stores the user id in both local storage and engine settings before the broker joins.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldato.bailingvideo.engine.binstack.manager.BinstackManager;
import com.taldato.bailingvideo.engine.binstack.server.MediaServerStandIn;
import com.taldato.bailingvideo.engine.binstack.util.LocalStorage;
import com.taldato.bailingvideo.engine.callback.EngineListener;
import com.taldato.bailingvideo.engine.context.EngineContext;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelBrokerTest {
	/**
	 * Engine events as strings, filled by the dispatcher listener set in setUp.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
	/**
	 * Callbacks of listener; tests poll it to see which ones arrived.
	 */
	private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
	private final EngineListener listener = recordInto(calls);
	private MediaServerStandIn server;

	@Before
	public void setUp() throws Exception {
		server = new MediaServerStandIn("token");
		// The dispatcher belongs to the engine context singleton, so each test installs a listener
		// writing into its own queue. The result is written in hex, and the last part is data's
		// key string when data is present, otherwise the code.
		EngineContext.getInstance().getEventDispatcher().setListener((event, result, code, data) ->
				events.add(event + " " + Integer.toHexString(result) + " " + (data != null ? data.getString("key") : code)));
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	/**
	 * Records only onUserJoined and onTurnTalkTypeResult, each as one line in the given queue.
	 */
	private static EngineListener recordInto(BlockingQueue<String> calls) {
		return new EngineListener() {
			@Override public void onUserJoined(String id, String name, long type, long talkType, int sharing) {
				calls.add("joined " + id + " " + name + " " + type + " " + talkType + " " + sharing);
			}
			@Override public void onTurnTalkTypeResult(int errorCode) {
				calls.add("turn " + errorCode);
			}
		};
	}

	private String next() throws InterruptedException {
		// Waits up to 5 seconds and returns null on timeout, which then fails the comparison.
		return events.poll(5, TimeUnit.SECONDS);
	}

	private ChannelBroker joinAs(String userId, String name, String token, EngineListener listener) throws Exception {
		BinstackManager.getInstance().connect("127.0.0.1", server.getPort());
		LocalStorage.getInstance().putString("blink_uuid", userId);
		EngineContext.Settings2.localUserId = userId;
		ChannelBroker broker = new ChannelBroker(listener);
		// Joins "room" with type 1 and null as the fourth argument.
		broker.join(name, "room", 1, null, token);
		return broker;
	}

	@Test
	public void joinsGetsTheMembersPingsAndLeaves() throws Exception {
		// The first member's callbacks go to a throwaway queue, so calls only sees what the second
		// member hears.
		ChannelBroker alice = joinAs("alice", "Alice", "token", recordInto(new LinkedBlockingQueue<>()));
		assertEquals("event_join_channel 100003 0", next());
		ChannelBroker bob = joinAs("bob", "Bob", "token", listener);
		assertEquals("event_join_channel 100003 0", next());
		// Joining later, the second member is told of the first, with type 1, talk type 1 and
		// sharing 0.
		assertEquals("joined alice Alice 1 1 0", calls.poll(5, TimeUnit.SECONDS));

		bob.keepAlive();
		bob.turnTalkType(0, 1);
		assertEquals("turn 0", calls.poll(5, TimeUnit.SECONDS));
		bob.getEWBURL("room");
		assertEquals("event_get_ewb 100003 http://127.0.0.1:" + server.getPort() + "/ewb?channel=room&type=android", next());
		bob.leave("room");
		assertEquals("event_leave_channel 100003 0", next());
		// keepAlive has no callback here, so its success is checked in the broker's log.
		assertTrue(ShadowLog.getLogsForTag(ChannelBroker.TAG).stream()
				.anyMatch(log -> log.msg.contains("keepAlive onResponse OK")));
		// No callback beyond those expected reached the second member.
		assertNull(calls.poll());
		alice.leave("room");
	}

	@Test
	public void refusalsReachTheAppWithTheirErrorCodes() throws Exception {
		ChannelBroker carol = joinAs("carol", "Carol", "wrong token", listener);
		// A wrong token is refused with code 4, and the later talk-type change fails with 5.
		assertEquals("event_connection_failed 100004 4", next());
		carol.turnTalkType(0, 1);
		assertEquals("turn 5", calls.poll(5, TimeUnit.SECONDS));
		assertNull(calls.poll());
	}

	@Test
	public void fifthFailedPingInARowReportsTheConnectionLost() throws Exception {
		// The connection is opened and closed at once, so every ping that follows fails.
		BinstackManager.getInstance().connect("127.0.0.1", server.getPort()).close();
		ChannelBroker broker = new ChannelBroker(listener);
		for (int i = 0; i < 4; i++) {
			broker.keepAlive();
		}
		// Four failures in a row report nothing.
		assertNull(events.poll());
		broker.keepAlive();
		// Polled without waiting, so the event must be queued by the time the fifth keepAlive
		// returns.
		assertEquals("event_connection_failed 100004 5007", events.poll());
	}
}
