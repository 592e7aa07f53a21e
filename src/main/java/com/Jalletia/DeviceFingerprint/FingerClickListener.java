package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;

final class FingerClickListener implements OnClickListener {
	
	final DeviceFingerprintActivity activity;
	
	FingerClickListener(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	// begin processing
	@Override
	public void onClick(View v) {

        if(!activity.adaptationDone){
                // click effect
                activity.clickSound.start();
                // Setting animationStep to 1 starts the UpdateTimer animation, which steps it once
                // per tick until 6.
                activity.animationStep = 1;
                activity.actionButton = activity.findViewById(R.id.pulsantefinger);
                    activity.actionButton.setImageResource(R.drawable.premutot);

                // unlock processing
                activity.hasReport = false;
        }
	}

}
