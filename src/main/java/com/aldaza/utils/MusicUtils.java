package com.aldaza.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.aldaza.doamin.CheckWork;

import java.io.File;

public class MusicUtils {

	/**
	 * secs as minutes:seconds, e.g. 185 gives 3:05.
	 */
	public static String makeTimeString(Context context, long secs) {
		return String.format("%d:%02d", secs / 60, secs % 60);
	}

	/**
	 * Adds file to the phone's media and makes it the default sound of each type whose flag is on.
	 */
	public static void setMyRingtone1(Context context, File file, CheckWork check) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, check.isIsringtones());
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, check.isIsnotifications());
		values.put(MediaStore.Audio.Media.IS_ALARM, check.isIsalarms());
		Uri uri = context.getContentResolver().insert(
				MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
		if (check.isIsringtones()) {
			RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
		}
		if (check.isIsnotifications()) {
			RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
		}
		if (check.isIsalarms()) {
			RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
		}
	}
}
