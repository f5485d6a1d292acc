/*
 * Stand-in for the game's native side of SMSPayJNI: a Robolectric shadow (given in
 * robolectric.properties) whose native methods print and record what they are told.
 */
package com.zenvoria.pay.smspay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(SMSPayJNI.class)
public class ShadowSMSPayJNI {
	public static final List<String> told = new ArrayList<String>();

	static void tell(String what) {
		told.add(what);
		System.out.println("[native] " + what);
	}

	@Implementation
	protected static void doPayResult(int payCode, boolean isSuccess, String payInfo) {
		tell("doPayResult " + payCode + " " + isSuccess);
	}

	@Implementation
	protected static void onShowAd() {
		tell("onShowAd");
	}

	@Implementation
	protected static void clickAd() {
		tell("clickAd");
	}

	@Implementation
	protected static void cjcallback() {
		tell("cjcallback");
	}
}
