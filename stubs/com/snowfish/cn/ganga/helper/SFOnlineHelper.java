/*
 * Stand-in for the channel SDK's sign-in and billing (not served, not rebuilt): it answers at once,
 * start-up excepted. Sign-in gives the account set with setLoginAccount (what a player would enter
 * in the channel's login screen, also the one after a logout), or fails when none is set; billing
 * always answers unpaid.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SFOnlineHelper {

	private static final String TAG = "SFOnlineHelper";
	private static SFOnlineLoginListener loginListener;
	private static SFOnlineUser account;

	/** The account the channel's login screen signs in next; null: the player signs in to none. */
	public static void setLoginAccount(SFOnlineUser user) {
		account = user;
	}

	/** Answers success once the caller's start-up is done, as the SDK's own start-up would. */
	public static void onCreate(Activity activity, final SFOnlineInitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onResponse("success", "");
			}
		});
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, Object customParams) {
		Log.i(TAG, "login " + customParams);
		if (account != null) {
			loginListener.onLoginSuccess(account, customParams);
		} else {
			loginListener.onLoginFailed("no account signed in", customParams);
		}
	}

	public static void logout(Activity activity, Object customParams) {
		Log.i(TAG, "logout " + customParams);
		loginListener.onLogout(customParams);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void pay(Context context, int amount, String itemName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay amount=" + amount + " itemName=" + itemName + " count=" + count
				+ " callBackInfo=" + callBackInfo + " callBackUrl=" + callBackUrl);
		listener.onFailed("unpaid");
	}

	public static void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		Log.i(TAG, "setRoleData roleId=" + roleId + " roleName=" + roleName + " roleLevel="
				+ roleLevel + " zoneId=" + zoneId + " zoneName=" + zoneName);
	}

	public static void setData(Context context, String key, String value) {
		Log.i(TAG, "setData " + key + " " + value);
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
