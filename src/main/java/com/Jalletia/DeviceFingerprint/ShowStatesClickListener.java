/*
 * Opens the support screen on a click, passing the activity's freqList and freqState strings as
 * the frequenze and states extras that supportactivity reads back.
 */
package com.Jalletia.DeviceFingerprint;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ShowStatesClickListener implements OnClickListener {
	
	final DeviceFingerprintActivity activity;
	
	ShowStatesClickListener(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The intent is rebuilt on each click and kept in the activity's intent field.
		activity.intent = new Intent(activity, supportactivity.class);
			// passo alla activity i dati frequenze e tempi come String
			activity.intent.putExtra("frequenze", activity.freqList);
			activity.intent.putExtra("states", activity.freqState);
		activity.startActivity(activity.intent);
		
	}
	
}
