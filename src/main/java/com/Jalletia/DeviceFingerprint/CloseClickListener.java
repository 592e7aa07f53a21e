/*
 * Closes the support screen on a click, after starting the click sound held in that activity's
 * player.
 */
package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
	
	final supportactivity activity;
	
	CloseClickListener(supportactivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// click sound
		activity.player.start();
		activity.finish();
		
	}

}
