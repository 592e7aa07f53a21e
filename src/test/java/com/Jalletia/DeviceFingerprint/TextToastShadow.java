/*
 * Replaces Robolectric's Toast.makeText so that each text toast has a LinearLayout view with the
 * message TextView inside. Code that inserts into the toast's view, such as the adaptation icon,
 * then has a layout to work with.
 */
package com.Jalletia.DeviceFingerprint;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Stands in for the platform's text toast of targets below 30: a LinearLayout holding the message. */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		LinearLayout view = new LinearLayout(context);
		TextView message = new TextView(context);
		message.setText(text);
		view.addView(message);
		toast.setView(view);
		return toast;
	}
}
