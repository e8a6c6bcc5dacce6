/*
 * Answers a license check by broadcasting a long key to the package named by
 * R.string.dest_package, then shutting down the CheckLicenseService it was given.
 */
package com.galrovex.nrg.player.unlocker;

import android.content.Context;

import com.android.vending.licensing.LicenseCheckerCallback;

final class LicenseCallback implements LicenseCheckerCallback {
	
	private Context context;
	final CheckLicenseService service;
	
	public LicenseCallback(CheckLicenseService service, Context context) {
		this.service = service;
		this.context = context;
	}
	
	/**
	 * Releases the checker first, then stops the service using the startId of the latest check.
	 */
	private void shutdown() {
		if (service.checker != null) service.checker.onDestroy();
		service.stopSelf(service.startId);
	}
	
	@Override
	public final void a() {
		int k = context.getResources().getInteger(R.integer.secrent_key);
		// The key comes from the requester's seed, computed in long arithmetic: with seed 5 and k
		// 3, it is 5*3-3 = 12.
		final long key = service.seed * k - k;
		UnlockReceiver.sendUnlockResponse(context, 
				context.getResources().getString(R.string.dest_package), key);
		shutdown();
	}

	@Override
	public final void b() {		
		int k = context.getResources().getInteger(R.integer.secrent_key);
		// A fixed key with no seed in it; c() likewise sends the fixed value 2.
		final long key = 1;
		UnlockReceiver.sendUnlockResponse(context, 
				context.getResources().getString(R.string.dest_package), key);
		shutdown();
	}

	@Override
	public final void c() {
		final long key = 2;
		UnlockReceiver.sendUnlockResponse(context, 
				context.getResources().getString(R.string.dest_package), key);
		shutdown();
	}
}
