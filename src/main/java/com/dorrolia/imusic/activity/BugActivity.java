package com.dorrolia.imusic.activity;

import android.app.Activity;

/**
 * The base of the app's screens.
 */
public class BugActivity extends Activity {
}
