/*
 * Filters a directory listing down to entries whose whole name is cpu followed by digits, so cpu0
 * and cpu12 pass while cpufreq fails.
 */
package com.Jalletia.DeviceFingerprint;

import java.io.File;
import java.io.FileFilter;

/*
 * accepts the cpu0, cpu1, ... folders of /sys/devices/system/cpu
 */
final class CpuDirFilter implements FileFilter {

	final DeviceFingerprintActivity activity;

	CpuDirFilter(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File pathname) {
		return pathname.getName().matches("cpu[0-9]+");
	}
}
