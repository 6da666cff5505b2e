package com.renratra.readwrite;

import java.io.Serializable;

/**
 * A grey-scale image as handed to and from the WSQ codec: one byte a pixel, row by row.
 */
class Z_Bitmap implements Serializable {

	private static final long serialVersionUID = 1L;

	private final byte[] pixels;
	private final int width;
	private final int height;
	private final int ppi;
	private final int depth;
	private final int lossyflag;

	public Z_Bitmap(byte[] pixels, int width, int height, int ppi, int depth, int lossyflag) {
		this.pixels = pixels;
		this.width = width;
		this.height = height;
		this.ppi = ppi;
		this.depth = depth;
		this.lossyflag = lossyflag;
	}

	public byte[] getPixels() {
		return pixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
