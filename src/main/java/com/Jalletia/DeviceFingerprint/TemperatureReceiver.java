/*
 * Stores the temperature from a battery broadcast in the activity's temperature field.
 */
package com.Jalletia.DeviceFingerprint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/*
 * THERMAL SENSOR
 * stores the temperature carried by the broadcast, divided by 10
 */
final class TemperatureReceiver extends BroadcastReceiver {

	final DeviceFingerprintActivity activity;
	
	TemperatureReceiver(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 357 becomes 35 by integer
		// division; a missing extra gives 0.
		activity.temperature = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0)) / 10 ;
	}

}
