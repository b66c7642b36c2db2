/*
 * Stand-in for the Cocos2d-x engine's activity (the engine can't be had here): it sets the GL
 * context attributes and shows onCreateView()'s view as the content. No renderer runs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class Cocos2dxActivity extends Activity {

	/** Red, green, blue, alpha, depth and stencil sizes. */
	protected int[] mGLContextAttrs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLContextAttrs = new int[] { 5, 6, 5, 0, 16, 8 };
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public static class Cocos2dxEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
		private final int[] attrs;

		public Cocos2dxEGLConfigChooser(int[] attrs) {
			this.attrs = attrs;
		}

		@Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			int[] spec = { EGL10.EGL_RED_SIZE, attrs[0], EGL10.EGL_GREEN_SIZE, attrs[1],
					EGL10.EGL_BLUE_SIZE, attrs[2], EGL10.EGL_ALPHA_SIZE, attrs[3],
					EGL10.EGL_DEPTH_SIZE, attrs[4], EGL10.EGL_STENCIL_SIZE, attrs[5], EGL10.EGL_NONE };
			EGLConfig[] configs = new EGLConfig[1];
			int[] count = new int[1];
			if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] == 0) {
				throw new IllegalArgumentException("no EGL config of the sizes asked for");
			}
			return configs[0];
		}
	}
}
