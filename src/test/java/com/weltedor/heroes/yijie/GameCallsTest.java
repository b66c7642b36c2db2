/*
 * These tests drive the game's entry points through JniHelper and a launched AppActivity under
 * Robolectric. They check each effect where it lands: the SDK helper's log lines, started view
 * intents, the latest dialog or toast, and the requested orientation. Most calls take effect only
 * after queued main-looper work runs, so tests call run() before asserting. run() drains the
 * looper and joins any LoginCheck thread.
 */
package com.weltedor.heroes.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.javascript.jni.JniHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Jobs 6 to 16: the game's calls through JniHelper and AppActivity. */
public class GameCallsTest extends GameTest {

	/**
	 * Queued work is drained first, so a dialog raised from a posted message exists before the
	 * latest one is fetched. The test fails here if no dialog was made or it is not showing, so
	 * callers can click its buttons straight away.
	 */
	private static AlertDialog shownDialog() {
		run();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The url of the view intent the activity started. */
	private static String viewedUrl(AppActivity activity) {
		// getNextStartedActivity removes the intent it returns from the shadow's queue, so each
		// call checks the next start. Only an ACTION_VIEW intent passes.
		run();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void roleDataReachesTheSdkWithTheTypeLowerCased() {
		launch();
		// The arguments include role name, role id, level, balance 500, zone id 3, zone name "S3"
		// and a creation time in milliseconds. The last argument is a type whose lowercased form
		// becomes the setData key, so "createRole" gives "createrole".
		JniHelper.SetUserData("hero", "r42", 10, 1, 500, 3, "S3", "party", "1500000000123", "createRole");
		run();
		String sdk = log("SFOnlineHelper");
		assertTrue(sdk.contains("setRoleData roleId=r42 roleName=hero roleLevel=10 zoneId=3 zoneName=S3"));
		assertTrue(sdk.contains("setData createrole {\"roleId\":\"r42\",\"roleName\":\"hero\",\"roleLevel\":10,"
				+ "\"zoneId\":3,\"zoneName\":\"S3\",\"balance\":500,"));
		// The creation time reaches the SDK in seconds: "1500000000123" appears as 1500000000.
		assertTrue(sdk.contains("\"roleCTime\":1500000000,"));

		// A second type, "levelUp", checks that the lowercasing is not tied to one value. Only the
		// key prefix is checked here.
		JniHelper.SetUserData("hero", "r42", 11, 1, 500, 3, "S3", "party", "1500000000123", "levelUp");
		run();
		assertTrue(log("SFOnlineHelper").contains("setData levelup {"));
	}

	@Test
	public void purchaseSendsAmountTitleAndAttachAndIsAnsweredUnpaid() {
		launch();
		JniHelper.UserId = "r42";
		JniHelper.ServerId = 3;
		JniHelper.yijieChannel = "uc";
		// Index 3 is priced 68, so the amount is 6800 (price times 100) and the title is 408钻石.
		// callBackInfo joins UserId, ServerId, index, order id and yijieChannel with colons,
		// giving r42:3:3:ord9:uc.
		JniHelper.InAppPurchase(3, 1, "ord9");
		assertTrue(log("SFOnlineHelper").contains(
				"pay amount=6800 itemName=408钻石 count=1 callBackInfo=r42:3:3:ord9:uc"));
	}

	@Test
	public void backKeyAsksToExitAndConfirmFinishesTheGame() {
		AppActivity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The back key goes to the content's first child, the view the activity set as its
		// content, not to the activity. Confirming the dialog it raises must finish the activity.
		content.getChildAt(0).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFromTheGameCanBeCancelled() {
		AppActivity activity = launch();
		JniHelper.ExitApp();
		AlertDialog dialog = shownDialog();
		assertEquals("确定退出末日之刃？", shadowOf(dialog).getMessage().toString());
		// The message is compared word for word. The negative button must close the dialog and
		// leave the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rateMeOpensTheMarketPage() {
		AppActivity activity = launch();
		JniHelper.rateMe();
		assertEquals("market://details?id=com.weltedor.heroes.yijie", viewedUrl(activity));
	}

	@Test
	public void systemCallZeroOpensThePage() {
		AppActivity activity = launch();
		// Code 0 returns "" and opens its second argument as a view intent.
		assertEquals("", JniHelper.SystemCall(0, "https://example.org/news"));
		assertEquals("https://example.org/news", viewedUrl(activity));
	}

	@Test
	public void orientationFollowsTheGame() {
		AppActivity activity = launch();
		JniHelper.changeToLandscape();
		// The orientation is only requested after queued work runs, so run() comes before each
		// check.
		run();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		JniHelper.changeToPortrait();
		run();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void toastMessageShowsItsText() {
		AppActivity activity = launch();
		// The message is built on the activity's own handler with the ToastMsg code.
		// Message.getData() creates the bundle when there is none, so the text can be put under
		// "msg" directly.
		Message msg = activity.GetHandler().obtainMessage(JniHelper.ToastMsg);
		msg.getData().putString("msg", "服务器维护中");
		msg.sendToTarget();
		run();
		assertEquals("服务器维护中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverListAndOnlineParametersComeFromTheOnlineParameters() {
		// The online parameters are written to "onlineconfig" before launch. Server entries are
		// numbered from 1, and numbers are stored as strings that the getters parse, so "3"
		// becomes 3.
		prefs("onlineconfig").edit().putString("servernum", "2").putString("servername1", "一区")
				.putString("serveraddress1", "s1.example:8000").putString("serverstatus1", "3")
				.putString("notice", "hello").putString("giftlevel", "15").commit();
		launch();
		assertEquals(2, JniHelper.getServerNum());
		assertEquals("一区", JniHelper.getServerName(1));
		assertEquals("s1.example:8000", JniHelper.getServerAddress(1));
		assertEquals(3, JniHelper.getServerStatus(1));
		assertEquals("hello", JniHelper.GetUmengStringValue("notice"));
		assertEquals(15, JniHelper.GetUmengIntValue("giftlevel"));
	}

	@Test
	public void queriesAnswerAsWritten() {
		launch();
		// These answers are fixed whatever the state: channel "yijie", hasLogged 0, logout status
		// 0, and both install checks false. share() only has to return without throwing, and the
		// profile getters give "" or 0.
		assertEquals("yijie", JniHelper.getChannelName());
		assertEquals(0, JniHelper.hasLogged());
		assertFalse(JniHelper.isLogin());
		assertEquals(0, JniHelper.getLogoutStatus());
		assertFalse(JniHelper.isQQInstalled());
		assertFalse(JniHelper.isWXInstalled());
		JniHelper.share();
		assertEquals("", JniHelper.getHeadImgUrl());
		assertEquals("", JniHelper.getNickname());
		assertEquals(0, JniHelper.getSex());
		assertEquals("", JniHelper.getCountry());
	}

	@Test
	public void checkNetworkWarnsWhenOffline() {
		AppActivity activity = launch();
		// Robolectric reports an active network by default, so the first check passes. With the
		// active network set to null, checkNetwork returns false and shows the offline dialog.
		assertTrue(activity.checkNetwork());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(activity.checkNetwork());
		assertEquals("网络未连接,请设置网络", shadowOf(shownDialog()).getMessage().toString());
	}

	@Test
	public void lifecycleRunsThroughABackgroundStop() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// The app's process is listed as background, so the stops in the cycle below see the app
		// in the background.
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
				"com.weltedor.heroes.yijie", 1, null);
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		ActivityManager manager = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.singletonList(background));
		controller.pause().stop().restart().start().resume().pause().stop().destroy();
		// endsWith shows that the last calls logged are the final resume and pause, each for this
		// activity, and that stop and destroy log nothing to either agent.
		assertTrue(log("MobclickAgent").endsWith("onResume " + controller.get() + "\nonPause " + controller.get() + "\n"));
		assertTrue(log("UMGameAgent").endsWith("onResume " + controller.get() + "\nonPause " + controller.get() + "\n"));
	}
}
