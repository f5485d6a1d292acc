/* Stand-in for the analytics SDK (UmentSDKPayInterface), not the real one: it records what it was asked. */
package com.minezo.wpp.game.mwxxl.sdk;

import android.content.Context;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.UmentSDKPayInterface;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsSdk implements UmentSDKPayInterface {
	public final List<String> calls = new ArrayList<String>();

	public void init(Context context, MymmPayInterFace mymmPay) {
		calls.add("init");
	}

	public void applicationInit(Context context) {
		calls.add("applicationInit");
	}

	public void onPause() {
		calls.add("onPause");
	}

	public void onResume() {
		calls.add("onResume");
	}
}
