/*
 * Serializes and parses one message frame with DataOutputStream and DataInputStream, so every int
 * takes four big-endian bytes. writeTo and readFrom walk the fields in the same order. The string
 * helpers give headers and payloads the same length-prefixed UTF-8 form.
 */
package com.taldato.bailingvideo.engine.binstack.protocol.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What requests and responses share, and their frame on the wire: sequence number, method, event,
 * status, then the headers (byte key, text value) and the text payloads.
 */
public abstract class MessageBase {

	protected int seq;
	protected byte method;
	protected int event;
	protected byte status;
	/**
	 * Insertion order is the order on the wire; putting an existing key again replaces its value
	 * in place.
	 */
	private final Map<Byte, String> headers = new LinkedHashMap<>();
	private final List<StringPayload> payloads = new ArrayList<>();

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public byte getMethod() {
		return method;
	}

	public int getEvent() {
		return event;
	}

	public String getHeader(byte key) {
		return headers.get(key);
	}

	public void putHeader(byte key, String value) {
		headers.put(key, value);
	}

	/** Makes payload the only payload. */
	public void setPayload(StringPayload payload) {
		payloads.clear();
		payloads.add(payload);
	}

	/** The first payload, or null. */
	public StringPayload getPayload() {
		return payloads.isEmpty() ? null : payloads.get(0);
	}

	/**
	 * The live list: additions are written with the next writeTo.
	 */
	public List<StringPayload> getPayloads() {
		return payloads;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(seq);
		out.writeByte(method);
		out.writeInt(event);
		out.writeByte(status);
		// One byte each for the header and payload counts, read back unsigned, so counts from 0 to
		// 255 round-trip.
		out.writeByte(headers.size());
		for (Map.Entry<Byte, String> header : headers.entrySet()) {
			out.writeByte(header.getKey());
			writeString(out, header.getValue());
		}
		out.writeByte(payloads.size());
		for (StringPayload payload : payloads) {
			writeString(out, payload.getString());
		}
		out.flush();
	}

	/**
	 * Adds to the headers and payloads already held, so call it on a freshly built message.
	 */
	public void readFrom(DataInputStream in) throws IOException {
		seq = in.readInt();
		method = in.readByte();
		event = in.readInt();
		status = in.readByte();
		for (int n = in.readUnsignedByte(); n > 0; n--) {
			headers.put(in.readByte(), readString(in));
		}
		for (int n = in.readUnsignedByte(); n > 0; n--) {
			payloads.add(new StringPayload(readString(in)));
		}
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		if (s == null) {
			// Length -1 stands for null; a non-null string of two ASCII characters writes length
			// 2, then two bytes.
			out.writeInt(-1);
			return;
		}
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	private static String readString(DataInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		// Blocks until all length bytes arrive, or throws EOFException if the stream ends first.
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{seq=" + seq + ", method=" + method + ", event=" + event
				+ ", status=" + status + ", headers=" + headers + ", payloads=" + payloads + "}";
	}
}
