/*
 * A first launch shows the game view and sets the version and package name. It stores "1" under
 * First and does not log in, unlike laterLaunch, which stores First before launching.
 */
package com.weltedor.heroes.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.javascript.jni.JniHelper;
import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void firstLaunchShowsTheGameAndStoresFirstWithoutLoggingIn() {
		AppActivity activity = launch();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof MyGLSurfaceView);
		assertEquals("1.0.0", JniHelper.getVersion());
		assertEquals("com.weltedor.heroes.yijie", JniHelper.PackageName);
		assertEquals("1", prefs("Heroes2_data").getString("First", ""));
		assertFalse(JniHelper.isLogin());
		assertEquals(0, JniHelper.hasLogged());
	}
}
