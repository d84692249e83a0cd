/*
 * A centred, padded text cell; getName reads the text back at call time, so changing the text
 * changes the name.
 */
package com.aldaza.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A keyword in GoodsUI's grid. Its name is the text it shows.
 */
public class GoodsItem extends TextView {

	public GoodsItem(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(8, 24, 8, 24);
	}

	public String getName() {
		return getText().toString();
	}
}
