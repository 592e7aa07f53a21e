package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/*
 * this is the proposal to send the fingerprints to someone
 */
final class SendFingerClickListener implements OnClickListener {
	
	final DeviceFingerprintActivity activity;
	
	SendFingerClickListener(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)  {
		// No guard here: every press shows the toast, plays the sound and calls shareFingerprints
		// again.
		Toast.makeText(activity, "send this finger to someone", Toast.LENGTH_SHORT).show();
		
		// effetto click
		activity.clickSound.start();
		activity.shareFingerprints();
	}
}
