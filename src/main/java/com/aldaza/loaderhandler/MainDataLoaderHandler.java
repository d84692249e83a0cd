/*
 * Feeds AbstractPageableAdapter a category's ringtones: each getPage becomes a FindByType server
 * request, and the shared PAGE_SIZE lets the adapter treat a shorter page as the last.
 */
package com.aldaza.loaderhandler;

import com.aldaza.doamin.WorkItem;
import com.aldaza.page.DataLoaderHandler;
import com.aldaza.service.WorkItemService;

import java.util.List;

/**
 * The pages of one category's ringtones.
 */
public class MainDataLoaderHandler implements DataLoaderHandler<WorkItem> {

	private int type;

	public MainDataLoaderHandler(int type) {
		this.type = type;
	}

	@Override
	public int getPageSize() {
		return WorkItemService.PAGE_SIZE;
	}

	@Override
	public List<WorkItem> getPage(int pageNo) {
		return WorkItemService.FindByType(type, pageNo);
	}
}
