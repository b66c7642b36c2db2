/*
 * Bridges native game code to Android: calls from native code either read or write public static
 * fields, or post Handler messages so the work runs on whichever thread owns the Handler. init
 * must supply that Handler before any posting method is called. Each message's what is one of the
 * BaseTag-based codes below. Server lists and other tunables are read as strings from
 * OnlineConfigAgent, and integer lookups fall back to 0. SetUserData fills the role fields,
 * forwards them to SFOnlineHelper and then posts SetUserInfo.
 */
package org.cocos2dx.javascript.jni;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltedor.heroes.yijie.AppActivity;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * JniHelper是供C++代码调用的Java辅助类，
 * 需要在主线程执行的请求通过Handler消息转发。
 */

public class JniHelper {
	/**
	 * Message codes start above 0xFF (255), so they never clash with the SystemCall codes 0 to 2,
	 * which are plain switch values and are never sent as messages.
	 */
	public static final int BaseTag = 0xFF;
	public static final int JniInvokeUrl = 0;//!< Invoke url.调用打开网页
	public static final int JniChannelId = 1;//!< Get channel id.获取渠道id
	public static final int JniChannelName = 2;//!< Get channel name获取渠道名
	
	/**
	 * These values run from 256 to 262 but are not in declaration order: RateMe is 257 and ExitApp
	 * is 258.
	 */
	public static final int IAP = BaseTag + 1;//!< IAP.支付
	public static final int ExitApp = BaseTag + 3;//!< exit app.退出app
	public static final int RateMe = BaseTag + 2;//!< rate me.评价我们
	public static final int ToastMsg = BaseTag + 4;//!< toast a message
	public static final int OpenUrl = BaseTag + 5;//!< open url
	public static final int Landscape = BaseTag + 6;//!< change screen to landscape横屏
	public static final int Portrait = BaseTag + 7;//!< change screen to portrait竖屏
	public static final int ChangeAccount = BaseTag + 8;//!< change account.改变帐号
	
	/**
	 * Login is 271 and SetUserInfo is 264; the numbers in between are not used by this class.
	 */
	public final static int Login = BaseTag + 16;//!< login.登录
	public final static int SetUserInfo = BaseTag + 9;//!< set user information.设置用户信息
	
	/*QQ是否安装的标志*/
	public static boolean QQInstalled = false;

	/*微信是否安装的标志*/
	public static boolean WXInstalled = false;
	/*Management of Threading*/
	private static Handler mHandler = null;
	/* 版本号*/
	public static int VersionCode = 0;
	public static String VersionName = null;
	public static String PackageName = null;
	/* 本地存储卡SD卡路径*/
	public static String path;
	public static int LoginStatus = 0;//!< 登录状态
	public static String UserId;//!< User id.用户id
	public static String UserName;//!< User name.
	public static int UserLevel;//!< User level.
	public static int ServerId;//!< User server.
	public static int UserVIP = 0;//!< Use vip lev.
	public static int UserBalance = 0;//!< User Balance.用户余额
	public static String UserServerName;//!< User server name.
	public static String UserPartyName;//!< User party name.联盟名称
	public static long RoleCreatetime = 0;//!< createtime (second)
	public static String yijieChannel;
	public static String PartyName;
	public static String ServerAddr;
	public static int PPLogin = 1;
	public static int logoutStatus = 0;//!< 1: Logout; 0: not.
	public static String ChangeTime;
	public static String Type;//创角还是升级
	public static boolean islogin = false;
	public static String ChannelId = "";
	public static int LoginType = 0;
	
	/**
	 * Every method that calls mHandler.obtainMessage throws NullPointerException if this has not
	 * been called first.
	 */
	public static void init(Handler handler) {
		mHandler = handler;
	}

	/**
	 * app exit应用退出
	 **/
	public static void ExitApp() {
		// sendToTarget queues the message on the Handler's looper, so this returns at once and the
		// exit happens later on that thread.
		Message msg = mHandler.obtainMessage();
		msg.what = ExitApp;
		msg.sendToTarget();
	}

	/**
	 * Rate me 评论标识.
	 */
	public static void rateMe() {
		System.out.println("rateMe");
		Message msg = mHandler.obtainMessage();
		msg.what = RateMe;
		msg.sendToTarget();
	}

	/**
	 * Unlike the other requests, this calls AppActivity.IAP directly on the caller's thread; no
	 * IAP message is posted.
	 */
	public static void InAppPurchase(int paytype, int payway,
			final String gameOrderID) {
		System.out.println("InAppPurchase:" + paytype + ",payway:" + payway
				+ ",params:" + gameOrderID);
		AppActivity.IAP(paytype, payway, gameOrderID);
	}

