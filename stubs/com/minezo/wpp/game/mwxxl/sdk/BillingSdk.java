/*
 * Stand-in for a billing SDK (not the real one): it records what it is asked and answers each
 * purchase unpaid (payResultFalse) on the main looper, unless a test's own call to setAnswer says
 * otherwise. Its login state is 1 once beforeLoadInit or connect ran.
 */
package com.minezo.wpp.game.mwxxl.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.tool.core.BaseSDKPayInterface;

import java.util.ArrayList;
import java.util.List;

public class BillingSdk implements BaseSDKPayInterface {
	public static final int UNPAID = 0, PAID = 1, CANCELLED = 2;
	private static int answer = UNPAID;
	/** the simple class names of the SDKs that billed, in order */
	public static final List<String> billed = new ArrayList<String>();

	public final List<String> calls = new ArrayList<String>();
	MymmPayInterFace mymmPay;
	int loginState;

	/** for tests only: how the next purchases are answered */
	public static void setAnswer(int how) {
		answer = how;
	}

	void call(String name) {
		calls.add(name);
		System.out.println("[" + getClass().getSimpleName() + "] " + name);
	}

	public void mustInitOnApplicationCreate(Context context) {
		call("mustInitOnApplicationCreate");
	}

	public void applicationInit(Context context) {
		call("applicationInit");
	}

	public void beforeLoadInit(Context context, MymmPayInterFace mymmPay) {
		this.mymmPay = mymmPay;
		loginState = 1;
		call("beforeLoadInit(Context, MymmPayInterFace)");
	}

	public void beforeLoadInit(Context context) {
		loginState = 1;
		call("beforeLoadInit");
	}

	public void init(Context context, MymmPayInterFace mymmPay) {
		this.mymmPay = mymmPay;
		call("init");
	}

	public void connect(Context context) {
		loginState = 1;
		call("connect");
	}

	public int getLoginState() {
		return loginState;
	}

	public void pay() {
		call("pay");
		billed.add(getClass().getSimpleName());
		final int how = answer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (how == PAID) {
					mymmPay.payResultSuccess();
				} else if (how == CANCELLED) {
					mymmPay.payResultCancel();
				} else {
					mymmPay.payResultFalse();
				}
			}
		});
	}

	public void exitGame() {
		call("exitGame");
	}

	public void onPause() {
		call("onPause");
	}

	public void onResume() {
		call("onResume");
	}

	public void onStart() {
		call("onStart");
	}

	public void onStop() {
		call("onStop");
	}

	public void onDestroy() {
		call("onDestroy");
	}

	public void onNewIntentInvoked(Intent intent) {
		call("onNewIntentInvoked");
	}
}
