/*
 * Checks that the ringtone search lists the served names holding a keyword, reached three ways: by
 * tapping a keyword on GoodsUI and opening the SearchListUI it starts, by typing into SearchUI,
 * and by giving SearchUI's list a SearchAdapter directly. Rows are compared as names each followed
 * by a semicolon.
 */
package com.dorrolia.imusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.adapter.SearchAdapter;
import com.aldaza.loaderhandler.SearchDataLoaderHandler;
import com.dorrolia.imusic.activity.GoodsUI;
import com.dorrolia.imusic.activity.SearchListUI;
import com.dorrolia.imusic.activity.SearchUI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	/**
	 * Runs before each test. Two of these names hold 周星驰 and one holds 卡农, and every expected row
	 * list below depends on that.
	 */
	@Before
	public void serveSome() throws Exception {
		serve(1, "周星驰大话西游");
		serve(3, "唐伯虎周星驰");
		serve(2, "卡农");
	}

	@Test
	public void keywordListsItsMatches() {
		GoodsUI goods = Robolectric.buildActivity(GoodsUI.class).setup().get();
		tap((GridView) screen(goods), "周星驰");
		Intent intent = started(goods);
		SearchListUI found = Robolectric.buildActivity(SearchListUI.class, intent).setup().get();
		settle();
		assertEquals("周星驰", ((TextView) found.findViewById(R.id.typetitle)).getText());
		assertEquals("周星驰大话西游;唐伯虎周星驰;", rows((ListView) found.findViewById(R.id.listviewi)));
		// Matches were found, so no toast may have been shown.
		assertNull(ShadowToast.getTextOfLatestToast());

		// putExtra changes the same intent, so this second screen searches a keyword that no
		// served name holds and must toast the empty result.
		Robolectric.buildActivity(SearchListUI.class, intent.putExtra("name", "没有")).setup();
		settle();
		assertEquals("没有搜索到相关铃声...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typedTextListsItsMatches() {
		SearchUI search = Robolectric.buildActivity(SearchUI.class).setup().get();
		TextView input = search.findViewById(R.id.input);
		ListView list = search.findViewById(R.id.muics);
		input.setText("卡农");
		search.findViewById(R.id.search_go_btn).performClick();
		settle();
		assertEquals("卡农;", rows(list));
		// The second search on the same screen must replace the 卡农 row, not add to it.
		input.setText("周星驰");
		search.findViewById(R.id.search_go_btn).performClick();
		settle();
		assertEquals("周星驰大话西游;唐伯虎周星驰;", rows(list));
		search.findViewById(R.id.img_clear_input).performClick();
		assertEquals("", input.getText().toString());
	}

	@Test
	public void pagedSearchListsItsMatches() {
		SearchUI search = Robolectric.buildActivity(SearchUI.class).setup().get();
		ListView list = search.findViewById(R.id.muics);
		// Sets the adapter by hand with a loader fixed on 周星驰, so its rows arrive without the
		// input field or the go button.
		list.setAdapter(new SearchAdapter(list, search, R.layout.loading_ctl,
				new SearchDataLoaderHandler("周星驰")));
		settle();
		assertEquals("周星驰大话西游;唐伯虎周星驰;", rows(list));
	}
}
