/*
 * Robolectric tests of the unlock exchange. A broadcast with the request action reaches
 * UnlockReceiver, which starts CheckLicenseService with the request's seed. The service runs the
 * licence check, broadcasts one answer to the destination package and then stops itself. Each
 * answer has type 1, and its lc is 1 when refused, 2 on error, and seed times k minus k when
 * licensed. LicenseChecker as built here always calls b(), so the licensed and error paths are
 * driven by calling LicenseCallback directly.
 */
package com.galrovex.nrg.player.unlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Missing extras read as 0, so an answer without lc or type fails these checks.
	 */
	private void assertAnswer(Intent answer, long lc) {
		assertEquals(app.getString(R.string.response), answer.getAction());
		assertEquals(app.getString(R.string.dest_package), answer.getPackage());
		assertEquals(lc, answer.getLongExtra("lc", 0));
		assertEquals(1, answer.getIntExtra("type", 0));
	}

	@Test
	public void requestStartsTheLicenceCheckWithItsSeed() {
		// An intent with another action must start nothing, even when handed to onReceive
		// directly.
		new UnlockReceiver().onReceive(app, new Intent("other").putExtra("seed", 42L));
		assertNull(shadowOf(app).getNextStartedService());

		app.sendBroadcast(new Intent(app.getString(R.string.request)).putExtra("seed", 42L));
		// sendBroadcast only queues delivery on the main looper, and idle runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(new ComponentName(app, CheckLicenseService.class), started.getComponent());
		assertEquals(42L, started.getLongExtra("seed", 0));
	}

	@Test
	public void licenceCheckAnswersRefusedAndStops() {
		ServiceController<CheckLicenseService> service = Robolectric.buildService(CheckLicenseService.class,
				new Intent().putExtra("seed", 42L)).create().startCommand(0, 1);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertAnswer(sent.get(0), 1);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void callbackAnswersTheKeyWhenLicensedAndTwoOnError() {
		CheckLicenseService service = Robolectric.buildService(CheckLicenseService.class).create().get();
		// The seed is set directly because no start command supplies it here.
		service.seed = 42;
		int k = app.getResources().getInteger(R.integer.secrent_key);
		new LicenseCallback(service, service).a();
		new LicenseCallback(service, service).c();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// For example, if k were 3, a seed of 42 would give an lc of 42 × 3 − 3 = 123.
		assertAnswer(sent.get(0), 42L * k - k);
		assertAnswer(sent.get(1), 2);
	}

	@Test
	public void kickServiceIsExportedAndStarts() throws Exception {
		// The exported flag is read from the manifest entry, not from the class.
		assertTrue(app.getPackageManager().getServiceInfo(new ComponentName(app, KickService.class), 0).exported);
		KickService service = Robolectric.buildService(KickService.class).create().startCommand(0, 1).get();
		assertNull(service.onBind(new Intent()));
	}
}
