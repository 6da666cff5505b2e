package com.renratra.readwrite;

/**
 * Paper widths an image can be printed at: Inch_2 is 384 dots wide, Inch_3 is 576 dots wide.
 */
public class BitmapGenerator {

	public enum ImageWidth {
		Inch_2, Inch_3
	}
}
