package com.dorvitia.tool.core;

import android.content.Context;
import android.content.Intent;

import com.dorvitia.mypay.MymmPayInterFace;

/**
 * 计费SDK的适配, 结果通过 MymmPayInterFace 的 payResultSuccess/False/Cancel 回报
 */
public interface BaseSDKPayInterface {

	void mustInitOnApplicationCreate(Context context);

	void applicationInit(Context context);

	void beforeLoadInit(Context context, MymmPayInterFace mymmPay);

	void beforeLoadInit(Context context);

	void init(Context context, MymmPayInterFace mymmPay);

	void connect(Context context);

	/** 1 为已登录 */
	int getLoginState();

	void pay();

	void exitGame();

	void onPause();

	void onResume();

	void onStart();

	void onStop();

	void onDestroy();

	void onNewIntentInvoked(Intent intent);
}
