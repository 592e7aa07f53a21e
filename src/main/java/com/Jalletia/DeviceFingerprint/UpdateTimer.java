package com.Jalletia.DeviceFingerprint;

import android.os.CountDownTimer;
import android.widget.ImageButton;
import android.widget.TextView;

/*
 * this is the timer. At every tick (100ms), update the button/data respect actual status
 */
public final class UpdateTimer extends CountDownTimer {
	 final DeviceFingerprintActivity activity;
	
	public UpdateTimer(DeviceFingerprintActivity activity) {
		// The total is 5,000,000 ms (about 83 minutes) with a tick every 100 ms.
		super(5000000, 100);
		this.activity = activity;
	}


	@Override
	public void onFinish() {
		// loopCount wraps from 11 back to 0, so it stays within 0..10 after each finish.
		activity.loopCount++;
		if (activity.loopCount>10) activity.loopCount=0;

	}

	@Override
	public void onTick(long arg0) {
		// barWidth cycles over 20 ticks. Tick 10 shows one image and tick 20 shows the other and
		// resets, so each image lasts about one second.
		activity.barWidth++;
		if (activity.barWidth == 10) {
			if (activity.notFound) {
				activity.sharefinger = (ImageButton) activity.findViewById(R.id.pulsantemail);
					activity.sharefinger.setImageResource(R.drawable.des3d);
			}
			if (!activity.hasReport) {
				activity.sharefinger = (ImageButton) activity.findViewById(R.id.pulsantedown);
					activity.sharefinger.setImageResource(R.drawable.sini3d);
			}
		}
		if (activity.barWidth >= 20) {
			if (activity.notFound) {
				activity.sharefinger = (ImageButton) activity.findViewById(R.id.pulsantemail);
					activity.sharefinger.setImageResource(R.drawable.send);
			}
			if (!activity.hasReport) {
				activity.sharefinger = (ImageButton) activity.findViewById(R.id.pulsantedown);
					activity.sharefinger.setImageResource(R.drawable.dataupdate);
			}
			activity.barWidth = 0;
		}
		// fingerprint animation, one step per tick
		if (activity.matchCount > 0) {
			activity.matchCount++;
			if (activity.matchCount == 2) {
				activity.notifiche = (TextView) activity.findViewById(R.id.hardwarefing);
					activity.notifiche.setText("BGA67");
				activity.notifiche = (TextView) activity.findViewById(R.id.softwarefing);
					activity.notifiche.setText("Z2");

			}
			if (activity.matchCount == 3) {

				activity.notifiche = (TextView) activity.findViewById(R.id.hardwarefing);
					activity.notifiche.setText("AA-BGA67");
				activity.notifiche = (TextView) activity.findViewById(R.id.softwarefing);
					activity.notifiche.setText("F67-A");

			}
			if (activity.matchCount == 4) {
				// go on writing the fingerprint
				activity.notifiche = (TextView) activity.findViewById(R.id.hardwarefing);
					activity.notifiche.setText("BBBG-A67");
				activity.notifiche = (TextView) activity.findViewById(R.id.softwarefing);
					activity.notifiche.setText("Z2-F67");

			}
			if (activity.matchCount == 5) {

				activity.notifiche = (TextView) activity.findViewById(R.id.hardwarefing);
					activity.notifiche.setText("BGAA-BBA67");
				activity.notifiche = (TextView) activity.findViewById(R.id.softwarefing);
					activity.notifiche.setText("F-67A-Z2");

			}
			if (activity.matchCount == 6) {
				// ok, fingerprint printed, stop the animation
				activity.notifiche = (TextView) activity.findViewById(R.id.hardwarefing);
					activity.notifiche.setText(activity.hardwareFingerprint);
				activity.notifiche = (TextView) activity.findViewById(R.id.softwarefing);
					activity.notifiche.setText(activity.softwareFingerprint);

				activity.matchCount = 0;
				activity.sharefinger = (ImageButton) activity.findViewById(R.id.pulsantericerca);
					activity.sharefinger.setImageResource(R.drawable.cercat);
				// Runs once per animation, after the real fingerprints replace the placeholder
				// frames.
				activity.caricaDaMemoLocali();
			}
		}
	}
}
