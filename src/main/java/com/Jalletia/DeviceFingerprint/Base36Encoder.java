/*
 * Converts an int into a base-36 string of digits 0-9 and capitals A-Z through one static method.
 */
package com.Jalletia.DeviceFingerprint;

/*
 * this is how a number turns into base36 string
 */
public final class Base36Encoder {

	final DeviceFingerprintActivity activity;
	
	public Base36Encoder(DeviceFingerprintActivity activity) {
		this.activity = activity;
	}

	public static String toBase36(int integer) {
	    String result = "";
	    int tmp;
	    // Digits come out least significant first and are prepended, so 100 gives 28 ('S'), then
	    // 2, making "2S"; the do-while makes 0 give "0".
	    do {
	        tmp = integer % 36;
	        if (tmp <= 9 && tmp >= 0) {
	            result = (char)(tmp + 48) + result;
	        } else {
	            result = (char)(tmp + 65 - 10) + result;
	        }
	        integer = integer / 36;
	    } while (integer != 0);
	    return result;
	}
}
