/*
 * Exercises MainUI: switching among the four tabs flips the ViewFlipper and swaps the tabs' top
 * icons, back opens a confirm dialog, and the ad slot receives a banner.
 */
package com.dorrolia.imusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.aldaza.widget.ImageTextButton;
import com.baidu.appx.BDBannerAd;
import com.dorrolia.imusic.activity.MainUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class MainUITest extends AppTest {

	/**
	 * settle runs any tasks that setup started, before the assertions.
	 */
	private MainUI start() {
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		settle();
		return main;
	}

	/**
	 * Gives the resource entry names of the four tabs' top drawables in tab order,
	 * space-separated, for the comparisons below.
	 */
	private String icons(MainUI main) {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] { R.id.tuijian, R.id.types, R.id.sousuo, R.id.downfile }) {
			ImageTextButton tab = main.findViewById(id);
			s.append(main.getResources().getResourceEntryName(
					shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId())).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void tabsShowTheirPages() {
		MainUI main = start();
		ViewFlipper pages = main.findViewById(R.id.fliper);
		assertEquals(0, pages.getDisplayedChild());
		// Only the shown tab's icon ends in 1; the other icons end in 2.
		assertEquals("tj1 lx2 ss2 xz2", icons(main));
		main.findViewById(R.id.types).performClick();
		assertEquals(1, pages.getDisplayedChild());
		assertEquals("tj2 lx1 ss2 xz2", icons(main));
		main.findViewById(R.id.sousuo).performClick();
		assertEquals(2, pages.getDisplayedChild());
		assertEquals("tj2 lx2 ss1 xz2", icons(main));
		main.findViewById(R.id.downfile).performClick();
		assertEquals(3, pages.getDisplayedChild());
		assertEquals("tj2 lx2 ss2 xz1", icons(main));
		// Switching tabs must leave every page's activity alive, hidden pages included.
		for (int i = 0; i < 4; i++) {
			// Each flipper child is taken to be a page's window, whose content's first child has
			// that page's activity as its context.
			ViewGroup page = pages.getChildAt(i).findViewById(android.R.id.content);
			assertFalse(((Activity) page.getChildAt(0).getContext()).isDestroyed());
		}
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainUI main = start();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A back press alone must leave MainUI running.
		settle();
		assertFalse(main.isFinishing());
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.true_calce), shadowOf(dialog).getTitle());
		// The neutral button starts a market intent for this package.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		Intent store = started(main);
		assertEquals("market://details?id=com.dorrolia.imusic", store.getDataString());
		// The positive button both finishes MainUI and kills the process.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void bannerFillsTheAdSlot() {
		MainUI main = start();
		ViewGroup slot = main.findViewById(R.id.appx);
		assertTrue(slot.getChildAt(0) instanceof BDBannerAd);
	}
}
