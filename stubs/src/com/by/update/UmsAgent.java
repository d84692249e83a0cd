// Stand-in for the update SDK: it asks for no update.
package com.by.update;

import android.content.Context;

public class UmsAgent {

	public static void update(Context context) {
	}
}
