package com.dorvitia.mypay;

import android.content.Context;

/**
 * 插屏广告SDK
 */
public interface GGADInterface {

	void mustInitOnApplicationCreate(Context context);

	void init(Context context, MymmPayInterFace mymmPay);

	void applicationInit(Context context);

	void showAd();

	void onPause();

	void onResume();

	void onDestroy();
}
