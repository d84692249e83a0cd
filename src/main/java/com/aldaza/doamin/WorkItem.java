/*
 * Holds one ringtone parsed from a line of the server's answer, unchanged once built;
 * AsyncMusicPlayer follows getPrevious and getNext to step through a category, and stops with a
 * toast at 0.
 */
package com.aldaza.doamin;

/**
 * A ringtone as the server gives it: previous and next are the ids of its neighbours in its
 * category, 0 at either end.
 */
public class WorkItem {

	private int id;
	private String name;
	private String fileurl;
	private int previous;
	private int next;

	public WorkItem(int id, String name, String fileurl, int previous, int next) {
		this.id = id;
		this.name = name;
		this.fileurl = fileurl;
		this.previous = previous;
		this.next = next;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFileurl() {
		return fileurl;
	}

	public int getPrevious() {
		return previous;
	}

	public int getNext() {
		return next;
	}
}
