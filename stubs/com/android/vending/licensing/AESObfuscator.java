// Stand-in for the licensing client's obfuscator: it holds nothing, as the stand-in checker keeps no state.
package com.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
