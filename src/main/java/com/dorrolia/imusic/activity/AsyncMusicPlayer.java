/*
 * Adds server stepping to LocalMusicPlayer: onCreate rewrites the name extra before the parent's
 * setup, starts a LoadTask only for a file not yet kept, and wires prev and next to step. Each
 * LoadTask downloads when needed, then swaps in the new neighbours, name and path.
 */
package com.dorrolia.imusic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.aldaza.content.content;
import com.aldaza.doamin.WorkItem;
import com.aldaza.service.WorkItemService;
import com.dorrolia.imusic.R;

import java.io.File;
import java.io.IOException;

/**
 * Plays a ringtone of the server on LocalMusicPlayer's screen. The launching Intent carries its
 * "name", "fileurl" and the ids of its neighbours, "preid" and "nextid". The ringtone is kept as
 * content.SAVEDIR + name + ".mp3" and played from there; a kept one is played without the network.
 */
public class AsyncMusicPlayer extends LocalMusicPlayer {

	/**
	 * Neighbour ids of the ringtone now loaded; 0 marks that end of the category.
	 */
	private int preid;
	private int nextid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String title = intent.getStringExtra("name");
		// LocalMusicPlayer plays and sets content.SAVEDIR + name: the kept file.
		intent.putExtra("name", title + ".mp3");
		super.onCreate(savedInstanceState);
		preid = intent.getIntExtra("preid", 0);
		nextid = intent.getIntExtra("nextid", 0);
		// A kept file needs no task, so it opens offline; otherwise a WorkItem is built from the
		// extras, with its id unused.
		if (!new File(content.SAVEDIR + name).exists()) {
			new LoadTask().execute(new WorkItem(0, title, intent.getStringExtra("fileurl"),
					preid, nextid));
		}
		findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				step(preid, "已到第一首铃声");
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				step(nextid, "已到最后一首铃声");
			}
		});
	}

	private void step(int id, String end) {
		// 0 is the end marker, so only the toast shows and nothing loads.
		if (id == 0) {
			Toast.makeText(this, end, Toast.LENGTH_SHORT).show();
		} else {
			new LoadTask().execute(id);
		}
	}

	/**
	 * Gets a ringtone, given as a WorkItem or by its id, keeps its file if not yet kept, then plays
	 * it. Nothing changes when the server can't be reached, and nothing plays once the screen is
	 * gone.
	 */
	private class LoadTask extends AsyncTask<Object, Void, WorkItem> {

		@Override
		protected WorkItem doInBackground(Object... params) {
			// onCreate passes a WorkItem; step passes an id, which FindById looks up and which
			// gives null when the lookup fails or finds nothing.
			WorkItem item = params[0] instanceof WorkItem ? (WorkItem) params[0]
					: WorkItemService.FindById((Integer) params[0]);
			if (item == null) {
				return null;
			}
			File file = new File(content.SAVEDIR + item.getName() + ".mp3");
			try {
				// A kept file is reused, so stepping back to it costs only the id lookup.
				if (!file.exists()) {
					WorkItemService.download(item.getFileurl(), file);
				}
				return item;
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(WorkItem item) {
			if (item != null && !isDestroyed()) {
				// These updates run only after the file exists, so setPath is never given an
				// unwritten path.
				preid = item.getPrevious();
				nextid = item.getNext();
				name = item.getName() + ".mp3";
				setPath(content.SAVEDIR + name);
				titleTextView.setText(name);
			}
		}
	}
}
