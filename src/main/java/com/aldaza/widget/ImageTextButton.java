/*
 * setIcon puts a drawable resource in the top compound slot and clears the other slots; MainUITest
 * reads that slot to see each tab's state.
 */
package com.aldaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A tab button: its text with an icon above it.
 */
public class ImageTextButton extends Button {

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIcon(int resId) {
		setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
	}
}
