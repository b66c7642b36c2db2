/*
 * Stand-in for the channel SDK (not served): answered when the SDK has started.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
	void onResponse(String tag, String value);
}
