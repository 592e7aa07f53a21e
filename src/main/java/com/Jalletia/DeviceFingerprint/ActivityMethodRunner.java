package com.Jalletia.DeviceFingerprint;

/*
 * runs the activity's info population
 */
final class ActivityMethodRunner implements Runnable {
	
	final DeviceFingerprintActivity activity;
	
	ActivityMethodRunner(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only forwards to ottieniValori, on whichever thread runs this Runnable.
	 */
	@Override
	public void run() {
		activity.ottieniValori();
		
	}
	
}
