// Stand-in for the licensing client: the licensing server can't be had here, so every check is refused.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, ServerManagedPolicy policy, String publicKey) {
	}

	/**
	 * Refuses through b() at once, without the licensing service request that the library's
	 * checker makes.
	 */
	public void checkAccess(LicenseCheckerCallback callback) {
		callback.b();
	}

	public void onDestroy() {
	}
}
