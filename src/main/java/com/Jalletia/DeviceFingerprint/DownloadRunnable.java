package com.Jalletia.DeviceFingerprint;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches the remote text line by line and replaces the private file "1" with it, away from the UI
 * thread. The file is replaced only once the text has been read whole; whenDone then runs on the UI
 * thread.
 */
final class DownloadRunnable implements Runnable {

	final DownloadClickListener owner;
	final Runnable whenDone;
	DownloadRunnable(DownloadClickListener owner, Runnable whenDone) {
		this.owner = owner;
		this.whenDone = whenDone;
	}

	@Override
	public void run() {
		URL url = null;
		InputStream is = null;
		BufferedReader br;
		String line;
		String net = "";
		
		try {
			url = new URL("http://www.device-db.example/1.c");
			} catch (MalformedURLException e) {
			e.printStackTrace();
		   }
		try {
			is = url.openStream();	// open connection
		} catch (IOException e) {
			e.printStackTrace();	// visual debug
			owner.activity.runOnUiThread(whenDone);	// no connection: the local file is kept
			return;
		}
		InputStreamReader isr = new InputStreamReader(is);
		br = new BufferedReader(isr);
		try {
			while ((line = br.readLine()) != null) {
				// readLine strips line terminators, so each line gets its "\n" back, the last one
				// included.
				net = net + line + "\n";		// add line returns
			}
		} catch (IOException e) {
			e.printStackTrace();
			owner.activity.runOnUiThread(whenDone);	// cut off: the local file is kept
			return;
		} finally {
			try {
				br.close();	// closes the connection's stream too
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		FileOutputStream fOut;
		try {
			// MODE_PRIVATE replaces any existing content instead of appending.
			fOut = owner.activity.openFileOutput("1", Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			// Write the string to the file
			osw.write(net);
			osw.flush();
			osw.close();
			Log.e("|||||||Success", "Write");

		} catch (Exception e) {
			Log.e("||||||||Error", "Code :" + e);
		}
		owner.activity.runOnUiThread(whenDone);
	}
	
	
}
