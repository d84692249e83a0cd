/*
 * Plays one local audio file, lets the user step to the previous or next file in the list that
 * LocMusicAdapter.getDatas() holds, and applies the current file as ringtone, notification or
 * alarm according to three toggles. onCreate binds the views, wires the listeners, reads the
 * "name" and "index" extras, creates the handler in init() and then opens the file with setPath().
 * setPath() releases any old player and prepares a new one, and the prepared listener starts
 * playback and a one-second refresh loop on myHandler. releasePlayer() stops that loop and frees
 * the player; the finish button, the back key and onDestroy all call it.
 */
package com.dorrolia.imusic.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.aldaza.ad_client.util.Utils;
import com.aldaza.adapter.LocMusicAdapter;
import com.aldaza.content.content;
import com.aldaza.doamin.CheckWork;
import com.aldaza.utils.MusicUtils;
import com.aldaza.widget.LocalMusicItem;
import com.dorrolia.imusic.R;

import java.io.File;

public class LocalMusicPlayer extends BugActivity {

	ToggleButton ringtonesButton;
	ToggleButton notificationsButton;
	ToggleButton alarmsButton;
	TextView titleTextView;
	ImageButton mPauseButton;
	private Button summitButton;
	private ImageButton prev;
	private ImageButton next;
	/**
	 * Holds the three toggle states, which the submit button passes to MusicUtils.setMyRingtone1.
	 */
	CheckWork checked = new CheckWork();
	private Uri uri;
	private MediaPlayer myMediaPlayer;
	/**
	 * Last non-zero playback position in milliseconds; both the elapsed-time text and the seek bar
	 * are drawn from it.
	 */
	private int curPosition;
	private TextView currenttime;
	private TextView totaltime;
	private SeekBar progress;
	String name;
	private ImageButton bt_finish;
	private Handler myHandler;
	/**
	 * Position of the current file in LocMusicAdapter.getDatas(); prev and next move it by one and
	 * undo the move if the step fails.
	 */
	private int index;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_audioplay_local);
		bindViews();
		// Each toggle writes its new state into checked, so the submit button reads the latest
		// choices without querying the views.
		ringtonesButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checked.setIsringtones(isChecked);
					}

				});
		notificationsButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checked.setIsnotifications(isChecked);
					}

				});
		alarmsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				checked.setIsalarms(isChecked);
			}

		});
		summitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The path is rebuilt from name on each click, so after prev or next it targets
				// the file now shown.
				String file = content.SAVEDIR + name;
				File f1 = new File(file);
				MusicUtils.setMyRingtone1(LocalMusicPlayer.this, f1, checked);

				return;

			}

		});
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The index moves first and the list is read after. If anything in the step
					// throws, for example reading before the start of the list (index 0 becomes
					// -1), the catch restores the index and shows the first-track toast.
					index--;
					LocalMusicItem item = LocMusicAdapter.getDatas().get(index);
					name = item.getFileName();
					String file = content.SAVEDIR + name;
					setPath(file);
					titleTextView.setText(name);
				} catch (Exception e) {
					index++;
					Toast.makeText(LocalMusicPlayer.this, "已到第一首铃声",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The same undo applies at the other end: if reading past the last item
					// throws, index goes back down and the last-track toast is shown.
					index++;
					LocalMusicItem item = LocMusicAdapter.getDatas().get(index);
					name = item.getFileName();
					String file = content.SAVEDIR + name;
					setPath(file);
					titleTextView.setText(name);
				} catch (Exception e) {
					index--;
					Toast.makeText(LocalMusicPlayer.this, "已到最后一首铃声",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		bt_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(
						LocalMusicPlayer.this, R.anim.max);
				bt_finish.startAnimation(animation);
				releasePlayer();
				finish();
			}
		});

		mPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doPauseResume();

			}

		});
		progress.setOnSeekBarChangeListener(seekbarChangeListener);
		// This runs after the listener is attached, so a change of state here is also recorded in
		// checked.
		ringtonesButton.setChecked(true);
		Intent intent = getIntent();
		// Needs the launching intent to carry "name" and "index" extras; getExtras() returns null
		// when there are none, and this line then throws.
		name = intent.getExtras().getString("name");
		index = intent.getExtras().getInt("index");
		String file = content.SAVEDIR + name;
		// init() must run before setPath(), because the prepared callback and releasePlayer() both
		// use myHandler.
		init();
		setPath(file);
		titleTextView.setText(name);
		new Utils.getBanner().execute(this);
		new Utils.getCP().execute(this);
	}

	/**
	 * Sets the seek bar's maximum to the duration in milliseconds, so progress, setProgress and
	 * seekTo all use the same unit. It sends message 1 to start the refresh loop and shows the
	 * total in seconds, e.g. 215000 ms becomes 215.
	 */
	private MediaPlayer.OnPreparedListener mediaPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			progress.setMax(myMediaPlayer.getDuration());
			myHandler.sendEmptyMessage(1);
			myMediaPlayer.start();
			setPauseButtonImage();
			totaltime.setText(MusicUtils.makeTimeString(LocalMusicPlayer.this,
					myMediaPlayer.getDuration() / 1000));
		}
	};

	/**
	 * Loops the track by seeking to 0 and starting again, so playback repeats until it is paused
	 * or released.
	 */
	private MediaPlayer.OnCompletionListener mediaCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			myMediaPlayer.seekTo(0);
			myMediaPlayer.start();

		}
	};

	/**
	 * Toggles between pause and play and then updates the icon to match; with no player it does
	 * nothing.
	 */
	private void doPauseResume() {
		try {
			if (myMediaPlayer == null)
				return;
			if (myMediaPlayer.isPlaying()) {
				myMediaPlayer.pause();
			} else {
				myMediaPlayer.start();
			}
			setPauseButtonImage();
		} catch (Exception e) {
		}
	}

	private void setPauseButtonImage() {
		try {
			if ((myMediaPlayer != null) && myMediaPlayer.isPlaying()) {
				mPauseButton
						.setImageResource(android.R.drawable.ic_media_pause);
			} else {
				mPauseButton.setImageResource(android.R.drawable.ic_media_play);
			}
		} catch (Exception e) {

		}
	}

	public void init() {

		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Refresh the elapsed time every second; blink it while paused
					if (myMediaPlayer != null) {
						// A reading of 0 is ignored, so the display keeps the last real position
						// instead of dropping back to zero.
						if (myMediaPlayer.getCurrentPosition() != 0) {
							curPosition = myMediaPlayer.getCurrentPosition();
						}
						currenttime.setText(MusicUtils.makeTimeString(
								LocalMusicPlayer.this, curPosition / 1000));
						if (myMediaPlayer.isPlaying()) {
							currenttime.setVisibility(View.VISIBLE);
						} else {
							int vis = currenttime.getVisibility();
							currenttime
									.setVisibility((vis == View.INVISIBLE) ? View.VISIBLE
											: View.INVISIBLE);
						}
					}
					// Runs even when no player exists, so the bar keeps the last recorded
					// position.
					progress.setProgress(curPosition);
					// Reschedules itself, so the refresh keeps running until the player is released.
					myHandler.sendEmptyMessageDelayed(1, 1000);
				default:
					break;
				}

			}
		};
	}

	private SeekBar.OnSeekBarChangeListener seekbarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only drags by the user seek. Without this guard, the handler's setProgress each
			// second would trigger a seekTo on every tick.
			if (fromUser) {
				myMediaPlayer.seekTo(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	};

	private void bindViews() {

		bt_finish = (ImageButton) findViewById(R.id.imageButton1);
		progress = (SeekBar) findViewById(R.id.progress);
		currenttime = (TextView) findViewById(R.id.currenttime);
		totaltime = (TextView) findViewById(R.id.totaltime);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		mPauseButton = (ImageButton) findViewById(R.id.pause);
		summitButton = (Button) findViewById(R.id.summitButton);
		alarmsButton = (ToggleButton) findViewById(R.id.alarmsButton);
		notificationsButton = (ToggleButton) findViewById(R.id.notificationsButton);
		ringtonesButton = (ToggleButton) findViewById(R.id.ringtonesButton);
		prev = (ImageButton) findViewById(R.id.prev);
		next = (ImageButton) findViewById(R.id.next);
	}

	/**
	 * Back releases the player and finishes, and returns true so the key goes no further; other
	 * keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean dealed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releasePlayer();
			finish();
			dealed = true;
		} else {
			dealed = super.onKeyDown(keyCode, event);
		}
		return dealed;
	}

	@Override
	protected void onDestroy() {
		// Covers exits that go through neither the finish button nor the back key.
		releasePlayer();
		super.onDestroy();
	}

	/**
	 * Also stops the refresh of the elapsed time, which the next prepared file starts again. Safe
	 * to call repeatedly: the field is nulled, so later calls do nothing.
	 */
	private void releasePlayer() {
		if (myMediaPlayer != null) {
			myHandler.removeMessages(1);
			myMediaPlayer.reset();
			myMediaPlayer.release();
			myMediaPlayer = null;
		}
	}

	/**
	 * Any old player is released first, so only one is ever held. A file that can't be opened or
	 * prepared leaves no player, and no message is shown.
	 */
	public void setPath(String path) {
		uri = Uri.parse(path);
		releasePlayer();
		try {
			myMediaPlayer = new MediaPlayer();
			myMediaPlayer.setOnPreparedListener(mediaPreparedListener);
			myMediaPlayer.setOnCompletionListener(mediaCompletionListener);
			myMediaPlayer.setDataSource(this, uri);
			// Playback is started only by the prepared listener, never here.
			myMediaPlayer.prepare();
		} catch (Exception e) {
			// Frees the partly set-up player and nulls the field; myHandler already exists at this
			// point because init() ran first.
			releasePlayer();
		}
	}
}
