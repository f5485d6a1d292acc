/*
 * Stand-in for the ad SDKs (banner: UUADSDKPayInterface; interstitial: GGADInterface), not the
 * real ones: it shows nothing and records what it was asked.
 */
package com.minezo.wpp.game.mwxxl.sdk;

import android.content.Context;

import com.dorvitia.mypay.GGADInterface;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.UUADSDKPayInterface;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class AdSdk implements UUADSDKPayInterface, GGADInterface {
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	void call(String name) {
		calls.add(name);
		System.out.println("[AdSdk] " + name);
	}

	public void mustInitOnApplicationCreate(Context context) {
		call("mustInitOnApplicationCreate");
	}

	public void init(Context context, MymmPayInterFace mymmPay) {
		call("init");
	}

	public void applicationInit(Context context) {
		call("applicationInit");
	}

	public void showAd() {
		call("showAd");
	}

	public void onPause() {
		call("onPause");
	}

	public void onResume() {
		call("onResume");
	}

	public void onDestroy() {
		call("onDestroy");
	}
}
