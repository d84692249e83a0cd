/*
 * Opens the main screen, finishes its background loading, then prints the texts it shows and saves
 * a drawing of it. The steps must run in that order.
 */
package com.dorrolia.imusic;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrolia.imusic.activity.MainUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * The start: the phone's part only. Launches MainUI under Robolectric, the phone's stand-in, lets
 * it settle, prints the texts the screen shows and saves its picture as target/screen.png. Run by
 * the README's start command, not by the plain test pass.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// AsyncTasks queue on this paused executor and run only at runAll. The looper idle after
		// it then delivers the results they post to the main thread.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		View screen = main.getWindow().getDecorView();
		print(screen);
		// The bitmap takes the decor view's size as laid out by setup. NATIVE graphics mode makes
		// the draw produce real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream throws if target
		// does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}

	/**
	 * Walks the tree depth-first in child order. isShown is false under a hidden ancestor, so a
	 * hidden group's whole subtree prints nothing.
	 */
	private static void print(View view) {
		if (view.isShown() && view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view.isShown() && view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
