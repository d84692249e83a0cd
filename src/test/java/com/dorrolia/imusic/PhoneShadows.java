/*
 * Registers two Robolectric shadows: one answers the sandbox-intent check with false, and the
 * other gives ViewAnimator a plain ShadowViewGroup so that the real ViewFlipper code runs.
 */
package com.dorrolia.imusic;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's side that Robolectric lacks for ActivityGroup and ViewFlipper.
 */
public class PhoneShadows {

	/** The sandbox check needs a system context that Robolectric doesn't have. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// With false, every started intent is treated as an ordinary activity.
			return false;
		}
	}

	/** Lets ViewFlipper's own setDisplayedChild run. */
	@Implements(ViewAnimator.class)
	public static class Animator extends ShadowViewGroup {
	}
}
