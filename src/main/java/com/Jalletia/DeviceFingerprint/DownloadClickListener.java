package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;

/*
 * executed when the DOWNLOAD button is pressed.
 * downloads the DB into the local file "1" and shows its size
 */
final class DownloadClickListener implements OnClickListener {

	final DeviceFingerprintActivity activity;
	
	DownloadClickListener(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

        // hasReport gates the whole handler and is set true below, so later presses do nothing
        // until FingerClickListener clears it.
        if(!activity.hasReport) {
                //  click effect
                activity.clickSound.start();
                // visual effect to the button
                activity.actionButton = activity.findViewById(R.id.pulsantedown);
                activity.actionButton.setImageResource(R.drawable.sini3d);
                activity.searchDone = false;
                // reset the search button
                activity.actionButton = activity.findViewById(R.id.pulsantericerca);
                activity.actionButton.setImageResource(R.drawable.cercat);
                activity.updateSound.start();
                activity.hasReport = true;

                // download thread...
                new Thread(new DownloadRunnable(this, new Runnable() {
                        @Override
                        public void run() {
                                // once it has ended, show the size of the local file
                                activity.showFileSize();
                        }
                })).start();
        } // end !hasReport
	}
}
