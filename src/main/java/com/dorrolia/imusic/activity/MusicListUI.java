/*
 * Shows a paged list of tracks for the category given by the "type" extra. The type chooses both
 * the title text from Messages and the MainDataLoaderHandler that loads the data. One
 * PageableAdapter serves the list as its adapter, item-click listener and scroll listener, and it
 * uses the loading_ctl layout.
 */
package com.dorrolia.imusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.ad_client.util.Utils;
import com.aldaza.adapter.PageableAdapter;
import com.aldaza.loaderhandler.MainDataLoaderHandler;
import com.aldaza.utils.Messages;
import com.dorrolia.imusic.R;

public class MusicListUI extends BugActivity {

	private ListView listView;
	private TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_music_list);
		Intent intent = getIntent();
		// Throws if the intent carries no extras, because getExtras() then returns null.
		int type = intent.getExtras().getInt("type");
		listView = (ListView) findViewById(R.id.listviewi);
		title = (TextView) findViewById(R.id.typetitle);
		title.setText(Messages.getMessage(type));
		MainDataLoaderHandler handler = new MainDataLoaderHandler(type);
		PageableAdapter adapter = new PageableAdapter(listView,
				MusicListUI.this, R.layout.loading_ctl, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnScrollListener(adapter);
		listView.setDividerHeight(0);
		new Utils.getBanner().execute(this);
		new Utils.getCP().execute(this);
	}
}
