/*
 * Reads CPU frequency values from sysfs files for cores 0 to 3 by running cat on each path and
 * parsing what it prints. Single-value files go through readIntFile, which joins the output lines
 * and parses an int. The cpu0 time_in_state table goes through readFileViaCat and parseStateTable,
 * which build a comma-separated string. Each child process is destroyed in a finally block. Any
 * failure is rethrown unchecked, wrapped in an Exception, so callers see no declared exception.
 */
package com.Jalletia.DeviceFingerprint;

import android.util.Log;

import java.io.InputStream;
import java.util.Scanner;

class CpuFreqReader {

	public static int getCpu0CurFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
	}
	

		
		/**
		 * Joins every line with no separator, so output such as "1512000" followed by a newline
		 * comes back as "1512000", ready for Integer.parseInt.
		 */
		private static String readStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		Scanner sc = new Scanner(is);
		Log.i("-->>>>>>>>>>>>>-----------", "ciclo....");
		while (sc.hasNextLine()) {
			Log.i("-->>>>>>>>>>>>>-----------", "lettura linea..");
		  sb.append(sc.nextLine());
		}
		Log.i("-->>>>>>>>>>>>>-----------", "fine cicllo..");
		return sb.toString();
		}

		private static String readFileViaCat(String path) {
			try {
			ProcessBuilder pb = new ProcessBuilder("/system/bin/cat", path);
			Process process = pb.start();
			Log.i("-->>>>>>>>>>>>>-----------", "lettura stream...");
			try {
				// The stream is parsed completely before the finally block destroys the process,
				// so no output is lost.
				return parseStateTable(process.getInputStream());
			} finally {
				process.destroy();	// also closes its streams
			}
			} catch (Exception e) {
			  throw rethrow(new Exception(e));
			}

		}
		
		public static int getCpu0MaxFreq() {
			return readIntFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		}

		private static int readIntFile(String path) {
		try {
		  ProcessBuilder pb = new ProcessBuilder("/system/bin/cat", path);
		  Process process = pb.start();
		  try {
		    // Empty or non-numeric output throws NumberFormatException, which reaches the caller
		    // wrapped and unchecked; cat writes errors to stderr, so a missing file leaves stdout
		    // empty.
		    return Integer.parseInt(readStream(process.getInputStream()));
		  } finally {
		    process.destroy();	// also closes its streams
		  }
		} catch (Exception e) {
		  throw rethrow(new Exception(e));
		}
		}
		
		/**
		 * Keeps only rows whose time is above zero, so rows "300000 0" and "960000 250" give
		 * "1,960,250,": the count first, then each frequency in MHz followed by its time.
		 */
		private static String parseStateTable(InputStream is) {
		StringBuilder TIS = new StringBuilder();	// state + time
		int stati=0;								// n° of Freq Steps discovered
		Scanner sc = new Scanner(is);
		Log.i("||||||||||-->>>>>>>>>>>>>-----------","||||||||||ciclo....");
		while (sc.hasNextLine()) {
			Log.i("||||||||||||-->>>>>>>>>>>>>-----------","|||||||||lettura linea..");
			String line = sc.nextLine();
		if (line == null) {
			break;
			}
		// Each row is split on whitespace into a frequency field and a time field; ar[1] is read
		// whether or not the assert runs.
		String[] ar = line.split("\\s+");
		assert ar.length == 2;
		int theTime = Integer.parseInt(ar[1]);
		Log.i("||||||||||||--TIMER-----------","Timer in states rilevato:"+theTime);
		if (theTime>0) { // filter 0 valued
			stati++;
			// Integer division truncates, so 1512000 becomes 1512.
			int theFreq = Integer.parseInt(ar[0])/1000;
		Log.i("||||||||||||-->>>>>>>>>>>>>-----------","||||||||||||||FREQUENZA:"+theFreq+"   con tempo:"+theTime);
			TIS.append(theFreq+",");		// frequency in MHz...
			TIS.append(theTime+",");		// ...followed by its time
		}
		}
		Log.i("||||||||||||-->>>>>>>>>>>>>-----------","||||||||||||||fine cicllo..");
		TIS.insert(0,stati+",");			// number of states goes in the first field
		return TIS.toString();
		}
	
	public static int getCpu0MinFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
	}

	public static int getCpu1CurFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu1/cpufreq/scaling_cur_freq");
	}

	public static int getCpu1MaxFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu1/cpufreq/cpuinfo_max_freq");
	}

	public static int getCpu1MinFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu1/cpufreq/cpuinfo_min_freq");
	}
	
	public static int getCpu2CurFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu2/cpufreq/scaling_cur_freq");
	}

	public static int getCpu2MaxFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_max_freq");
	}

	public static int getCpu2MinFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_min_freq");
	}

	public static int getCpu3CurFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu3/cpufreq/scaling_cur_freq");
	}
	
	public static int getCpu3MaxFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu3/cpufreq/cpuinfo_max_freq");
	}

	public static int getCpu3MinFreq() {
		return readIntFile("/sys/devices/system/cpu/cpu3/cpufreq/cpuinfo_min_freq");
	}
	
	public static String getTimeInState() {
	return readFileViaCat("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state");
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call site, so the cast is erased and the
		// Throwable is thrown as it is; the RuntimeException return type only lets callers write
		// throw rethrow(...).
		throw (T) thrown;
	}


}
