/*
 * Abstract adapter between the game activity and a platform SDK: init stores the activity before
 * calling sdkInit, so subclasses can use mainActivity inside sdkInit and every later call.
 */
package com.weltedor.heroes.yijie;

import android.app.Activity;
import android.os.Bundle;

public abstract class SDKBase {
	protected Activity mainActivity;
	public void init( Activity mainActivity, Bundle savedInstanceState ){
		this.mainActivity = mainActivity;
		sdkInit(savedInstanceState);
	}
	
	public abstract void sdkInit( Bundle savedInstanceState );
	public abstract void doLogin( int loginType );
	/**
	 * index selects a purchasable product and orderId is passed through to the payment call.
	 */
	public abstract void IAP(int index , final String orderId);
	public abstract void ExitApp();
	public abstract void onDestroy();
	public abstract void Logout();
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onStop();
}
