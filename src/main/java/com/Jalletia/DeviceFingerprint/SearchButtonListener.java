package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;

/*
 * the "start processing" button
 */
final class SearchButtonListener implements OnClickListener {

	final DeviceFingerprintActivity activity;
	
	SearchButtonListener(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

        // The searchDone flag ignores repeat presses until the download press sets it back to false,
        // so reports load once per cycle.
        if(!activity.searchDone){

                // effetto click
                activity.clickSound.start();
                activity.actionButton = activity.findViewById(R.id.pulsantericerca);
                activity.actionButton.setImageResource(R.drawable.premutot);
                activity.searchDone = true;
                activity.caricaDaMemoLocali();
        }
	}
}
