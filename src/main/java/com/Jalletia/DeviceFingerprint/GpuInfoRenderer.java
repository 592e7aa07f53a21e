/*
 * Captures the GPU renderer name through a GLSurfaceView renderer. When the GL surface is created,
 * it reads GL_RENDERER and saves it under the GPU key in the activity's private preferences,
 * together with a DEBUG marker. The frame and size callbacks do nothing.
 */
package com.Jalletia.DeviceFingerprint;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*
 * discovery the GPU name.
 * the lightest Renderer...in short: only go and exit.
 */
final class GpuInfoRenderer implements GLSurfaceView.Renderer {

	final int sampleCountX, sampleCountY;
	final DeviceFingerprintActivity activity;
	DeviceFingerprintActivity fallbackActivity;
	
	public GpuInfoRenderer(DeviceFingerprintActivity activity, DeviceFingerprintActivity fallbackActivity) {
		this.activity = activity;
		this.fallbackActivity = fallbackActivity;
		sampleCountX = 10;
		sampleCountY = 10;
	}
	
	// recover what GPU is
	private void storeGpuString(GL10 gl) {
		 // Runs on the GL thread from onSurfaceCreated, where the GL context is current; commit
		 // writes the values synchronously before returning.
		 String info = gl.glGetString(GL10.GL_RENDERER); 
		 // store GPU string
		 activity.prefs = activity.getPreferences(Activity.MODE_PRIVATE);
		 Editor edit = activity.prefs.edit();
	        edit.putString("GPU",info);

// debug progress marker
edit.putString("DEBUG", "!!! ADAPTATION STEP 29 "+info);
			edit.commit();

	}
	
	@Override
	public void onDrawFrame(GL10 gl) { }

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) { }

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		storeGpuString(gl);
	}
	
}
