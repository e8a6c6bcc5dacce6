package com.galrovex.nrg.player.unlocker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

import java.util.UUID;

public class CheckLicenseService extends Service {

	// Obfuscator salt (placeholder)
	private static final byte[] salt = new byte[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private static String uuid;
	private LicenseCheckerCallback callback;	
	/**
	 * Kept for LicenseCallback, which passes it to stopSelf(int), so the service stops only if no
	 * newer start has arrived.
	 */
	int startId;
	long seed;
	LicenseChecker checker;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkLicense(intent, startId);
		return START_STICKY;
	}
	
	
	@Override
	public void onStart(Intent intent, int startId) {
		checkLicense(intent, startId);
	}

	
	private void checkLicense(Intent intent, int startId) {
		
		this.startId = startId;
		// A start intent without the extra gives a seed of 0.
		seed = intent.getLongExtra("seed", 0);
		callback = new LicenseCallback(this, this);
		
		if (uuid == null) {
			
			final TelephonyManager tf = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			final WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			final String deviceId = "" + tf.getDeviceId();			
			final String macAddress = "" + wm.getConnectionInfo().getMacAddress();
			final String androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);

			final long hDeviceId = deviceId.hashCode();
			final long hMacAddress = macAddress.hashCode();
			final long hAndroidId = androidId.hashCode();

			// The high half of the UUID is the Android ID hash; the low half is the device ID hash
			// shifted into the upper 32 bits, ORed with the MAC address hash.
			uuid = (new UUID(hAndroidId, (hDeviceId << 32) | hMacAddress)).toString();			
		}
		
		AESObfuscator obs = new AESObfuscator(salt, getPackageName(), uuid);
		ServerManagedPolicy policy = new ServerManagedPolicy(this, obs);
		checker = new LicenseChecker(this, policy, "MIIBIjANBgkqhkiG9w0TFHURHQJQGB1BRJWPUfMGDFPWg2S0fjKRZawxc2/GkWf8rbBOnJgE/8F92zn8roLy7sc6Cy1K42GzQn/OalN8SI2+XsvG4XWFTwl7iwnSRV2fYltVGeIUI0xE3G4x13LVIIqhEr3U/Ru43LiedxSF42ZMTurqTkW+dgfyGenqqujxC9gtlfFcTjpQEATWN39GYyjzDBpOt9ATYpgBV/G2D9cTDRSZD3tqoUMkCaVmKl7yPBJzzKCA8Dob50R3WMDB4Yd/i++p+wmXODowchx9SEKKHEBZhiTNsNOUE/39ER89yMMGv9Y4Xow8fM/7/HNClUSPgS7t/hoaLSFexlOxekmdZoeHRpQEzvevmgcs00Bo2AJDCXVN");
		checker.checkAccess(callback);
	}
	
}
