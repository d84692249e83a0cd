/*
 * Covers both players: LocalMusicPlayer over saved files reached from DownsUI, and
 * AsyncMusicPlayer over served ones reached from MusicListUI. The tests cover play, pause,
 * stepping with its end toasts, setting sounds, release on close or recreate, keeping downloads
 * and offline opening. Private player state is read by reflection.
 */
package com.dorrolia.imusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.content.content;
import com.dorrolia.imusic.activity.AsyncMusicPlayer;
import com.dorrolia.imusic.activity.DownsUI;
import com.dorrolia.imusic.activity.LocalMusicPlayer;
import com.dorrolia.imusic.activity.MusicListUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class PlayerTest extends AppTest {

	/**
	 * Reads a private field declared on LocalMusicPlayer, so it also works on an AsyncMusicPlayer,
	 * which inherits it.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T field(LocalMusicPlayer player, String name) throws Exception {
		Field field = LocalMusicPlayer.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(player);
	}

	private static MediaPlayer playing(LocalMusicPlayer player) throws Exception {
		return field(player, "myMediaPlayer");
	}

	/** Whether the elapsed time is still refreshed every second. */
	private static boolean refreshing(LocalMusicPlayer player) throws Exception {
		return PlayerTest.<Handler>field(player, "myHandler").hasMessages(1);
	}

	private static String title(LocalMusicPlayer player) {
		return ((TextView) player.findViewById(R.id.titleTextView)).getText().toString();
	}

	/**
	 * settle after the click lets any load task it started finish before the assertions.
	 */
	private void click(LocalMusicPlayer player, int id) {
		player.findViewById(id).performClick();
		settle();
	}

	private File save(String name) throws Exception {
		// Writes a small file straight into SAVEDIR, bypassing the server, as if it had already
		// been downloaded.
		return Files.write(new File(content.SAVEDIR + name).toPath(), name.getBytes()).toFile();
	}

	private <T extends LocalMusicPlayer> T open(Class<T> player, Intent intent) {
		T opened = Robolectric.buildActivity(player, intent).setup().get();
		settle();
		return opened;
	}

	/**
	 * Opens MusicListUI on category 2 and settles, so its first page of rows is shown.
	 */
	private ListView category2() {
		MusicListUI list = Robolectric.buildActivity(MusicListUI.class,
				new Intent().putExtra("type", 2)).setup().get();
		settle();
		return list.findViewById(R.id.listviewi);
	}

	@Test
	public void savedRingtonesPlayAndStep() throws Exception {
		save("a.mp3");
		save("b.mp3");
		save("c.mp3");
		// The text file checks that only the three .mp3 files are listed.
		save("notes.txt");
		DownsUI downs = Robolectric.buildActivity(DownsUI.class).setup().get();
		ListView list = screen(downs);
		assertEquals(3, list.getCount());
		// Row order comes from the adapter, not from the save order, so the checks below compare
		// against these names.
		String[] names = rows(list).split(";");
		list.performItemClick(list.getChildAt(0), 0, 0);
		LocalMusicPlayer player = open(LocalMusicPlayer.class, started(downs));
		assertEquals(names[0], title(player));
		assertTrue(playing(player).isPlaying());
		// 185 s from AppTest's media info shows as 3:05.
		assertEquals("3:05", ((TextView) player.findViewById(R.id.totaltime)).getText());
		// The pause button toggles: the first click pauses and the second resumes.
		click(player, R.id.pause);
		assertFalse(playing(player).isPlaying());
		click(player, R.id.pause);
		assertTrue(playing(player).isPlaying());

		// From the first row, prev has nowhere to go and only shows the first-end toast.
		click(player, R.id.prev);
		assertEquals("已到第一首铃声", ShadowToast.getTextOfLatestToast());
		// Two nexts from row 0 reach row 2, the last saved one.
		click(player, R.id.next);
		click(player, R.id.next);
		assertEquals(names[2], title(player));
		assertTrue(playing(player).isPlaying());
		click(player, R.id.next);
		assertEquals("已到最后一首铃声", ShadowToast.getTextOfLatestToast());
		click(player, R.id.prev);
		assertEquals(names[1], title(player));

		// imageButton1 closes the screen: the player must be released, the refresh must stop and
		// the screen must finish.
		click(player, R.id.imageButton1);
		assertNull(playing(player));
		assertFalse(refreshing(player));
		assertTrue(player.isFinishing());
	}

	/**
	 * Recreation builds a new activity; the old media player must reach END and stop its refresh
	 * while the new one plays.
	 */
	@Test
	public void recreatedPlayerReleasesTheOldOne() throws Exception {
		save("a.mp3");
		ActivityController<LocalMusicPlayer> shown = Robolectric.buildActivity(LocalMusicPlayer.class,
				new Intent().putExtra("name", "a.mp3").putExtra("index", 0)).setup();
		LocalMusicPlayer old = shown.get();
		MediaPlayer first = playing(old);
		shown.recreate();
		settle();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertFalse(refreshing(old));
		assertTrue(playing(shown.get()).isPlaying());
	}

	@Test
	public void submitSetsTheChosenSoundsAndBackReleases() throws Exception {
		save("a.mp3");
		LocalMusicPlayer player = open(LocalMusicPlayer.class,
				new Intent().putExtra("name", "a.mp3").putExtra("index", 0));
		// Only alarms is clicked, yet the ringtone default is expected as well, while notification
		// stays unset.
		click(player, R.id.alarmsButton);
		click(player, R.id.summitButton);
		Context context = RuntimeEnvironment.getApplication();
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM));
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));

		// Back must release the player and finish, like the close button.
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(playing(player));
		assertTrue(player.isFinishing());
	}

	@Test
	public void serverRingtonePlaysIsKeptAndSteps() throws Exception {
		// The test expects 卡农 to list first, with 钢琴 as its next neighbour.
		File canon = serve(2, "卡农");
		serve(2, "钢琴");
		// DownsUI stays open, empty, so that a later resume can be checked to list the downloads.
		ActivityController<DownsUI> downs = Robolectric.buildActivity(DownsUI.class).setup();
		ListView saved = screen(downs.get());
		assertEquals(0, saved.getCount());
		ListView rows = category2();
		tap(rows, "卡农");
		AsyncMusicPlayer player = open(AsyncMusicPlayer.class, started((Activity) rows.getContext()));
		// Opening the row downloads the served bytes unchanged into SAVEDIR as name.mp3.
		assertArrayEquals(Files.readAllBytes(canon.toPath()),
				Files.readAllBytes(new File(content.SAVEDIR + "卡农.mp3").toPath()));
		assertEquals("卡农.mp3", title(player));
		assertTrue(playing(player).isPlaying());

		// next fetches the neighbour by id and downloads it before playing.
		click(player, R.id.next);
		assertEquals("钢琴.mp3", title(player));
		assertTrue(playing(player).isPlaying());
		click(player, R.id.next);
		assertEquals("已到最后一首铃声", ShadowToast.getTextOfLatestToast());
		// prev returns to the first ringtone, whose previous id is 0.
		click(player, R.id.prev);
		assertEquals("卡农.mp3", title(player));
		click(player, R.id.prev);
		assertEquals("已到第一首铃声", ShadowToast.getTextOfLatestToast());

		// Pause then resume makes DownsUI build a new adapter, which now finds both downloads.
		downs.pause().resume();
		assertEquals(2, saved.getCount());
	}

	@Test
	public void offlineOnlySavedRingtonesOpen() throws Exception {
		// Both are served so the list has rows, but only one is saved before going offline.
		serve(2, "卡农");
		serve(2, "钢琴");
		ListView rows = category2();
		Activity list = (Activity) rows.getContext();
		save("卡农.mp3");
		// Stopping the server and reporting a disconnected network make the list treat unsaved
		// rows as unavailable.
		server.stop(0);
		ConnectivityManager manager = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));

		// The second tap falls inside the wait after a toast, so only one toast shows; after
		// sleeping past that wait, a tap toasts again.
		tap(rows, "钢琴");
		tap(rows, "钢琴");
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("请检查你的网络,该铃声不存在", ShadowToast.getTextOfLatestToast());
		Thread.sleep(3100);
		tap(rows, "钢琴");
		assertEquals(2, ShadowToast.shownToastCount());
		// No unsaved row starts a player while offline.
		assertNull(started(list));

		// The saved row still opens and plays, since AsyncMusicPlayer starts no task for a kept
		// file.
		tap(rows, "卡农");
		AsyncMusicPlayer player = open(AsyncMusicPlayer.class, started(list));
		assertEquals("卡农.mp3", title(player));
		assertTrue(playing(player).isPlaying());
	}
}
