/*
 * Hosts the Cocos2d-x game as the main Android activity and turns requests from the game side into
 * platform and channel-SDK actions. onCreate sets up the analytics agents and hands mHandler to
 * JniHelper, so later requests arrive as Message codes. It then copies the package version into
 * JniHelper, starts the SFOnlineHelper init, registers the login listener and creates the SDKBase
 * implementation. The login listener and mHandler read and write JniHelper's static user and login
 * fields, which is the state shared with the game side. Lifecycle callbacks forward to the
 * analytics agents, SFOnlineHelper and sdkInstance, and stop and resume forwarding is gated by a
 * foreground flag.
 */
package com.weltedor.heroes.yijie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.net.URLEncoder;
import java.util.List;

import org.cocos2dx.javascript.jni.JniHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AppActivity extends Cocos2dxActivity {

	private static AppActivity instance = null;
	/**
	 * Created by initSDK at the end of onCreate. IAP uses it without a check, so purchases must
	 * only be requested after onCreate has run; the other callers skip it while it is null.
	 */
	private static SDKBase sdkInstance = null;
	public static Activity activity = null;
	/**
	 * Set to this in onCreate, and used as the context for the exit dialog and for toasts.
	 */
	public static Context sContext = null;
	/**
	 * Becomes 1 on the first successful SDK init and is saved as the string "1" under "First".
	 */
	private int first = 0;
	/**
	 * Name of the private SharedPreferences file that holds the "First" launch flag and the
	 * "CheckHost" login-check host.
	 */
	private static String saveName = "Heroes2_data";
	static String hostIPAdress = "0.0.0.0";

	/**
	 * Passes the product index and order id to sdkInstance; a call before onCreate throws
	 * NullPointerException.
	 */
	public static void IAP(int index, int payway, String orderId) {
		sdkInstance.IAP(index, orderId);
	}

	/**
	 * Creates the static instance under the class lock on the first call, so concurrent callers
	 * all get the same object.
	 */
	public static AppActivity getInstance() {

		synchronized (AppActivity.class) {
			if (instance == null) {
				instance = new AppActivity();
			}
			return instance;

		}
	}

	/**
	 * Uses SDK_official as the SDKBase and initialises it with the saved state; onCreate calls
	 * this after the login listener is registered.
	 */
	private void initSDK(Bundle savedInstanceState) {
		sdkInstance = new SDK_official();
		sdkInstance.init(this, savedInstanceState);
	}

	/**
	 * True only when there is an active network whose state is CONNECTED; when there is no active
	 * network the result is false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isCanUse = false;
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			isCanUse = mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
		}
		return isCanUse;
	}

	private void rateMe() {
		Log.d("cocos2d", "rateMe invoked package name = " + getPackageName());

		// The market: URI names this app's own package, so the store page for this app opens; if
		// no activity handles it, the exception is logged and nothing else happens.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		try {
			Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(myIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An existing sdkInstance takes over the exit flow entirely. Without one, a confirm dialog
	 * appears, and only its positive button calls MyApplication's exit.
	 */
	protected void ExitApp() {
		if (sdkInstance != null) {
			sdkInstance.ExitApp();
		} else {
			new AlertDialog.Builder(sContext).setTitle("退出确认")
					.setMessage("确定退出程序？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							MyApplication.getInstance().exit();
						}
					}).create().show();
		}
	}

	/**
	 * Dispatches the request codes that JniHelper posts after onCreate passes it this handler, so
	 * dialogs, toasts, intents and orientation changes run on the handler's looper; codes not
	 * listed are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case JniHelper.RateMe:
				rateMe();
				break;
			case JniHelper.ExitApp:
				ExitApp();
				break;
			case JniHelper.ToastMsg:
				// ToastMsg and OpenUrl both carry their text in the message bundle under the key
				// "msg".
				String text = msg.getData().getString("msg");
				Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
				break;
			case JniHelper.OpenUrl:
				String link = msg.getData().getString("msg");
				Intent mIntent = new Intent();
				mIntent.setAction(Intent.ACTION_VIEW);
				mIntent.setData(Uri.parse(link));
				startActivity(mIntent);
				break;
			case JniHelper.Login:
				SFOnlineHelper.login(AppActivity.this, "Login");
				break;
			case JniHelper.Landscape:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case JniHelper.Portrait:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case JniHelper.ChangeAccount:
				SFOnlineHelper.logout(AppActivity.this, "LoginOut");
				break;
			case JniHelper.SetUserInfo:
				// Builds the role JSON from JniHelper's static user fields plus fixed vip and
				// party values, and hands it to SFOnlineHelper.setData under JniHelper.Type; a
				// JSONException is only logged and nothing is sent.
				JSONObject jsonobj;
				try {
					jsonobj = new JSONObject();
					jsonobj.put("roleId", JniHelper.UserId);
					jsonobj.put("roleName", JniHelper.UserName);
					jsonobj.put("roleLevel", JniHelper.UserLevel);
					jsonobj.put("zoneId", JniHelper.ServerId);
					jsonobj.put("zoneName", JniHelper.UserServerName);
					jsonobj.put("balance", JniHelper.UserBalance);
					jsonobj.put("vip", "1");
					jsonobj.put("partyName", "无帮派");
					jsonobj.put("roleCTime", JniHelper.RoleCreatetime);
					jsonobj.put("roleLevelMTime", JniHelper.ChangeTime);
					SFOnlineHelper.setData(AppActivity.this, JniHelper.Type,
							jsonobj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * Lets other code post the same request codes that JniHelper uses.
	 */
	public Handler GetHandler() {
		return mHandler;
	}

	/**
	 * Returns at once and does not wait for the dialog. Offline, it shows the dialog and returns
	 * false; "settings" opens the system settings with request code 0, and "exit" ends the
	 * process.
	 */
	public boolean checkNetwork() {
		boolean state = true;
		if (!isNetworkAvailable(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(
									Settings.ACTION_SETTINGS);
							startActivityForResult(intent, 0);
						}

					});
			builder.setNegativeButton("退出",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}

					});
			builder.show();
			state = false;
		} else {
			state = true;
		}
		return state;
	}

	/**
	 * Cleared in onStop once the process is no longer in the foreground, and set again in
	 * onResume, so sdkInstance gets onStop and onResume only when the whole app moves to or from
	 * the background.
	 */
	private boolean isAppForeground = true;

	/**
	 * Scans the running processes for one whose name equals the package name and whose importance
	 * is IMPORTANCE_FOREGROUND; a null list counts as background.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent paramIntent) {
		super.onActivityResult(requestCode, resultCode, paramIntent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		UMGameAgent.init(this);
		MobclickAgent.setSessionContinueMillis(100);
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		// Must run before the game can send requests, because JniHelper posts them to this
		// handler.
		JniHelper.init(mHandler);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Hides the status and navigation bars in sticky immersive mode; onResume sets the same
		// flags again so they hold after the user returns.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		);
		sContext = this;
		activity = this;

		try {

			// Fills JniHelper's version and package fields for the game side; if the lookup fails,
			// they keep their previous values.
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					getPackageName(), 0);
			JniHelper.VersionName = packageInfo.versionName;
			JniHelper.VersionCode = packageInfo.versionCode;
			JniHelper.PackageName = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// SDK init completes asynchronously. The listener registered on the next line receives the
		// automatic login that init starts on later launches.
		yijieInit();
		SFOnlineHelper.setLoginListener(this, mUserListener);
		initSDK(savedInstanceState);

	}

	public Cocos2dxGLSurfaceView onCreateView() {
		// MyGLSurfaceView handles the back key
		Cocos2dxGLSurfaceView glSurfaceView = new MyGLSurfaceView(this);
		// alpha bits requested: use a translucent surface
		if (mGLContextAttrs[3] > 0)
			glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

		// Built from the same mGLContextAttrs array whose alpha entry decided translucency above.
		Cocos2dxEGLConfigChooser configChooser = new Cocos2dxEGLConfigChooser(
				mGLContextAttrs);
		glSurfaceView.setEGLConfigChooser(configChooser);
		return glSurfaceView;
	}

	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
		if (sdkInstance != null) {
			sdkInstance.onDestroy();
		}
	}

	protected void onPause() {
		super.onPause();
		// Every pause is forwarded to the analytics agents, SFOnlineHelper and sdkInstance, unlike
		// onStop, which is gated.
		UMGameAgent.onPause(this);
		MobclickAgent.onPause(this);
		SFOnlineHelper.onPause(this);
		if (sdkInstance != null) {
			sdkInstance.onPause();
		}
	}

	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		MobclickAgent.onResume(this);
		SFOnlineHelper.onResume(this);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		);
		// sdkInstance only gets onResume after onStop has marked the app as backgrounded, and the
		// flag is reset so the next resume skips it.
		if (isAppForeground == false) {
			if (sdkInstance != null) {
				sdkInstance.onResume();
			}
			isAppForeground = true;
		}

	}

	protected void onStop() {
		super.onStop();
		// A stop while another window of this app keeps the process in the foreground is not
		// forwarded to SFOnlineHelper or sdkInstance.
		if (isAppOnForeground() == false) {
			isAppForeground = false;
			SFOnlineHelper.onStop(this);
			if (sdkInstance != null) {
				sdkInstance.onStop();
			}
		}
	}

	/**
	 * Posts ExitApp to mHandler instead of calling ExitApp directly, so the exit flow runs on the
	 * handler's looper even when the caller is on another thread.
	 */
	public void doQuit() {
		Message msg = mHandler.obtainMessage();
		msg.what = JniHelper.ExitApp;
		msg.sendToTarget();
	}

	/**
	 * When a dialog is cancelled, replays a back-key press on the given activity with a null
	 * KeyEvent.
	 */
	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	/**
	 * Chooses its action from JniHelper's ChannelId and islogin: verify a new login, switch
	 * accounts, or reset and log in again.
	 */
	private SFOnlineLoginListener mUserListener = new SFOnlineLoginListener() {

		public void onLoginSuccess(SFOnlineUser user, Object customParams) {
			// First branch: no stored channel id and not logged in. The server check runs on a
			// named thread, "LoginCheck".
			if ((JniHelper.ChannelId == "") && (!JniHelper.islogin)) {
				// 账号登陆
				JniHelper.logoutStatus = 0;
				// The check waits on the network, so it runs off the UI thread.
				new Thread(new Runnable() {
					public void run() {
						String channel = user.getChannelId();
						System.out.println("#####getChannelId="
								+ user.getChannelId()
								+ ",getChannelUserId="
								+ user.getChannelUserId());
						// The short channel label is stored in yijieChannel before the server
						// check, so it is set even when the check fails.
						channel = ChannelHelper.ChannelName(channel);
						JniHelper.yijieChannel = channel;
						System.out.println("####channel=" + channel);
						String token = user.getToken();
						String uid = user.getChannelUserId();
						try {
							// The uid, token and raw channel id are URL-encoded because they go
							// into the query string; the host comes from the "CheckHost"
							// preference, with a built-in default.
							String encodedUid = URLEncoder.encode(uid, "UTF-8");
							String encodedToken = URLEncoder.encode(token, "UTF-8");
							String encodedChannelId = URLEncoder.encode(user.getChannelId(), "UTF-8");
							String url = "http://" + getSharedPreferences(saveName, Activity.MODE_PRIVATE)
									.getString("CheckHost", "203.0.113.10") + "/heroes2/yijie/check.php?ChannelId="
									+ encodedChannelId + "&ChannelUserId=" + encodedUid + "&Token=" + encodedToken;
							String result = WebUtil.postData(url, 5000);
							System.err.println("########yijie:result = " + result);
							// Only an exact "success" body marks the user as logged in. Any other
							// reply, or any exception (a null result included), is only logged and
							// leaves islogin false.
							if (result.equals("success")) {
								System.out.println("#####channel:" + channel
										+ ",getChannelUserId:" + uid);
								// For example, label "abc" and channel user id "42" give ChannelId
								// "abc_42"; LoginStatus 2 tells the game side that login
								// succeeded.
								JniHelper.ChannelId = channel + "_"
										+ user.getChannelUserId();
								JniHelper.islogin = true;
								JniHelper.LoginStatus = 2;
								System.out.println("登录成功");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, "LoginCheck").start();
			}
			// 账号登出
			else if ((JniHelper.ChannelId != "") && (JniHelper.islogin)) {
				// Second branch: a login success while already logged in counts as an account
				// switch. It clears the login state, restarts the script game and opens a new
				// login.
				JniHelper.logoutStatus = 1;
				JniHelper.ChannelId = "";
				JniHelper.UserId = "";
				JniHelper.islogin = false;
				JniHelper.LoginStatus = 0;
				Cocos2dxJavascriptJavaBridge.evalString("cc.game.restart();");
				SFOnlineHelper.login(AppActivity.this, "Login");
			} else {
				// Remaining case: the channel id and the login flag disagree. It clears the login
				// state and logs in again without restarting the game.
				JniHelper.logoutStatus = 1;
				JniHelper.ChannelId = "";
				JniHelper.UserId = "";
				JniHelper.islogin = false;
				JniHelper.LoginStatus = 0;
				SFOnlineHelper.login(AppActivity.this, "Login");
			}
		}

		// Clears only the login flags and keeps ChannelId and UserId; no new login is started.
		public void onLoginFailed(String description, Object customParams) {
			// 获取用户信息失败以及取消
			JniHelper.islogin = false;
			JniHelper.LoginStatus = 0;
		}

		// Same reset as an account switch: clear the state, restart the script game, then open the
		// login again.
		public void onLogout(Object customParams) {
			// sdk数据完成登出
			System.out.println("#####Logout");
			JniHelper.logoutStatus = 1;
			JniHelper.ChannelId = "";
			JniHelper.UserId = "";
			JniHelper.islogin = false;
			JniHelper.LoginStatus = 0;
			Cocos2dxJavascriptJavaBridge.evalString("cc.game.restart();");
			SFOnlineHelper.login(AppActivity.this, "Login");
		}
	};

	/**
	 * On "success", a first launch (no "First" value saved) records "1" and skips the automatic
	 * login, and each later launch logs in at once. On "fail", it reruns itself through mHandler
	 * after 3000 ms, and keeps doing so until init succeeds; other tags are ignored.
	 */
	public void yijieInit() {
		SFOnlineHelper.onCreate(this, new SFOnlineInitListener() {
			public void onResponse(String tag, String value) {
				if (tag.equalsIgnoreCase("success")) {
					// 初始化成功
					if (getSharedPreferences(saveName, Activity.MODE_PRIVATE)
							.getString("First", "") == "") {
						System.out.println("########111111111111");
						first = 1;
						SharedPreferences.Editor editor = getSharedPreferences(
								saveName, Activity.MODE_PRIVATE).edit();
						editor.putString("First", "" + first);
						editor.commit();
					} else {
						System.out.println("########22222222222222");
						SFOnlineHelper.login(AppActivity.this, "Login");
					}
				} else if (tag.equalsIgnoreCase("fail")) {
					System.out.println("#######初始化失败 tag->" + tag + "  value->"
							+ value);
					// 初始化失败，3秒后重试
					mHandler.postDelayed(new Runnable() {
						public void run() {
							yijieInit();
						}
					}, 3000);
				}
			}
		});
	}

}
