package com.renratra.readwrite;

/**
 * Converts between bytes and their hexadecimal text, two upper-case digits a byte with no
 * separators, so that Integer.parseInt(bufferToHex(b), 16) gives the bytes' value.
 */
class HexString {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String bufferToHex(byte[] buffer) {
		return bufferToHex(buffer, 0, buffer.length);
	}

	public static String bufferToHex(byte[] buffer, int offset, int length) {
		StringBuilder sb = new StringBuilder(length * 2);
		for (int i = offset; i < offset + length; i++) {
			sb.append(DIGITS[(buffer[i] >> 4) & 0x0F]).append(DIGITS[buffer[i] & 0x0F]);
		}
		return sb.toString();
	}

	public static byte[] hexToBuffer(String hex) {
		byte[] buffer = new byte[hex.length() / 2];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return buffer;
	}
}
