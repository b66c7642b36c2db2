/*
 * Stand-in for the channel SDK (not served): answered by exit.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean flag);

	void onNoExiterProvide();
}
