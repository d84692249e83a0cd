/*
 * Shows a bare ListView as its whole content and rebuilds its LocMusicAdapter on every resume;
 * that adapter also handles row clicks, so both are replaced together.
 */
package com.dorrolia.imusic.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.aldaza.adapter.LocMusicAdapter;

/**
 * Page 3 of MainUI: the ringtones saved in content.SAVEDIR.
 */
public class DownsUI extends BugActivity {

	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
	}

	/**
	 * Lists the files anew each time, so a ringtone saved meanwhile appears.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LocMusicAdapter adapter = new LocMusicAdapter(this);
		listView.setAdapter(adapter);
		// Set together with the adapter so that clicks always reach the current list.
		listView.setOnItemClickListener(adapter);
	}
}
