package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/*
 * Do you want to send your report ?
 */
final class ReportClickListener implements OnClickListener {
	
	final DeviceFingerprintActivity activity;
	
	ReportClickListener(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		// Presses do nothing while mailNotSent is false. The toast, sound and send only ever
		// happen together.
		if(activity.mailNotSent){
			// effetto click
			Toast.makeText(activity, "Please, sent this report to help us to improve the app, Thank you!", Toast.LENGTH_SHORT).show();
			activity.clickSound.start();
			activity.sendReport();
		}
	}
}
