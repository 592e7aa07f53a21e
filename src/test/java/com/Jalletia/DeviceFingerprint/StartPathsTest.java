/*
 * Tests the start paths that depend on the "DeviceFingerprintActivity" preferences. A first start
 * shows a GL surface whose renderer stores the GPU name under "GPU", and later starts read it back
 * and go straight to the main layout. A sticky battery broadcast feeds the temperature into the
 * report. A "DEBUG" step left by an interrupted start leads to an adaptation toast, moves the step
 * to "ERRORE" and empties "DEBUG".
 */
package com.Jalletia.DeviceFingerprint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The first start's GPU name, the battery temperature and the recovery after an interrupted start. */
public class StartPathsTest extends AppTest {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DeviceFingerprintActivity", 0);
	}

	@Test
	public void firstStartStoresTheGpuNameAndLaterStartsSkipTheGlSurface() {
		app = Robolectric.buildActivity(DeviceFingerprintActivity.class).setup().get();
		// On a first start the content view's first child is the GL surface, and its renderer is
		// called directly here.
		GLSurfaceView surface = (GLSurfaceView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(surface, "mRenderer");
		// The proxy answers glGetString(GL_RENDERER) with the test name and returns null for every
		// other GL call.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") && (int) args[0] == GL10.GL_RENDERER
						? "Test GPU 400" : null);
		renderer.onSurfaceCreated(gl, null);
		assertEquals("Test GPU 400", prefs().getString("GPU", ""));
		idle(1600);
		assertTrue(report().contains("> [Test GPU 400] "));
		// A second build finds "GPU" stored, so the main layout exists at once, without idling.
		app = Robolectric.buildActivity(DeviceFingerprintActivity.class).setup().get();
		assertEquals("Test GPU 400", app.GLRenderer);
		assertNotNull(app.findViewById(R.id.pulsantefinger));
	}

	@Test
	public void batteryTemperatureReachesTheReport() {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 357));
		start();
		assertTrue(report().contains("Mb 35.0C\n"));
	}

	@Test
	@Config(shadows = TextToastShadow.class)
	public void leftoverDebugMarkerTakesTheAdaptationPath() {
		// These are the preferences an interrupted start leaves: the GPU is known and a step
		// marker is still set.
		prefs().edit().putString("GPU", "Test GPU").putString("DEBUG", "!!! ADAPTATION STEP 2").commit();
		app = Robolectric.buildActivity(DeviceFingerprintActivity.class).setup().get();
		assertNotNull(app.findViewById(R.id.pulsantefinger));
		idle(600);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Adaptation code:!!! ADAPTATION STEP 2"));
		ImageView image = (ImageView) ((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0);
		assertEquals(R.drawable.gn, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals("!!! ADAPTATION STEP 2", prefs().getString("ERRORE", ""));
		assertEquals("", prefs().getString("DEBUG", "x"));
		// A fresh start carries the saved "ERRORE" text into the report's Adaptation line.
		start();
		assertTrue(report().contains("\nAdaptation:!!! ADAPTATION STEP 2 <"));
	}
}
