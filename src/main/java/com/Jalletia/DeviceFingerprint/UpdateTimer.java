/*
 * Drives the main screen's periodic UI through fields on the activity. Every 100 ms tick it blinks
 * the mail and download buttons and advances the fingerprint animation. The blink swaps images
 * every 10 ticks while notFound is true or hasReport is false. Once animationStep is set above 0,
 * the animation shows placeholder text for steps 2 to 5. At step 6 it shows the real fingerprints,
 * resets the step and reloads local data. onFinish only cycles loopCount.
 */
package com.Jalletia.DeviceFingerprint;

import android.os.CountDownTimer;

/*
 * this is the timer. At every tick (100ms), update the button/data respect actual status
 */
public final class UpdateTimer extends CountDownTimer {
	 final DeviceFingerprintActivity activity;
	
	public UpdateTimer(DeviceFingerprintActivity activity) {
		// A total of 5,000,000 ms is about 83 minutes of ticks at 100 ms.
		super(5000000, 100);
		this.activity = activity;
	}


	@Override
	public void onFinish() {
		activity.loopCount++;
		// loopCount stays within 0 to 10: reaching 11 wraps it back to 0.
		if (activity.loopCount>10) activity.loopCount=0;

	}

	@Override
	public void onTick(long arg0) {
		activity.blinkTicks++;
		// The alternate images show at tick 10, and the normal images return at tick 20 as the
		// counter restarts, giving a 2-second blink cycle.
		if (activity.blinkTicks == 10) {
			if (activity.notFound) {
				activity.actionButton = activity.findViewById(R.id.pulsantemail);
					activity.actionButton.setImageResource(R.drawable.des3d);
			}
			if (!activity.hasReport) {
				activity.actionButton = activity.findViewById(R.id.pulsantedown);
					activity.actionButton.setImageResource(R.drawable.sini3d);
			}
		}
		if (activity.blinkTicks >= 20) {
			if (activity.notFound) {
				activity.actionButton = activity.findViewById(R.id.pulsantemail);
					activity.actionButton.setImageResource(R.drawable.send);
			}
			if (!activity.hasReport) {
				activity.actionButton = activity.findViewById(R.id.pulsantedown);
					activity.actionButton.setImageResource(R.drawable.dataupdate);
			}
			activity.blinkTicks = 0;
		}
		// fingerprint animation, one step per tick
		if (activity.animationStep > 0) {
			// The step is incremented before the checks, so a step set to 1 first shows step 2;
			// steps 2 to 6 take five ticks, about half a second.
			activity.animationStep++;
			if (activity.animationStep == 2) {
				activity.statusView = activity.findViewById(R.id.hardwarefing);
					activity.statusView.setText("BGA67");
				activity.statusView = activity.findViewById(R.id.softwarefing);
					activity.statusView.setText("Z2");

			}
			if (activity.animationStep == 3) {

				activity.statusView = activity.findViewById(R.id.hardwarefing);
					activity.statusView.setText("AA-BGA67");
				activity.statusView = activity.findViewById(R.id.softwarefing);
					activity.statusView.setText("F67-A");

			}
			if (activity.animationStep == 4) {
				// go on writing the fingerprint
				activity.statusView = activity.findViewById(R.id.hardwarefing);
					activity.statusView.setText("BBBG-A67");
				activity.statusView = activity.findViewById(R.id.softwarefing);
					activity.statusView.setText("Z2-F67");

			}
			if (activity.animationStep == 5) {

				activity.statusView = activity.findViewById(R.id.hardwarefing);
					activity.statusView.setText("BGAA-BBA67");
				activity.statusView = activity.findViewById(R.id.softwarefing);
					activity.statusView.setText("F-67A-Z2");

			}
			if (activity.animationStep == 6) {
				// ok, fingerprint printed, stop the animation
				activity.statusView = activity.findViewById(R.id.hardwarefing);
					activity.statusView.setText(activity.hardwareFingerprint);
				activity.statusView = activity.findViewById(R.id.softwarefing);
					activity.statusView.setText(activity.softwareFingerprint);

				activity.animationStep = 0;
				activity.actionButton = activity.findViewById(R.id.pulsantericerca);
					activity.actionButton.setImageResource(R.drawable.cercat);
				activity.caricaDaMemoLocali();
			}
		}
	}
}