	/*	获取登录状态	*/
	public static int hasLogged() {
		return LoginStatus;
	}

	/**
	 * Despite its name, this returns ChannelId, not the UserId field.
	 */
	public static String getUserId() {
		System.out.println("getChannelID");
		System.out.println("ChannelID=" + ChannelId);
		return ChannelId;
	}

	/**
	 * Sets all role fields first, because the SFOnlineHelper call and the posted message both read
	 * them.
	 */
	public static void SetUserData(String roleName, String roleId, int userLevel,
			int userVip,int coins,int serverId, String serverName,
			String partyName,String roleCreatetime, String type) {
		Log.v("JniHelper", "SetUserData invoked");
		System.out.println("SetUserData");
		UserName = roleName;
		UserId = roleId;
		UserLevel = userLevel;
		UserVIP = userVip;
		UserBalance = coins;
		UserServerName = serverName;
		ServerId = serverId;
		UserPartyName = partyName;
		// roleCreatetime must have at least 10 leading digits, for example "1234567890123" gives
		// 1234567890. A shorter string throws StringIndexOutOfBoundsException, and non-digits
		// throw NumberFormatException.
		RoleCreatetime = Long.valueOf(roleCreatetime.substring(0, 10));
		System.out.println("UserName="+UserName+",UserId="+UserId+",UserLevel="+UserLevel+
				",UserVIP="+UserVIP+",UserBalance="+UserBalance+",UserServerName="+UserServerName+
				",ServerId="+ServerId+",UserPartyName="+UserPartyName+",RoleCreatetime="+RoleCreatetime+",type="+type);
		// Level and server id are passed as decimal strings, for example level 12 becomes "12".
		SFOnlineHelper.setRoleData(AppActivity.sContext, UserId, UserName, UserLevel+"", ServerId+"", UserServerName);
		// For example, a time of 1234567890123 ms becomes "1234567890".
		long time = System.currentTimeMillis();
		// 毫秒时间戳去掉末三位得到秒
		ChangeTime = String.valueOf(time).substring(0, String.valueOf(time).length()-3);
		// Only these two spellings are lowercased. Any other type is stored unchanged, and a null
		// type throws NullPointerException here, after the SDK call has already run.
		if(type.equals("createRole")){
			type = "createrole";
		}
		else if(type.equals("levelUp")){
			type = "levelup";
		}
		Type = type;
		// The bundle carries only the user name; every other value stays in the static fields set
		// above.
		Message msg = mHandler.obtainMessage();
        msg.what = SetUserInfo;
        msg.getData().putString("username", UserName);
        msg.sendToTarget();
	}
	
	/*
	 * see if QQ is installed is invoked.
	 */
	public static boolean isQQInstalled() {
		System.out.println("isQQInstalled:" + QQInstalled);
		return QQInstalled;
	}

	/*
	 * see if WX is installed is invoked
	 */
	public static boolean isWXInstalled() {
		System.out.println("isWXInstalled:" + WXInstalled);
		return WXInstalled;
	}

	/**
	 * UserId is cleared before posting, so it stays empty until something sets it again after
	 * login. The login type travels both in LoginType and in msg.arg1.
	 */
	public static void loginWithType(int arg1) {
		System.out.println("Login:" + arg1);
		UserId = "";
		LoginType = arg1;
		Message msg = mHandler.obtainMessage();
		msg.what = Login;
		msg.arg1 = arg1;
		msg.sendToTarget();
	}

	/**
	 * Posts ChangeAccount; this method does not set logoutStatus.
	 */
	public static void logOut() {
		System.out.println("changeAccount");
		UserId = "";
		Message msg = mHandler.obtainMessage();
		msg.what = ChangeAccount;
		msg.sendToTarget();
	}

	public static boolean isLogin() {
		return islogin;
	}

	public static int getLogoutStatus() {
		return logoutStatus;
	}

	public static void changeToLandscape() {
		Message msg = mHandler.obtainMessage();
		msg.what = Landscape;
		msg.sendToTarget();
	}

	public static void changeToPortrait() {
		Message msg = mHandler.obtainMessage();
		msg.what = Portrait;
		msg.sendToTarget();
	}

	public static void share() {
		System.out.println("JniHelper share");
	}

	public static String getHeadImgUrl() {
		return "";
	}

	public static String getNickname() {
		return "";
	}

	public static int getSex() {
		return 0;
	}

	public static String getCountry() {
		return "";
	}

	/**
	 * Always "yijie", whatever ChannelId holds.
	 */
	public static String getChannelName() {
		System.out.println("getChannelName");
		return "yijie";
	}

