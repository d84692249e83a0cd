/*
 * Builds a three-column GridView in code with one ButtonsAdapter as data and click handler;
 * BrowseTest shows that tapping a category there starts MusicListUI.
 */
package com.dorrolia.imusic.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.aldaza.adapter.ButtonsAdapter;

/**
 * Page 1 of MainUI: the ringtone categories in a grid.
 */
public class TypeUI extends BugActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		ButtonsAdapter adapter = new ButtonsAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		setContentView(grid);
	}
}
