package com.weltedor.heroes.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.cocos2dx.javascript.jni.JniHelper;
import org.junit.Test;

public class LoginTest extends GameTest {

	private static void signIn(String channelUserId, String token) {
		SFOnlineHelper.setLoginAccount(new SFOnlineUser(UC, channelUserId, token));
	}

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
	public void checkAnswerOtherThanSuccessLeavesThePlayerLoggedOut() {
		launch();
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
		assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("cc.game.restart();"));
		assertLoggedInAs("uc_2002");
	}

	@Test
	public void logOutResetsTheStateAndRestartsTheGame() {
		signIn("1001", "tok");
		laterLaunch();
		JniHelper.logOut();
		run();
		assertEquals(1, JniHelper.getLogoutStatus());
		assertEquals("", JniHelper.getUserId());
		assertEquals(0, JniHelper.hasLogged());
		assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("cc.game.restart();"));
		assertTrue(log("SFOnlineHelper").endsWith("login Login\n"));
	}
}
