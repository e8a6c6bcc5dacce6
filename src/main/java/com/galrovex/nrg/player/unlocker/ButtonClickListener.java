/*
 * Opens the player's playback screen when the player package is installed; otherwise it opens the
 * player's store listing, first through a market URI and then, if starting that throws, through a
 * web URI. Every launch uses startActivityForResult, so MainActivity's onActivityResult closes the
 * screen when the launched activity returns.
 */
package com.galrovex.nrg.player.unlocker;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	/**
	 * Set once from MainActivity's package lookup in onCreate, so a player installed while the
	 * screen is open is not noticed until the activity is created again.
	 */
	private final boolean playerInstalled;
	
	ButtonClickListener(MainActivity activity, boolean playerInstalled) {
		this.activity = activity;
		this.playerInstalled = playerInstalled;
	}

	@Override
	public final void onClick(View v) {
		if (playerInstalled) {
			
			Intent intent = new Intent();
			intent.setClassName("com.galrovex.nrg.player", "com.galrovex.nrg.player.activity.PlaybackActivity");
			activity.startActivityForResult(intent, 0);
			
		} else {
			
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(String.format(
					"market://details?id=%1$s", "com.galrovex.nrg.player")));
			try {
				activity.startActivityForResult(intent, 0);
			} catch (Exception e) {
				Log.w(MainActivity.TAG, "No market found", e);
				intent.setData(Uri.parse(String.format(
					"http://play.google.com/details?id=%1$s", "com.galrovex.nrg.player")));
				activity.startActivityForResult(intent, 0);
			}
		}

	}

}
