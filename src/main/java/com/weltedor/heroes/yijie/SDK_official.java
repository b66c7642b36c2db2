/*
 * Implements SDKBase on top of SFOnlineHelper, where only exit and purchase do any work; init,
 * login, logout and lifecycle hooks are empty. ExitApp hands exit to the SDK and shows its own
 * confirmation dialog when the SDK offers no exit screen. IAP maps a product index from 1 to 7 to
 * a price and title, packs ids into an attach string and starts payment.
 */
package com.weltedor.heroes.yijie;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

import org.cocos2dx.javascript.jni.JniHelper;

public class SDK_official extends SDKBase {
	private static Context mContext;
	private String balance = "";
	private String vip = "";
	private String level = "";
	private String username = "";
	private String userid = "";
	private String servername = "";
	private String partyname = "";
	/**
	 * Looked up with index minus one, so entry order must match the price cases in IAP.
	 */
	private final String[] purchaseTitle = { "36钻石", "180钻石", "408钻石",
			"588钻石", "1188钻石", "1968钻石", "3888钻石" };

	@Override
	public void sdkInit(Bundle savedInstanceState) {
	}

	// 渠道未提供退出界面时，弹出确认对话框
	@Override
	public void ExitApp() {
		SFOnlineHelper.exit(mainActivity, new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean flag) {
				// Only a true flag exits; false leaves the game running.
				if (flag) {
					// 游戏退出处理
					MyApplication.getInstance().exit();
				}
			}

			@Override
			public void onNoExiterProvide() {
				new AlertDialog.Builder(mainActivity).setTitle("退出确认").setMessage("确定退出末日之刃？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {
								dialog.dismiss();
								MyApplication.getInstance().exit();
							}
						}).create().show();
			}
		});
	}

	@Override
	public void doLogin(int loginType) {

	}

	public void IAP(int index, String orderId) {
		// An index outside 1 to 7 leaves price at 0, and the title lookup below then throws for
		// that index.
		int price = 0;
		switch (index) {
		case 1:
			price = 6;
			break;
		case 2:
			price = 30;
			break;
		case 3:
			price = 68;
			break;
		case 4:
			price = 98;
			break;
		case 5:
			price = 198;
			break;
		case 6:
			price = 328;
			break;
		case 7:
			price = 648;
			break;
		}
		final String title = purchaseTitle[index - 1];
		// Colon-joined fields, e.g. user 42, server 3, index 2, order A1 give "42:3:2:A1:"
		// followed by the channel.
		final String attach = "" + JniHelper.UserId + ":" + JniHelper.ServerId
				+ ":" + index + ":" + orderId + ":"
				+ JniHelper.yijieChannel;
		System.out.println("#####params=" + attach);
		// The amount sent is price times 100, e.g. index 2 sends 3000.
		SFOnlineHelper.pay(mainActivity, price * 100, title, 1, attach, "",
				new SFOnlinePayResultListener() {

					// Callbacks only log; onFailed ignores the failure.
					@Override
					public void onSuccess(String result) {
						System.out.println("#####充值成功!");
					}

					@Override
					public void onOderNo(String orderId) {
						System.out.println("####订单号:" + orderId);
					}

					@Override
					public void onFailed(String result) {
					}
				});
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void Logout() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

}
