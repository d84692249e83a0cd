// Stand-in for the full-screen ad SDK: its calls show nothing.
package com.stupid;

import android.app.Activity;

public class mickeyk {

	public static void i(Activity activity, String adId, int kind, boolean show, int x, int y) {
	}

	public static void c() {
	}
}
