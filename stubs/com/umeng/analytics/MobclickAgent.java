/*
 * Stand-in for Umeng's analytics (its served jars can't load here): logs each call.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void setSessionContinueMillis(long millis) {
		Log.i("MobclickAgent", "setSessionContinueMillis " + millis);
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context);
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context);
	}
}
