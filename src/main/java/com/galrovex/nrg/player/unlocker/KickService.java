/*
 * A started-only service with no work of its own; onBind returns null.
 */
package com.galrovex.nrg.player.unlocker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KickService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
