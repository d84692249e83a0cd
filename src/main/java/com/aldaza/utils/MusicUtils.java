/*
 * Turns a kept file into a system sound: setMyRingtone1 inserts a MediaStore row flagged from
 * CheckWork, copies the bytes into it, then points each chosen default at that row.
 */
package com.aldaza.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.aldaza.doamin.CheckWork;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class MusicUtils {

	/**
	 * secs as minutes:seconds, e.g. 185 gives 3:05.
	 */
	public static String makeTimeString(Context context, long secs) {
		// Integer division gives the whole minutes and %02d pads the seconds, so 65 gives 1:05.
		return String.format("%d:%02d", secs / 60, secs % 60);
	}

	/**
	 * Adds a copy of file to the phone's media and makes it the default sound of each type whose
	 * flag is on.
	 */
	public static void setMyRingtone1(Context context, File file, CheckWork check) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, check.isIsringtones());
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, check.isIsnotifications());
		values.put(MediaStore.Audio.Media.IS_ALARM, check.isIsalarms());
		ContentResolver resolver = context.getContentResolver();
		// The copy and every default-sound setting below all use this new row's URI.
		Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		try (OutputStream out = resolver.openOutputStream(uri)) {
			Files.copy(file.toPath(), out);
		} catch (IOException e) {
			// A failed copy removes the row and returns before any default changes, so no sound
			// points at an incomplete file.
			resolver.delete(uri, null, null);
			return;
		}
		// Each flag is checked on its own, so one file can become any of the three defaults.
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