	/*
	 * 应用程序版本号
	 * 输入参数：null
	 * 返回值   ：当前程序版本号的字符串描述
	 */
	public static String getVersion() {
		Log.i("JniHelper", "getVersion is invoked. VersionName = " + VersionName); 
		System.out.println("getVersion:" + VersionName);
		return VersionName;
	}

	/**
	 * The config value is returned as-is, with no default or parsing.
	 */
	public static String GetUmengStringValue(String arg) {
		return OnlineConfigAgent.getInstance().getConfigParams(
				AppActivity.sContext, arg);
	}

	public static int GetUmengIntValue(String arg) {
		String str_value = OnlineConfigAgent.getInstance().getConfigParams(
				AppActivity.sContext, arg);
		int int_value = 0;
		// If the value is null, the empty check passes and parseInt(null) throws
		// NumberFormatException, so the result is 0. Non-numeric text also gives 0.
		if (!"".equals(str_value)) {
			try {
				int_value = Integer.parseInt(str_value);
			} catch (NumberFormatException e) {
				System.out.println("格式错误");
			}
		}
		return int_value;
	}
	/*
	 * 获取服务器列表数量
	 * 输入参数：null
	 * 返回值   ：服务器数量
	 */
	public static int getServerNum() {
		// Works like GetUmengIntValue("servernum"), with the same 0 fallback on an empty or
		// unparsable value.
		Log.i("JniHelper", "getServerNum  called");
//		服务器数量
		String serverNum = OnlineConfigAgent.getInstance().getConfigParams(
				AppActivity.sContext, "servernum");
		int servernum = 0;
		if (!"".equals(serverNum)) {
			try {
				servernum = Integer.parseInt(serverNum);
			} catch (NumberFormatException e) {
				System.out.println("格式错误");
			}
		}
		return servernum;
	}

	/*
	 *  获取服务器状态
	 *  输入参数：serverId 某个服务器的标识
	 *  返回值   ：服务器状态
	 */
	public static int getServerStatus(int serverId) {
		// The key is the prefix plus the id, so server 3 reads "serverstatus3".
		String serverStatus = OnlineConfigAgent.getInstance().getConfigParams(
				AppActivity.sContext, "serverstatus" +serverId);
		int servstatus = 0;
		if (!"".equals(serverStatus)) {
			try {
				servstatus = Integer.parseInt(serverStatus);
			} catch (NumberFormatException e) {
				System.out.println("格式错误");
			}
		}
		return servstatus;
	}
	
	/*
	 *  获取服务器地址
	 *  输入参数：serverId 某个服务器的标识
	 *  返回值   ：服务器地址
	 */
	public static String getServerAddress(int serverId) {
//		服务器地址
		String strName = "serveraddress"+serverId;
		// Server 3 reads "serveraddress3"; the result is logged and returned unparsed.
		String retServerAddr=  OnlineConfigAgent.getInstance().getConfigParams(
				AppActivity.sContext, strName);
		Log.i("JniHelper", "server" +serverId+", svrAddr = " + retServerAddr);
		return retServerAddr;
	}

	/*
	 *  获取服务器名字
	 *  输入参数：serverId 某个服务器的标识
	 *  返回值   ：服务器名字
	 */
	public static String getServerName(int serverId) {
//		服务器名字
		String strName = "servername"+serverId;
		// Server 3 reads "servername3"; as with the address, there is no default.
		String retServerName=  OnlineConfigAgent.getInstance().getConfigParams(
				AppActivity.sContext, strName);
		Log.i("JniHelper", "server" +serverId+", serverName = " + retServerName);
		return retServerName;
	}
	
	
	
	
	/*
	 * 系统调用
	 * 输入参数：param 类型，strParam 具体数值
	 * 返回值   ：根据参数类型，返回相应的值
	 */
	public static String SystemCall(int param, String strParam) {
		String strRet = "";
		// Code 0 posts OpenUrl and returns an empty string. Code 1 returns ChannelId and code 2
		// returns getChannelName(). Any other code returns an empty string.
		switch (param) {
		case JniInvokeUrl: //调用打开网页
        {
        	// The URL in strParam is stored under the key "msg" for the handler, and strRet stays
        	// "" for this case.
        	Message msg = mHandler.obtainMessage();
	        msg.what = OpenUrl;
	        msg.getData().putString("msg", strParam);
	        msg.sendToTarget();
        }
            break;
        case JniChannelId: //获取渠道id
        {
        	Log.i("SystemCall", "nParam = " + param + ", strParam = " + strParam +", Id360 = " + ChannelId);
        	strRet = ChannelId;
        }
            break;
        case JniChannelName: //获取渠道名
        	strRet=getChannelName();
            break;
		default:
			break;
		}
		
		return strRet;
	}
	
}
