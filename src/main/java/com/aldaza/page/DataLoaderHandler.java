package com.aldaza.page;

import java.util.List;

/**
 * Loads the pages of a list for AbstractPageableAdapter.
 */
public interface DataLoaderHandler<T> {

	/**
	 * How many items a full page holds. A shorter page is the last.
	 */
	int getPageSize();

	/**
	 * Page pageNo, from 1, or null when it can't be had. Called off the UI thread.
	 */
	List<T> getPage(int pageNo);
}
