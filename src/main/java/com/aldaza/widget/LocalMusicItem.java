/*
 * A padded text row that holds two values set by whoever builds it, the list index and the file
 * name; neither is derived from the shown text.
 */
package com.aldaza.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A row of saved ringtones: its index in the list and the file's name under content.SAVEDIR.
 */
public class LocalMusicItem extends TextView {

	private int index;
	private String fileName;

	public LocalMusicItem(Context context) {
		super(context);
		setPadding(16, 24, 16, 24);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
