/*
 * These tests check the table rules the other tests rest on: channel ids mapped to names, the
 * seven purchase prices and titles, number parsing with 0 as the fallback, and SystemCall codes 1
 * to 3.
 */
package com.weltedor.heroes.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.jni.JniHelper;
import org.junit.Test;

/** The rules the jobs rest on. */
public class RulesTest extends GameTest {

	@Test
	public void channelIdsMapToTheirNames() {
		assertEquals("uc", ChannelHelper.ChannelName(UC));
		assertEquals("douyou", ChannelHelper.ChannelName("4FF5CC785A025E34"));
		assertEquals("yijietest", ChannelHelper.ChannelName("4ff036a13254eafe"));
		assertEquals("", ChannelHelper.ChannelName(""));
	}

	@Test
	public void eachPurchaseIndexHasItsPriceAndTitle() {
		SDK_official sdk = new SDK_official();
		sdk.init(launch(), null);
		JniHelper.UserId = "r7";
		JniHelper.ServerId = 2;
		JniHelper.yijieChannel = "xiaomi";
		int[] prices = { 6, 30, 68, 98, 198, 328, 648 };
		String[] titles = { "36钻石", "180钻石", "408钻石", "588钻石", "1188钻石", "1968钻石", "3888钻石" };
		for (int index = 1; index <= 7; index++) {
			// The amount is the price times 100. Index 5, for example, gives amount=19800,
			// itemName 1188钻石 and callBackInfo r7:2:5:o5:xiaomi.
			sdk.IAP(index, "o" + index);
			assertTrue(log("SFOnlineHelper").contains("pay amount=" + prices[index - 1] * 100
					+ " itemName=" + titles[index - 1] + " count=1 callBackInfo=r7:2:" + index + ":o" + index + ":xiaomi"));
		}
	}

	@Test
	public void absentOrNonNumericNumbersGiveZero() {
		// None of "two", "" or "up" parses as an integer, nor does "1.5", so each gives 0. Absent
		// keys also give 0, and "" for strings.
		prefs("onlineconfig").edit().putString("servernum", "two").putString("serverstatus1", "")
				.putString("serverstatus2", "up").putString("giftlevel", "1.5").commit();
		launch();
		assertEquals(0, JniHelper.getServerNum());
		assertEquals(0, JniHelper.getServerStatus(1));
		assertEquals(0, JniHelper.getServerStatus(2));
		assertEquals(0, JniHelper.getServerStatus(9));
		assertEquals(0, JniHelper.GetUmengIntValue("giftlevel"));
		assertEquals(0, JniHelper.GetUmengIntValue("absent"));
		assertEquals("", JniHelper.GetUmengStringValue("absent"));
	}

	@Test
	public void systemCallCodes() {
		launch();
		JniHelper.ChannelId = "uc_1001";
		// Code 1 returns ChannelId, code 2 returns the channel name, and code 3 returns ""
		// whatever its argument.
		assertEquals("uc_1001", JniHelper.SystemCall(1, ""));
		assertEquals("yijie", JniHelper.SystemCall(2, ""));
		assertEquals("", JniHelper.SystemCall(3, "x"));
	}
}
