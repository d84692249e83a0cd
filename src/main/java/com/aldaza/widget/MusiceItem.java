/*
 * A padded text row built around one WorkItem: the name is copied in at construction, and
 * getWorkItem returns that same object.
 */
package com.aldaza.widget;

import android.content.Context;
import android.widget.TextView;

import com.aldaza.doamin.WorkItem;

/**
 * A row of ringtones from the server, showing the ringtone's name.
 */
public class MusiceItem extends TextView {

	private WorkItem workItem;

	public MusiceItem(Context context, WorkItem workItem) {
		super(context);
		this.workItem = workItem;
		setText(workItem.getName());
		setPadding(16, 24, 16, 24);
	}

	public WorkItem getWorkItem() {
		return workItem;
	}
}
