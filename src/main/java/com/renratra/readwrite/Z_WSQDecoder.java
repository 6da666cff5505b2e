package com.renratra.readwrite;

import org.jnbis.api.Jnbis;
import org.jnbis.api.model.Bitmap;

import java.io.InputStream;

/**
 * Decodes a WSQ (Wavelet Scalar Quantization) fingerprint image with the JNBIS decoder.
 */
class Z_WSQDecoder {

	public static Z_Bitmap decode(InputStream is) {
		Bitmap bitmap = Jnbis.wsq().decode(is).asBitmap();
		return new Z_Bitmap(bitmap.getPixels(), bitmap.getWidth(), bitmap.getHeight(),
				bitmap.getPpi(), bitmap.getDepth(), bitmap.getLossyFlag());
	}
}
