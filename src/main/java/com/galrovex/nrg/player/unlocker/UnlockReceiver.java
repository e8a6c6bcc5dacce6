/*
 * Connects broadcasts to the license service: a broadcast whose action equals R.string.request
 * starts CheckLicenseService with its seed, and sendUnlockResponse sends the outcome back as an
 * R.string.response broadcast.
 */
package com.galrovex.nrg.player.unlocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UnlockReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, final Intent intent) {
		
		final String request = context.getResources().getString(R.string.request);		
		final String action = intent.getAction();
		if (request.equals(action)) {
			final long seed = intent.getLongExtra("seed", 0);
			context.startService(new Intent(context, CheckLicenseService.class).putExtra("seed", seed));
		}
		
	}
	
	static public void sendUnlockResponse(Context context, String packageName, final long key) {

		final String action = context.getResources().getString(R.string.response);
		final Intent intent = new Intent(action);
		// setPackage limits delivery to receivers in the given package; the key travels as "lc",
		// and "type" is always 1.
		intent.setPackage(packageName);
		intent.putExtra("lc", key);
		intent.putExtra("type", 1);
		context.sendBroadcast(intent);
	}
	
}
