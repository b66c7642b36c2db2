/*
 * signIn sets the account that the SDK's login answers with next, with UC as its channel id. Login
 * then asks the loopback check server, which answers "success" only when channel id, channel user
 * id and token are all non-empty. On success the user id is the channel's name joined to the
 * channel user id, so UC with "1001" gives "uc_1001".
 */
package com.weltedor.heroes.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.jni.JniHelper;
import org.junit.Test;

public class LoginTest extends GameTest {

	private static void signIn(String channelUserId, String token) {
		SFOnlineHelper.setLoginAccount(new SFOnlineUser(UC, channelUserId, token));
	}

	/**
	 * Logged-in state means hasLogged 2, isLogin true, and the same id from both getUserId and
	 * SystemCall code 1.
	 */
	private static void assertLoggedInAs(String userId) {
		assertEquals(2, JniHelper.hasLogged());
		assertTrue(JniHelper.isLogin());
		assertEquals(userId, JniHelper.getUserId());
		assertEquals(userId, JniHelper.SystemCall(1, ""));
	}

	@Test
	public void laterLaunchLogsInByItself() {
		signIn("1001", "tok");
		laterLaunch();
		assertLoggedInAs("uc_1001");
	}

	@Test
	public void loginFromTheGame() {
		launch();
		signIn("1001", "tok");
		JniHelper.loginWithType(1);
		run();
		assertLoggedInAs("uc_1001");
	}

	@Test
	public void theMainThreadRunsOnWhileTheCheckServerAnswers() {
		CountDownLatch answer = new CountDownLatch(1);
		// The check handler is replaced by one that blocks until the latch opens (at most 10
		// seconds). idle() therefore returns while the check is still pending; after countDown,
		// run() joins the LoginCheck thread.
		server.removeContext("/heroes2/yijie/check.php");
		server.createContext("/heroes2/yijie/check.php", exchange -> {
			try {
				answer.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			byte[] body = "success".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		launch();
		signIn("1001", "tok");
		JniHelper.loginWithType(1);
		idle();
		answer.countDown();
		run();
		assertLoggedInAs("uc_1001");
	}

	@Test
	public void checkAnswerOtherThanSuccessLeavesThePlayerLoggedOut() {
		launch();
		// An empty token makes the check server answer "fail".
		signIn("1001", "");
		JniHelper.loginWithType(1);
		run();
		assertFalse(JniHelper.isLogin());
		assertEquals(0, JniHelper.hasLogged());
		assertEquals("", JniHelper.getUserId());
	}

	@Test
	public void sdkLoginFailureLeavesThePlayerLoggedOut() {
		launch();
		// The logged-in flags are set by hand while no account is set, since setup clears it, so
		// the SDK login fails. The failure must put both flags back to logged out.
		JniHelper.islogin = true;
		JniHelper.LoginStatus = 2;
		JniHelper.loginWithType(1);
		run();
		assertFalse(JniHelper.isLogin());
		assertEquals(0, JniHelper.hasLogged());
	}

	@Test
	public void secondAccountSigningInRestartsTheGameAsThatAccount() {
		signIn("1001", "tok");
		laterLaunch();
		signIn("2002", "tok2");
		JniHelper.loginWithType(1);
		run();
		// When a different account signs in, the bridge is asked to run cc.game.restart() and the
		// new id takes over.
		assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("cc.game.restart();"));
		assertLoggedInAs("uc_2002");
	}

	@Test
	public void logOutResetsTheStateAndRestartsTheGame() {
		signIn("1001", "tok");
		laterLaunch();
		// With no account set, the login that follows logout finds none, so the player stays
		// logged out. The log then ends with that login, whose parameter is "Login".
		SFOnlineHelper.setLoginAccount(null);
		JniHelper.logOut();
		run();
		assertEquals(1, JniHelper.getLogoutStatus());
		assertEquals("", JniHelper.getUserId());
		assertEquals(0, JniHelper.hasLogged());
		assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("cc.game.restart();"));
		assertTrue(log("SFOnlineHelper").endsWith("login Login\n"));
	}

	@Test
	public void signingInAgainAfterLogOutTakesOneLogin() {
		signIn("1001", "tok");
		laterLaunch();
		JniHelper.logOut();
		run();
		// With the account still set, the single login after "LoginOut" signs the same player back
		// in.
		assertTrue(log("SFOnlineHelper").endsWith("logout LoginOut\nlogin Login\n"));
		assertLoggedInAs("uc_1001");
	}
}
