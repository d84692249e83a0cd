/*
 * Builds a three-column GridView in code and uses one GoodsAdapter as both its data source and its
 * click handler, so the adapter handles a tapped keyword.
 */
package com.dorrolia.imusic.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.aldaza.adapter.GoodsAdapter;

/**
 * Page 0 of MainUI: the recommended search keywords in a grid.
 */
public class GoodsUI extends BugActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		GoodsAdapter adapter = new GoodsAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		setContentView(grid);
	}
}
