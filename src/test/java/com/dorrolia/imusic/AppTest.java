/*
 * Base for the app's Robolectric tests: each test gets a paused AsyncTask executor,
 * content.SAVEDIR and content.SERVER pointed at fresh temp folders and a local server, and media
 * info for saved files only. settle then drives the paused tasks, while the helpers serve files
 * and find, tap or read views.
 */
package com.dorrolia.imusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aldaza.content.content;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import ringtone.RingtoneServer;

/**
 * Each test gets its own ringtone server stand-in on an empty folder and an empty SAVEDIR, whose
 * files the phone plays as 185 s long.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File served;
	protected HttpServer server;
	/**
	 * Background work waits here until settle runs it, so each test chooses when its AsyncTasks
	 * progress.
	 */
	private PausedExecutorService background = new PausedExecutorService();

	@Before
	public void startServer() throws IOException {
		ShadowPausedAsyncTask.overrideExecutor(background);
		served = folder.newFolder("served");
		File saved = folder.newFolder("saved");
		content.SAVEDIR = saved.getPath() + File.separator;
		// Only files in the saved folder get media info, 185000 ms long, which the player shows as
		// 3:05.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (File file : saved.listFiles()) {
				if (source.equals(DataSource.toDataSource(file.getPath()))) {
					return new ShadowMediaPlayer.MediaInfo(185000, 0);
				}
			}
			return null;
		});
		// The port is read back from the server, so SERVER matches whatever port it got.
		server = RingtoneServer.start(served, 0);
		content.SERVER = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Puts a ringtone of this category on the server. */
	protected File serve(int type, String name) throws IOException {
		// The category number is the folder name: serve(2, "x") writes 2/x.mp3 holding the UTF-8
		// bytes of x.
		File file = new File(served, type + "/" + name + ".mp3");
		file.getParentFile().mkdirs();
		return Files.write(file.toPath(), name.getBytes("UTF-8")).toFile();
	}

	/** Runs the background tasks and the UI thread until nothing is left. */
	protected void settle() {
		// Idling the main looper can queue new tasks, and running tasks can post results, so the
		// loop repeats until a pass runs no background work.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** Taps the row of a list or grid that shows text. */
	protected void tap(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
				// The adapter position is the first visible position plus the child index, since
				// the children cover only the rows on screen.
				list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The view an activity set as its content. */
	@SuppressWarnings("unchecked")
	protected static <V extends View> V screen(Activity activity) {
		// android.R.id.content is the frame that holds setContentView's view, so child 0 is the
		// activity's own root.
		return (V) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected static Intent started(Activity activity) {
		// Pops the next recorded started intent, or null when none was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The texts of the rows a list shows. */
	protected static String rows(ViewGroup list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Children that are not text views are skipped; each text ends with ';', so split
			// gives back the row names.
			if (list.getChildAt(i) instanceof TextView) {
				s.append(((TextView) list.getChildAt(i)).getText()).append(';');
			}
		}
		return s.toString();
	}
}
