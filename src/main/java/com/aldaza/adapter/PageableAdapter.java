/*
 * Shows paged WorkItem rows through AbstractPageableAdapter, which is given the list view, loading
 * view resource and data handler. Each getView call wraps the item at that position in a new
 * MusiceItem. A click opens AsyncMusicPlayer with the item's name, file URL and next and previous
 * ids. When the application reports offline, it opens only if the ringtone is saved as SAVEDIR +
 * name + ".mp3"; otherwise a throttled toast is shown.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.content.content;
import com.aldaza.doamin.WorkItem;
import com.aldaza.page.AbstractPageableAdapter;
import com.aldaza.page.DataLoaderHandler;
import com.aldaza.widget.MusiceItem;
import com.dorrolia.imusic.AldazaApplication;
import com.dorrolia.imusic.R;
import com.dorrolia.imusic.activity.AsyncMusicPlayer;

import java.io.File;

public class PageableAdapter extends AbstractPageableAdapter<WorkItem> implements
		AdapterView.OnItemClickListener {

	private int WorkItemId;

	public int getWorkItemId() {
		return WorkItemId;
	}

	public void setWorkItemId(int index) {
		this.WorkItemId = index;
	}

	public PageableAdapter(ListView listView, Context context,
			int loadingViewResourceId, DataLoaderHandler<WorkItem> handler) {
		super(listView, context, loadingViewResourceId, handler);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkItem workItem = (WorkItem) getItem(position);
		MusiceItem b = new MusiceItem(this.getContext(), workItem);
		if (position % 2 == 0) {
			b.setBackgroundResource(R.drawable.title);
		} else {
			b.setBackgroundResource(R.drawable.title);
		}
		return b;
	}

	/**
	 * Time of the last offline toast. It starts at 0, so the first missing-file tap always shows
	 * the toast.
	 */
	long time;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Clicks on any view that is not a MusiceItem are ignored.
		if (view instanceof MusiceItem) {
			Animation animation = AnimationUtils.loadAnimation(this.getContext(),
					R.anim.showanimationitem);
			view.setAnimation(animation);
			Intent intent = new Intent(this.getContext(), AsyncMusicPlayer.class);
			MusiceItem item = (MusiceItem) view;
			intent.putExtra("name", item.getWorkItem().getName());
			intent.putExtra("fileurl", item.getWorkItem().getFileurl());
			intent.putExtra("nextid", item.getWorkItem().getNext());
			intent.putExtra("preid", item.getWorkItem().getPrevious());
			String files=content.SAVEDIR+item.getWorkItem().getName()+".mp3";
			File file=new File(files);
			
			// offline: only play if the ringtone is saved locally
			if (AldazaApplication.getInstance().isonline()) {
				this.getContext().startActivity(intent);
			}else
			{
				if (!file.exists()) {
					// Throttles the toast to one per 3000 ms: after a toast at 10000, a tap at
					// 12000 is silent and one at 13500 shows it again.
					if (System.currentTimeMillis()-time>3000) {
						Toast.makeText(this.getContext(), "请检查你的网络,该铃声不存在",
								Toast.LENGTH_SHORT).show();

						time=System.currentTimeMillis();
					}
					
				}else
				{
					this.getContext().startActivity(intent);
				}
			}
			
		}

	}
}
