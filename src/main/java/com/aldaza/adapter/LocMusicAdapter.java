/*
 * Lists the .mp3 files found in content.SAVEDIR when the adapter is built, one LocalMusicItem per
 * file holding its position index and file name. The list is static and exposed through getDatas,
 * so each new adapter replaces what other code reads. A click starts LocalMusicPlayer with the
 * item's index and file name as extras.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.aldaza.content.content;
import com.aldaza.widget.LocalMusicItem;
import com.dorrolia.imusic.R;
import com.dorrolia.imusic.activity.LocalMusicPlayer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class LocMusicAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	Context context;
	private static List<LocalMusicItem> datas;

	public static List<LocalMusicItem> getDatas() {
		return datas;
	}

	public LocMusicAdapter(Context c) {
		context = c;
		datas = new ArrayList<LocalMusicItem>();

		File file = new File(content.SAVEDIR);
		// The suffix test is case-sensitive, so "song.MP3" is skipped. listFiles returns null when
		// SAVEDIR is missing or not a directory; the next check handles that by leaving the list
		// empty.
		File[] files = file.listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".mp3")) {
					return true;
				}
				
				return false;
			}
		});
		if (files!=null) {
			int i = 0;
			for (File file2 : files) {
			    LocalMusicItem temp=new LocalMusicItem(context);
				temp.setIndex(i);
				temp.setText(file2.getName());
				temp.setFileName(file2.getName());
				datas.add(temp);
				// The check runs after the add and before the increment. At i = 101 the item is
				// added and the loop stops, so at most 102 files, indexed 0 to 101, are listed in
				// listFiles order.
				if (i>100) {
					break;
				}
				i++;
			}
		}

	}

	@Override
	public int getCount() {
		return datas.size();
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
		View b = datas.get(position);
		if (position % 2 == 0) {
			b.setBackgroundResource(R.drawable.title);
		} else {
			b.setBackgroundResource(R.drawable.title);
		}
		
		return b;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.showanimationitem);
		view.setAnimation(animation);
		LocalMusicItem item = (LocalMusicItem) view;
		Intent intent = new Intent(context, LocalMusicPlayer.class);
		intent.putExtra("index", item.getIndex());
		intent.putExtra("name", item.getFileName());
		
		context.startActivity(intent);
	}
      
}
