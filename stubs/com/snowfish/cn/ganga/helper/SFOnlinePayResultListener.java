/*
 * Stand-in for the channel SDK's billing (not served): answered by pay.
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String result);

	void onFailed(String result);

	void onOderNo(String orderId);
}
