package com.dorvitia.mypay;

import android.content.Context;

/**
 * 统计SDK
 */
public interface UmentSDKPayInterface {

	void init(Context context, MymmPayInterFace mymmPay);

	void applicationInit(Context context);

	void onPause();

	void onResume();
}
