package com.Jalletia.DeviceFingerprint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launches the app as Robolectric does from the manifest, with the device's decoder stood in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	DeviceFingerprintActivity app;

	@Before
	public void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Starts the launcher activity and runs the looper past the GL and setupViews delays. */
	void start() {
		app = Robolectric.buildActivity(DeviceFingerprintActivity.class).setup().get();
		idle(1600);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	String text(int id) {
		return text(app, id);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	int image(int id) {
		return shadowOf(((ImageView) app.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	void click(int id) {
		app.findViewById(id).performClick();
	}

	/** The ACTION_SEND inside the next chooser that the app started, or null. */
	Intent sent() {
		Intent chooser = shadowOf(app).getNextStartedActivity();
		return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Presses the mail button and gives the text of the report that it sends. */
	String report() {
		click(R.id.pulsantemail);
		return sent().getStringExtra(Intent.EXTRA_TEXT);
	}

	static void writeList(String text) throws IOException {
		try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "1"))) {
			w.write(text);
		}
	}
}
