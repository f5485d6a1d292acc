package com.dorvitia.mypay;

import android.content.Context;

/**
 * 广告SDK
 */
public interface UUADSDKPayInterface {

	void init(Context context, MymmPayInterFace mymmPay);

	void applicationInit(Context context);

	void onPause();

	void onResume();
}
