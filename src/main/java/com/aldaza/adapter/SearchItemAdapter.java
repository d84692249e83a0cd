/*
 * Loads search results for one name in the background and shows them as MusiceItem rows. The
 * constructor inflates a loading view and starts FindByNameTask. The task puts that view in the
 * list footer and calls WorkItemService.FindByName off the UI thread. It then removes the footer
 * and either swaps its results into this adapter and notifies it, or toasts when nothing matched.
 * Row clicks open AsyncMusicPlayer, checking for a saved file when offline as the paged adapters
 * do.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.content.content;
import com.aldaza.doamin.WorkItem;
import com.aldaza.service.WorkItemService;
import com.aldaza.widget.MusiceItem;
import com.dorrolia.imusic.AldazaApplication;
import com.dorrolia.imusic.R;
import com.dorrolia.imusic.activity.AsyncMusicPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private List<MusiceItem> items;
	private ListView mListView;
	private View mLoadingView;
	private Context mContext;
	private String name;

	public List<MusiceItem> getItems() {
		return items;
	}

	public void setItems(List<MusiceItem> items) {
		this.items = items;

	}

	@Override
	public int getCount() {
		// A null list counts as empty here, since setItems accepts any list.
		return items!=null?items.size():0;
	}

	public SearchItemAdapter(ListView lview, Context context, int rid,
			String name) {
		this.mContext = context;
		this.name = name;
		this.mListView = lview;
		items = new ArrayList<MusiceItem>();
		mLoadingView = LayoutInflater.from(mContext).inflate(rid, null);
		FindByNameTask task = new FindByNameTask(lview, mLoadingView, context,
				this);
		// Until the task finishes, items is empty and the list shows only the loading footer.
		task.execute(name);

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Returns the stored view itself; convertView is not used.
		View b = items.get(position);
		if (position % 2 == 0) {
			b.setBackgroundResource(R.drawable.title);
		} else {
			b.setBackgroundResource(R.drawable.title);
		}
		return b;
	}

	long time;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (view instanceof MusiceItem) {
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.showanimationitem);
			view.setAnimation(animation);
			Intent intent = new Intent(mContext, AsyncMusicPlayer.class);
			MusiceItem item = (MusiceItem) view;
			intent.putExtra("name", item.getWorkItem().getName());
			intent.putExtra("fileurl", item.getWorkItem().getFileurl());
			intent.putExtra("nextid", item.getWorkItem().getNext());
			intent.putExtra("preid", item.getWorkItem().getPrevious());
			String files = content.SAVEDIR + item.getWorkItem().getName()
					+ ".mp3";
			File file = new File(files);

			// offline: only play if the ringtone is saved locally
			if (AldazaApplication.getInstance().isonline()) {
				mContext.startActivity(intent);
			} else {
				if (!file.exists()) {
					if (System.currentTimeMillis() - time > 3000) {
						Toast.makeText(mContext, "请检查你的网络,该铃声不存在",
								Toast.LENGTH_SHORT).show();

						time = System.currentTimeMillis();
					}

				} else {
					mContext.startActivity(intent);
				}
			}

		}

	}

	private class FindByNameTask extends AsyncTask<String, Void, List<WorkItem>> {

		private ListView lview;
		private View loadingView;
		Context context;
		SearchItemAdapter adapter;

		private FindByNameTask(ListView lview, View loadingView,
				Context mContext, SearchItemAdapter a) {
			this.lview = lview;
			this.loadingView = loadingView;
			this.context = mContext;
			this.adapter = a;
		}

		@Override
		protected List<WorkItem> doInBackground(String... params) {
			// params[0] is the name given to the constructor. This runs on a worker thread, so it
			// must not touch views.
			return WorkItemService.FindByName(params[0]);
		}

		@Override
		protected void onPreExecute() {
			// show the loading footer while searching
			if (lview.getFooterViewsCount() < 1) {
				// The loading view is added only when the list has no footer yet, so repeated
				// searches do not stack footers.
				lview.addFooterView(loadingView);
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(List<WorkItem> result) {
			try {
				lview.removeFooterView(loadingView);
				// AdapterView.removeAllViews throws UnsupportedOperationException, which the empty
				// catch absorbs. Because removeFooterView runs first, the footer is already gone
				// by then.
				lview.removeAllViews();
			} catch (Exception e) {
			}

			// A null result leaves the adapter unchanged and shows no message.
			if (result != null) {
				
				List<MusiceItem> items = new ArrayList<MusiceItem>();
				for (WorkItem workItem : result) {
					MusiceItem b = new MusiceItem(context, workItem);
					items.add(b);
				}
				// items is never null here. It is empty exactly when the result list was empty,
				// which yields the no-results toast.
				if (items == null || items.size() == 0) {
					Toast.makeText(context, "没有搜索到相关铃声...", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The whole list is replaced, so earlier rows are dropped before
					// notifyDataSetChanged redraws.
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
				}

			}
		}
	}

}
