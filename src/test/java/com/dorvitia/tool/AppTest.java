package com.dorvitia.tool;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;

import com.dorvitia.mypay.PaySuccessInterface;

import com.minezo.wpp.game.mwxxl.GameActivity;
import com.minezo.wpp.game.mwxxl.GamePayConfig;
import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;
import com.zenvoria.pay.smspay.ShadowSMSPayJNI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.Phone;
import strategyserver.StrategyServer;

/**
 * Runs the app under Robolectric with the stand-ins, and clears the pay layer's singletons after
 * each test (the next test's Application sets them up again).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String PKG = "com.minezo.wpp.game.mwxxl";
	static final String SHIPPED = "03000SX30HD1";
	StrategyServer server;

	@Before
	public void standIns() throws Exception {
		server = Phone.server();
		server.setStrategy(PKG, "OFFICIAL", SHIPPED);
		server.setProvince("127.0.0.1", "上海");
		ShadowSMSPayJNI.told.clear();
		BillingSdk.billed.clear();
		BillingSdk.setAnswer(BillingSdk.UNPAID);
	}

	@After
	public void clearSingletons() throws Exception {
		Field holder = Class.forName("com.dorvitia.tool.MymmPay$SingletonHolder").getDeclaredField("instance");
		holder.setAccessible(true);
		Constructor<MymmPay> c = MymmPay.class.getDeclaredConstructor();
		c.setAccessible(true);
		holder.set(null, c.newInstance());
		for (String name : new String[] { "com.dorvitia.tool.MessageUtil", "com.dorvitia.tool.HttpUtil",
				"com.dorvitia.tool.XmlConfig", "com.dorvitia.mypay.XmlTran", "com.dorvitia.tool.WinPayResult",
				"com.dorvitia.mypay.AppSecondEntryUpdate", "com.dorvitia.tool.SysApplication",
				"com.dorvitia.tool.RecordOpreate", "com.dorvitia.tool.ExitPayResult",
				"com.zenvoria.pay.smspay.SMSPayJNI" }) {
			Field f = Class.forName(name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		MessageUtil.limitsx = 0;
		MymmPay.mProgressDialog = null;
		logoAct.setLoadMiGu(false);
	}

	/** the game's application starts again, with fresh stand-ins */
	void restartApp() throws Exception {
		clearSingletons();
		RuntimeEnvironment.getApplication().onCreate();
	}

	/** what a listener of the game's was told */
	static class Results implements PaySuccessInterface {
		final List<String> told = new ArrayList<String>();

		public void doPaySuccess(int payCodeIndex) {
			told.add("success " + payCodeIndex);
		}

		public void doPayFalse(int payCodeIndex) {
			told.add("false " + payCodeIndex);
		}

		public void doPayCancel(int payCodeIndex) {
			told.add("cancel " + payCodeIndex);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the application's meta-data, which a test may change before the launch */
	static Bundle metaData() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(PKG).applicationInfo.metaData;
	}

	/** launches from logoAct with the given strategy string served, up to the game's activity */
	Phone launchToGame(String strategy) {
		server.setStrategy(PKG, "OFFICIAL", strategy);
		Phone phone = Phone.launch();
		if (!phone.runUntil(GameActivity.class, 2000)) {
			throw new AssertionError("the game's activity was not reached: " + phone.screens);
		}
		return phone;
	}

	/** the texts drawn on a canvas, joined */
	static String texts(Canvas canvas) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			sb.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
		}
		return sb.toString();
	}

	static GamePayConfig game() {
		return (GamePayConfig) MymmPay.getInstance().pcfmi;
	}
}
