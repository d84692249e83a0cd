/*
 * Holds three independent flags, all false until set, which MusicUtils.setMyRingtone1 reads both
 * to mark the inserted media row and to choose which defaults to replace; any combination is
 * allowed, including none.
 */
package com.aldaza.doamin;

/**
 * Which of the phone's sounds a ringtone is to be: ringtone, notification, alarm.
 */
public class CheckWork {

	private boolean isringtones;
	private boolean isnotifications;
	private boolean isalarms;

	public boolean isIsringtones() {
		return isringtones;
	}

	public void setIsringtones(boolean isringtones) {
		this.isringtones = isringtones;
	}

	public boolean isIsnotifications() {
		return isnotifications;
	}

	public void setIsnotifications(boolean isnotifications) {
		this.isnotifications = isnotifications;
	}

	public boolean isIsalarms() {
		return isalarms;
	}

	public void setIsalarms(boolean isalarms) {
		this.isalarms = isalarms;
	}
}
