/*
 * Shows search results for the "name" extra, which serves both as the title and as the query
 * passed to SearchItemAdapter. That adapter also handles item clicks, and banner and CP ad tasks
 * start once the list is set up.
 */
package com.dorrolia.imusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.ad_client.util.Utils;
import com.aldaza.adapter.SearchItemAdapter;
import com.dorrolia.imusic.R;

public class SearchListUI extends BugActivity {
	private ListView listView;
	private TextView title;
	private ImageButton bt_finish;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_music_list);
		Intent intent = getIntent();
		String name = intent.getExtras().getString("name");
		listView = (ListView) findViewById(R.id.listviewi);
		title = (TextView) findViewById(R.id.typetitle);
		title.setText(name);
		SearchItemAdapter adapter = new SearchItemAdapter(listView, this,
				R.layout.loading_ctl, name);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setDividerHeight(0);
		new Utils.getBanner().execute(this);
		new Utils.getCP().execute(this);
	}
}
