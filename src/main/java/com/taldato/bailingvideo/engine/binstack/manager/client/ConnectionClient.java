/*
 * Frames each request with a fresh sequence number and keeps its Sender in the pending map. The
 * calling thread, the reader thread, the timeout thread and the shutdown path all remove entries
 * from that map. Whichever of them removes a sequence number first is the only one that reports
 * it, so a broker hears about a request once. A caller takes a Sender, calls prepare, then send.
 */
package com.taldato.bailingvideo.engine.binstack.manager.client;

import com.taldato.bailingvideo.engine.binstack.broker.BaseBroker;
import com.taldato.bailingvideo.engine.binstack.protocol.BbProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolMessage;
import com.taldato.bailingvideo.engine.binstack.protocol.message.ProtocolResponse;
import com.taldato.bailingvideo.engine.binstack.protocol.message.StatusCodes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One TCP connection to the media server. Requests are numbered; a reader thread matches each
 * response to its request and calls the request's broker back on that thread: onRespOK for status
 * OK, otherwise onRespNotOk with BaseBroker.FAIL_STATUS, FAIL_SEND (not sent, or the connection
 * closed first) or FAIL_TIMEOUT (no answer within 10 s).
 */
public class ConnectionClient {

	/**
	 * Measured from when send schedules it, just before the frame is written.
	 */
	private static final long RESPONSE_TIMEOUT_MS = 10000;

	private final Socket socket;
	private final DataOutputStream out;
	private final Map<Integer, Sender> pending = new ConcurrentHashMap<>();
	private final AtomicInteger lastSeq = new AtomicInteger();
	/**
	 * FAIL_TIMEOUT reaches the broker on this single daemon thread, not on the reader thread.
	 */
	private final ScheduledExecutorService timeouts = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "binstack-timeouts");
		t.setDaemon(true);
		return t;
	});
	private volatile boolean connected;

	public ConnectionClient(String host, int port) throws IOException {
		socket = new Socket(host, port);
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		connected = true;
		Thread reader = new Thread(this::readResponses, "binstack-reader");
		reader.setDaemon(true);
		reader.start();
	}

	public boolean isConnected() {
		return connected;
	}

	public Sender sender() {
		return new Sender();
	}

	public void close() {
		connected = false;
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	private void readResponses() {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			while (true) {
				// A fresh object each time, because readFrom adds to the headers and payloads
				// already held.
				ProtocolResponse response = new ProtocolResponse();
				response.readFrom(in);
				// An answer whose request already timed out finds nothing here and is dropped.
				Sender sender = pending.remove(response.getSeq());
				if (sender != null) {
					sender.answered(response);
				}
			}
		} catch (IOException closed) {
			// A read failure, including one caused by close(), ends the loop; later sends then
			// fail with FAIL_SEND because the shut-down scheduler rejects new timeouts.
			close();
			timeouts.shutdownNow();
			// Each removal is checked, so a timeout firing at the same moment does not report the
			// request twice.
			for (Integer seq : new ArrayList<>(pending.keySet())) {
				Sender sender = pending.remove(seq);
				if (sender != null) {
					sender.failed(BaseBroker.FAIL_SEND);
				}
			}
		}
	}

	/** Sends one request and routes its answer to the broker given in prepare. */
	public class Sender {
		private BbProtocolMessage msg;
		private BaseBroker callback;
		private volatile ScheduledFuture<?> timeout;

		public Sender prepare(ProtocolMessage request, BaseBroker callback) {
			this.msg = new BbProtocolMessage(request);
			this.callback = callback;
			return this;
		}

		public void send() {
			final int seq = lastSeq.incrementAndGet();
			msg.getRequest().setSeq(seq);
			// Registered before the write so the reader can match an answer that comes back at
			// once.
			pending.put(seq, this);
			try {
				// Assigned before the write, so answered always has a timeout to cancel.
				timeout = timeouts.schedule(() -> {
					if (pending.remove(seq) != null) {
						failed(BaseBroker.FAIL_TIMEOUT);
					}
				}, RESPONSE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
				// Keeps frames from concurrent senders from interleaving on the shared stream.
				synchronized (out) {
					msg.getRequest().writeTo(out);
				}
			} catch (Exception e) {
				// Covers a failed write and a scheduler already shut down; the broker then hears
				// FAIL_SEND on the calling thread.
				if (pending.remove(seq) != null) {
					failed(BaseBroker.FAIL_SEND);
				}
			}
		}

		void answered(ProtocolResponse response) {
			timeout.cancel(false);
			msg.setResponse(response);
			if (response.getStatus() == StatusCodes.OK) {
				callback.onRespOK(msg, response);
			} else {
				callback.onRespNotOk(BaseBroker.FAIL_STATUS, msg);
			}
		}

		void failed(byte failType) {
			if (timeout != null) {
				timeout.cancel(false);
			}
			callback.onRespNotOk(failType, msg);
		}
	}
}
