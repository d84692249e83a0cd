/*
 * Search page: each press of the go button reads the text box and builds a new SearchItemAdapter
 * for that query. The new adapter and click listener replace the old ones on the list, so earlier
 * results are dropped. The clear icon empties the text box.
 */
package com.dorrolia.imusic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.aldaza.adapter.SearchItemAdapter;
import com.aldaza.loaderhandler.SearchDataLoaderHandler;
import com.dorrolia.imusic.R;

public class SearchUI extends BugActivity {
	private ListView listView;
	private ImageButton search_go_btn;
	private AutoCompleteTextView input;
	private String name;
	private ImageView iv_x;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_searchs);
		listView = (ListView) findViewById(R.id.muics);
		search_go_btn = (ImageButton) findViewById(R.id.search_go_btn);
		input = (AutoCompleteTextView) findViewById(R.id.input);
		iv_x = (ImageView) findViewById(R.id.img_clear_input);
		iv_x.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the text is cleared; the results shown stay until the next search.
				input.setText("");
			}
		});

		search_go_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				name = input.getText().toString();
				new SearchDataLoaderHandler(name);
				// A new adapter is made on every press instead of reusing the old one, so each
				// query starts from an empty list.
				SearchItemAdapter adapter = new SearchItemAdapter(listView,
						SearchUI.this, R.layout.loading_ctl, name);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(adapter);
				listView.setDividerHeight(0);
			}
		});

	}
}
