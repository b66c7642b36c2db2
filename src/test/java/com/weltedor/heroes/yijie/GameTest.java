package com.weltedor.heroes.yijie;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import checkserver.CheckServer;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.jni.JniHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/** Starts each test with the game's static state cleared and a check server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	static final String UC = "F52F35C5A04A1876";
	HttpServer server;

	@Before
	public void clearStateAndStartCheckServer() throws Exception {
		JniHelper.ChannelId = "";
		JniHelper.islogin = false;
		JniHelper.LoginStatus = 0;
		JniHelper.logoutStatus = 0;
		SFOnlineHelper.setLoginAccount(null);
		server = CheckServer.start(0);
		prefs("Heroes2_data").edit()
				.putString("CheckHost", "127.0.0.1:" + server.getAddress().getPort()).commit();
	}

	@After
	public void stopCheckServer() {
		server.stop(0);
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static AppActivity launch() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** A launch after the first one: the game logs in by itself. */
	static AppActivity laterLaunch() {
		prefs("Heroes2_data").edit().putString("First", "1").commit();
		AppActivity activity = launch();
		run();
		return activity;
	}

	/** Runs what is waiting on the main looper: the handler's messages, the SDK's answers. */
	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs what is waiting on the main looper, then waits for the login check it started. */
	static void run() {
		idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("LoginCheck")) {
				try {
					thread.join();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}
}
