/*
 * Feeds AbstractPageableAdapter search results: each getPage becomes a paged FindByName request,
 * and sharing PAGE_SIZE keeps the adapter's last-page test matched to the size asked of the
 * server.
 */
package com.aldaza.loaderhandler;

import com.aldaza.doamin.WorkItem;
import com.aldaza.page.DataLoaderHandler;
import com.aldaza.service.WorkItemService;

import java.util.List;

/**
 * The pages of the ringtones whose names hold the searched words.
 */
public class SearchDataLoaderHandler implements DataLoaderHandler<WorkItem> {

	private String name;

	public SearchDataLoaderHandler(String name) {
		this.name = name;
	}

	@Override
	public int getPageSize() {
		return WorkItemService.PAGE_SIZE;
	}

	@Override
	public List<WorkItem> getPage(int pageNo) {
		return WorkItemService.FindByName(name, pageNo);
	}
}
