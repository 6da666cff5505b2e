/*
 * Hands out one shared logger, and debug joins its arguments with spaces. Output goes to Log.d
 * only when help is true, and this class never changes help from false.
 */
package com.renratra.readwrite;

import android.util.Log;

class Z_Mylogger {

	private static Z_Mylogger mlg;
	private static String TAG = "";
	private static boolean help = false;

	private Z_Mylogger() {

	}

	public static Z_Mylogger getLogger(String CLASS_NAME) {

		// Each call replaces the shared TAG, so every caller logs under the most recent class
		// name.
		TAG = "Prowess_0.05 Setup " + CLASS_NAME;
		if (mlg == null)
			mlg = new Z_Mylogger();

		return mlg;
	}

	public static boolean isDebugEnabled() {
		return false;

	}

	public static void debug(Object... messages) {
		StringBuilder builder = new StringBuilder();
		for (Object message : messages) {
			builder.append(" " + message);
		}
		if (help)
			Log.d("Prow jNBIS " + TAG, builder.toString());
	}
}
