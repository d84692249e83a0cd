/*
 * Checks category browsing end to end through TypeUI, MusicListUI and the pageable adapter,
 * against files served per category.
 */
package com.dorrolia.imusic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.doamin.WorkItem;
import com.dorrolia.imusic.activity.MusicListUI;
import com.dorrolia.imusic.activity.TypeUI;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends AppTest {

	private MusicListUI open(Intent intent) {
		MusicListUI list = Robolectric.buildActivity(MusicListUI.class, intent).setup().get();
		settle();
		return list;
	}

	@Test
	public void categoryPagesItsRingtones() throws Exception {
		// Twelve ringtones in category 2 make one full page of 10 and a last page of 2.
		for (int i = 10; i < 22; i++) {
			serve(2, "流行" + i);
		}
		serve(1, "搞怪");
		TypeUI types = Robolectric.buildActivity(TypeUI.class).setup().get();
		tap((GridView) screen(types), "流行铃声");
		MusicListUI list = open(started(types));
		assertEquals("流行铃声", ((TextView) list.findViewById(R.id.typetitle)).getText());
		ListView rows = list.findViewById(R.id.listviewi);
		assertEquals(10, rows.getCount());
		// Selecting row 9 puts the last row on screen, which asks for page 2.
		rows.setSelection(9);
		settle();
		assertEquals(12, rows.getCount());
		WorkItem last = (WorkItem) rows.getAdapter().getItem(11);
		assertEquals("流行21", last.getName());
		// The category's last item has no next neighbour.
		assertEquals(0, last.getNext());
		// after the last page nothing more is asked for
		serve(2, "流行99");
		rows.setSelection(11);
		settle();
		assertEquals(12, rows.getCount());
	}

	@Test
	public void emptyOrUnreachableCategoryListsNothing() {
		MusicListUI list = open(new Intent().putExtra("type", 5));
		ListView rows = list.findViewById(R.id.listviewi);
		assertEquals(0, rows.getCount());
		// With the server stopped, getPage returns null, which ends the list with no rows.
		server.stop(0);
		list = open(new Intent().putExtra("type", 2));
		rows = list.findViewById(R.id.listviewi);
		assertEquals(0, rows.getCount());
	}
}
