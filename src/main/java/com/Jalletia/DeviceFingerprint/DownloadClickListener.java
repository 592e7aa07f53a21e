package com.Jalletia.DeviceFingerprint;

import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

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

                // download thread; once it has ended, the size of the local file is shown
                new Thread(new DownloadRunnable(this, new Runnable() {
                        @Override
                        public void run() {
                                // show the size of the local file, marking whether it grew
                                String rootPath = activity.getFilesDir().getAbsolutePath();
                                long dimfile = new File(rootPath, "1").length();
                                activity.statusView = activity.findViewById(R.id.dimensione);

                                // The prefix shows the trend. 0→120 shows "120", 120→150 shows ">> 150", and
                                // 150→150 or a smaller file shows "== 150".
                                if (dimfile >= (activity.fileSize + 1)) {
                                        if (activity.fileSize == 0) {
                                                activity.fileSize = dimfile;
                                                activity.statusView.setText("" + activity.fileSize);
                                        } else {
                                                activity.fileSize = dimfile;
                                                activity.statusView.setText(">> " + activity.fileSize);
                                        }
                                } else {
                                        activity.fileSize = dimfile;
                                        activity.statusView.setText("== " + activity.fileSize);
                                }
                        }
                })).start();
        } // end !hasReport
	}
}
