package com.renratra.readwrite;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the WSQ (Wavelet Scalar Quantization) fingerprint image encoder, which no served
 * package provides: encoding is not available, so FpsImageAPI.bConvertRaw2Wsq returns null.
 */
class Z_WSQEncoder {

	public static void encode(OutputStream os, Z_Bitmap bitmap, float bitrate, boolean nistHeader,
			String comment) throws IOException {
		throw new IOException("WSQ encoding is not available");
	}
}
