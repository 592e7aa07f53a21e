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
		// supportactivity reads these two String extras under exactly these keys, so renaming
		// either key breaks that screen.
		activity.shareIntent = new Intent(activity, supportactivity.class);
			// passo alla activity i dati frequenze e tempi come String
			activity.shareIntent.putExtra("frequenze", activity.freqLabels);
			activity.shareIntent.putExtra("states", activity.speedTable);
		activity.startActivity(activity.shareIntent);
		
	}
	
}
