/*
 * Loads the GPU name saved earlier in the activity's private preferences into GLRenderer, then
 * calls setupViews and records a DEBUG step marker.
 */
package com.Jalletia.DeviceFingerprint;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

final class PreferencesLoadRunner implements Runnable {
	
	final DeviceFingerprintActivity activity;
	
	PreferencesLoadRunner(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	// load the stored GPU string, then set up the views
	@Override
	public void run() {
        activity.prefs = activity.getPreferences(Activity.MODE_PRIVATE);
        // GLRenderer gets an empty string when no GPU entry has been stored yet.
        activity.GLRenderer = activity.prefs.getString("GPU","");
        activity.setupViews();

// debug progress marker
        Editor edit = activity.prefs.edit();
        edit.putString("DEBUG", "!!! ADAPTATION STEP 2");
        edit.commit();
	}

}
