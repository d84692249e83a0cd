/*
 * A centred text cell; setImageResource fills the top compound slot, and the type field is only
 * stored, set by whoever builds the cell.
 */
package com.aldaza.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A category in TypeUI's grid: its words under its image. The type picks the category's list.
 */
public class MainItem extends TextView {

	private int type;

	public MainItem(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(8, 16, 8, 16);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setImageResource(int resId) {
		setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
	}
}
