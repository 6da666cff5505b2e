package com.renratra.readwrite;

import java.util.Arrays;

/**
 * Growable byte array used to build commands and to collect replies and image packets.
 */
class ByteBuffer {

	private byte[] buffer = new byte[256];
	private int length = 0;

	public void appendByte(byte b) {
		ensure(1);
		buffer[length++] = b;
	}

	public void appendBytes(byte[] bytes) {
		appendBytes(bytes, bytes.length);
	}

	/**
	 * Appends the first len bytes of bytes.
	 */
	public void appendBytes(byte[] bytes, int len) {
		ensure(len);
		System.arraycopy(bytes, 0, buffer, length, len);
		length += len;
	}

	/**
	 * A copy of the bytes appended so far, exactly length() long.
	 */
	public byte[] getBuffer() {
		return Arrays.copyOf(buffer, length);
	}

	public int length() {
		return length;
	}

	private void ensure(int more) {
		if (length + more > buffer.length) {
			buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + more));
		}
	}
}
