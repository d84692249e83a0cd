/*
 * Hosts four child activities as pages of a ViewFlipper inside an ActivityGroup and switches
 * between them with four icon buttons. show() picks the slide direction by comparing the new page
 * index with the previous one, highlights the matching button and displays the page. The back key
 * is caught in dispatchKeyEvent and opens an exit dialog with quit, rate and cancel choices, and
 * usage statistics are reported on resume and pause.
 */
package com.dorrolia.imusic.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.baidu.mobstat.StatService;
import com.aldaza.ad_client.util.Utils;
import com.aldaza.widget.ImageTextButton;
import com.by.update.UmsAgent;
import com.dorrolia.imusic.R;

import java.util.Timer;

public class MainUI extends ActivityGroup {
	private ImageTextButton tuijian;
	private ImageTextButton sousuo;
	private ImageTextButton types;
	private ImageTextButton downfile;
	private LocalActivityManager m_ActivityManager;
	private ViewFlipper m_ViewFlipper;
	Timer timer;
	/**
	 * Starts at -1 so that the first show(0) is never skipped as "already shown".
	 */
	private int oldid = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		UmsAgent.update(this);
		tuijian = (ImageTextButton) findViewById(R.id.tuijian);
		sousuo = (ImageTextButton) findViewById(R.id.sousuo);
		types = (ImageTextButton) findViewById(R.id.types);
		downfile = (ImageTextButton) findViewById(R.id.downfile);
		m_ViewFlipper = (ViewFlipper) findViewById(R.id.fliper);
		m_ActivityManager = getLocalActivityManager();

		// Each page is the child activity's decor view. The add order fixes the index that show()
		// uses. Each child needs its own id: starting another under the same id destroys the first.
		m_ViewFlipper.addView(m_ActivityManager.startActivity("GoodsUI", new Intent(
				this, GoodsUI.class)).getDecorView(), 0);
		m_ViewFlipper.addView(m_ActivityManager.startActivity("TypeUI", new Intent(
				this, TypeUI.class)).getDecorView(), 1);
		m_ViewFlipper.addView(m_ActivityManager.startActivity("SearchUI", new Intent(
				this, SearchUI.class)).getDecorView(), 2);
		m_ViewFlipper.addView(m_ActivityManager.startActivity("DownsUI", new Intent(
				this, DownsUI.class)).getDecorView(), 3);

		show(0);
		BindListener();
		m_ViewFlipper.setFocusable(true);
		UmsAgent.update(this);
		new Utils.getBanner().execute(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The buttons map to page indices by the add order: tuijian to 0 (GoodsUI), types to 1
	 * (TypeUI), sousuo to 2 (SearchUI) and downfile to 3 (DownsUI).
	 */
	public void BindListener() {
		tuijian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainUI.this.show(0);
			}
		});
		sousuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainUI.this.show(2);
			}
		});
		types.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainUI.this.show(1);
			}
		});
		downfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainUI.this.show(3);
			}
		});
	}

	/**
	 * Offsets are fractions of the parent's width: +1.0 starts one full width to the right, and
	 * 0.0 is the resting place. Each of the four animations lasts 500 ms and speeds up as it goes.
	 */
	public Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	public Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * Asking for the page already shown does nothing, not even an animation.
	 */
	private void show(int child) {
		if (oldid != child) {
			// Moving to a higher index slides the new page in from the left and the old one out to
			// the right, e.g. 0 to 3. Moving down, e.g. 3 to 1, goes the other way; the first call
			// goes from -1 to 0, so it counts as moving up.
			if (oldid < child) {
				m_ViewFlipper.setInAnimation(inFromLeftAnimation());
				m_ViewFlipper.setOutAnimation(outToRightAnimation());
			} else {
				m_ViewFlipper.setInAnimation(inFromRightAnimation());
				m_ViewFlipper.setOutAnimation(outToLeftAnimation());
			}
			// This is recorded before the switch, so an index outside 0 to 3 is still stored while
			// the displayed page stays as it was.
			oldid = child;
			switch (child) {
			case 0:
				// Each button has two drawables: the chosen page's button gets its "1" variant,
				// and every other button gets its "2" variant.
				tuijian.setIcon(R.drawable.tj1);
				sousuo.setIcon(R.drawable.ss2);
				types.setIcon(R.drawable.lx2);
				downfile.setIcon(R.drawable.xz2);
				m_ViewFlipper.setDisplayedChild(0);
				break;
			case 1:
				tuijian.setIcon(R.drawable.tj2);
				sousuo.setIcon(R.drawable.ss2);
				types.setIcon(R.drawable.lx1);
				downfile.setIcon(R.drawable.xz2);
				m_ViewFlipper.setDisplayedChild(1);
				break;
			case 2:
				tuijian.setIcon(R.drawable.tj2);
				sousuo.setIcon(R.drawable.ss1);
				types.setIcon(R.drawable.lx2);
				downfile.setIcon(R.drawable.xz2);
				m_ViewFlipper.setDisplayedChild(2);
				break;
			case 3:
				tuijian.setIcon(R.drawable.tj2);
				sousuo.setIcon(R.drawable.ss2);
				types.setIcon(R.drawable.lx2);
				downfile.setIcon(R.drawable.xz1);
				m_ViewFlipper.setDisplayedChild(3);
				break;
			default:

				break;
			}
		}

	}

	/**
	 * Back opens the dialog once, when pressed, and goes no further: passed on, it showed the
	 * dialog again on the release and finished the activity.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				ShowMessageDialog();
			}
			// Both the press and the release of back are consumed, so the dialog opens once per
			// press.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ShowMessageDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void ShowMessageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.true_calce);
		builder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainUI.this.finish();
						android.os.Process
								.killProcess(android.os.Process.myPid());
					}
				});
		builder.setNeutralButton("评价", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});
		builder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause, so the statistics service can time each
		// visit.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		if (timer != null) {
			timer.cancel();
		}
	}
}
