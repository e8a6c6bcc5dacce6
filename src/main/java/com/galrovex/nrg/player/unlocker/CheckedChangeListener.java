/*
 * Enables or disables MainActivity's own component from the checkbox: checked disables it and
 * unchecked enables it again, and DONT_KILL_APP keeps the running process alive through the
 * change.
 */
package com.galrovex.nrg.player.unlocker;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final MainActivity activity;

	CheckedChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		activity.getPackageManager().setComponentEnabledSetting(
				activity.getComponentName(),
				isChecked ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
						: PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}
}
