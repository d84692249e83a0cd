/*
 * Keeps the loaded items, the page count and two flags that gate loading; loadNextPage, onScroll
 * and PageTask's result cycle on the UI thread, with only getPage in the background. For later
 * pages to load, the adapter must be registered as the list's scroll listener; subclasses supply
 * getView.
 */
package com.aldaza.page;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads its items a page at a time through a DataLoaderHandler: the first page
 * when made, the next when the list is scrolled to its end. The loading view is the list's footer
 * while a page loads. No page is asked for after the last one, or after one that failed.
 */
public abstract class AbstractPageableAdapter<T> extends BaseAdapter implements
		AbsListView.OnScrollListener {

	private ListView listView;
	private Context context;
	private View loadingView;
	private DataLoaderHandler<T> handler;
	private List<T> items = new ArrayList<T>();
	/**
	 * Pages received so far; requests ask for pageNo + 1, so the first one asks for page 1.
	 */
	private int pageNo;
	/**
	 * Set while a PageTask runs, so further scroll callbacks start no second request.
	 */
	private boolean loading;
	private boolean finished;

	public AbstractPageableAdapter(ListView listView, Context context,
			int loadingViewResourceId, DataLoaderHandler<T> handler) {
		this.listView = listView;
		this.context = context;
		this.handler = handler;
		loadingView = LayoutInflater.from(context).inflate(loadingViewResourceId, null);
		loadNextPage();
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True whenever the last row is visible, often many times per scroll; the two flags make
		// the extra calls return at once.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadNextPage();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private void loadNextPage() {
		if (loading || finished) {
			return;
		}
		loading = true;
		listView.addFooterView(loadingView);
		new PageTask().execute(pageNo + 1);
	}

	private class PageTask extends AsyncTask<Integer, Void, List<T>> {

		@Override
		protected List<T> doInBackground(Integer... params) {
			return handler.getPage(params[0]);
		}

		@Override
		protected void onPostExecute(List<T> result) {
			listView.removeFooterView(loadingView);
			loading = false;
			// With a page size of 10: 10 items leave more to load, 2 items end the list, and null
			// ends it without advancing pageNo.
			finished = result == null || result.size() < handler.getPageSize();
			if (result != null) {
				pageNo++;
				items.addAll(result);
				notifyDataSetChanged();
			}
		}
	}
}
