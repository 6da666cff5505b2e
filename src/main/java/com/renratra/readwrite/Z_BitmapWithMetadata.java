/*
 * Adds a string metadata map and a list of comments to a Z_Bitmap; both are filled at
 * construction, and the getters return the mutable collections themselves.
 */
package com.renratra.readwrite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Z_BitmapWithMetadata extends Z_Bitmap {

	private static final long serialVersionUID = -4243273616650162026L;

	/**
	 * LinkedHashMap keeps the order in which putAll adds entries.
	 */
	private final Map<String, String> metadata = new LinkedHashMap<>();
	private final List<String> comments = new ArrayList<>();

	public Z_BitmapWithMetadata(byte[] bitmap, int offset, int length,
			int width, int height, int depth, Map<String, String> metadata,
			String... comments) {
		super(bitmap, offset, length, width, height, depth);
		if (metadata != null) {
			this.metadata.putAll(metadata);
		}
		// A null map, a null comments array and null comment entries are all skipped.
		if (comments != null) {
			for (String comment : comments) {
				if (comment != null) {
					this.comments.add(comment);
				}
			}
		}
	}

	public Z_BitmapWithMetadata(byte[] bitmap, int offset, int length,
			int width, int height, int depth) {
		// Leaves both collections empty.
		this(bitmap, offset, length, width, height, depth, null);
	}

	public Map<String, String> getMetadata() {
		return metadata;
	}

	public List<String> getComments() {
		return comments;
	}
}
