// Stand-in for the licensing client's callback: only the members that the unlocker calls.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

	/** Licensed. */
	void a();

	/** Not licensed. */
	void b();

	/** The check could not be made. */
	void c();
}
