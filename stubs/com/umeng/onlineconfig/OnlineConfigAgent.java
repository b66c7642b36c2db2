/*
 * Replacement for Umeng's online parameters (not served): the parameters the service would send are
 * held in the app's own preferences file "onlineconfig", where a run writes them.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {

	private static final String PREFS = "onlineconfig";
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	public void updateOnlineConfig(Context context) {
		Log.i("OnlineConfigAgent", "updateOnlineConfig from preferences " + PREFS);
	}

	/** The value held under key, or "" when there is none. */
	public String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
