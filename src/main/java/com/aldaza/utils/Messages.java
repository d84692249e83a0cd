/*
 * Maps a category type to its display name by array index; a type outside 0 to 7 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.aldaza.utils;

/**
 * The names of the ringtone categories, by type.
 */
public class Messages {

	private static final String[] NAMES = { "", "搞怪另类", "流行铃声", "动漫游戏", "dj舞曲",
			"影视广告", "网友上传", "最新更新" };

	public static String getMessage(int type) {
		return NAMES[type];
	}
}
