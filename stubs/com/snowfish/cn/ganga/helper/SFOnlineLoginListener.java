/*
 * Stand-in for the channel SDK (not served): answered by sign-in and sign-out.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object customParams);

	void onLoginFailed(String description, Object customParams);

	void onLogout(Object customParams);
}
