/*
 * Every lookup builds a query, appends it to content.SERVER and parses the reply through ask;
 * paged lookups also send page and PAGE_SIZE. download streams a file URL straight to disk. All
 * calls block on the network.
 */
package com.aldaza.service;

import com.aldaza.content.content;
import com.aldaza.doamin.WorkItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's calls to the ringtone server at content.SERVER. The server answers a ringtone a line:
 * id, name, fileurl, previous id and next id, split by tabs. A call that fails gives null.
 */
public class WorkItemService {

	/**
	 * Sent as size with every paged query and compared with page lengths by the loader handlers,
	 * so one change updates both.
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * Page pageNo, from 1, of the ringtones of category type.
	 */
	public static List<WorkItem> FindByType(int type, int pageNo) {
		return ask("list?type=" + type + "&page=" + pageNo + "&size=" + PAGE_SIZE);
	}

	/**
	 * Every ringtone whose name holds name.
	 */
	public static List<WorkItem> FindByName(String name) {
		return ask("search?name=" + encode(name));
	}

	/**
	 * Page pageNo, from 1, of the ringtones whose names hold name.
	 */
	public static List<WorkItem> FindByName(String name, int pageNo) {
		return ask("search?name=" + encode(name) + "&page=" + pageNo + "&size=" + PAGE_SIZE);
	}

	/**
	 * The ringtone with this id, or null.
	 */
	public static WorkItem FindById(int id) {
		List<WorkItem> items = ask("item?id=" + id);
		// An empty reply and a failed call both give null.
		return items == null || items.isEmpty() ? null : items.get(0);
	}

	/**
	 * Saves the file at url as file, making its folder. Nothing is left of a failed download.
	 */
	public static void download(String url, File file) throws IOException {
		file.getParentFile().mkdirs();
		try (InputStream in = new URL(url).openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			// Removes the partial file so that a later exists() check does not take it for a kept
			// ringtone.
			file.delete();
			throw e;
		}
	}

	private static List<WorkItem> ask(String query) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(content.SERVER + query).openStream(), "UTF-8"))) {
			List<WorkItem> items = new ArrayList<WorkItem>();
			// Each line becomes one WorkItem, in the server's order; an empty reply gives an empty
			// list, not null.
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.split("\t");
				items.add(new WorkItem(Integer.parseInt(f[0]), f[1], f[2],
						Integer.parseInt(f[3]), Integer.parseInt(f[4])));
			}
			return items;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Percent-encodes the search text so that it stays one query parameter; a space, for example,
	 * becomes +.
	 */
	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			// UTF-8 is a charset every Java platform must support, so this branch does not run.
			throw new IllegalStateException(e);
		}
	}
}
