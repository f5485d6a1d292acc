/*
 * Drives the pay windows of a launched game through the Phone host. frame draws the top window so
 * that texts can read the canvas, and tap sends a down and an up at screen coordinates. A result
 * goes to the caller's Results listener when one is given, and otherwise to the native side
 * recorded by ShadowSMSPayJNI. Purchases go to BillingSdk, whose answer setAnswer picks and which
 * posts that answer on the main looper. Tests pin WinPayResult.LiBaoGL to { 100, 0, 0 } so the
 * first pack is drawn, and they control spending through RecordOpreate's totalMoey.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;
import com.zenvoria.pay.smspay.ShadowSMSPayJNI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import exits.ProcessExit;
import host.Phone;

public class WindowPayTest extends AppTest {
	/**
	 * Where the buy button and the close mark sit in the pay window, in the coordinates that tap
	 * sends.
	 */
	static final float BUTTON_X = 240, BUTTON_Y = 450, CLOSE_X = 400, CLOSE_Y = 140;

	@Test
	public void windowPayWithAListenerPaysForTheCaller() {
		Phone phone = launchToGame(SHIPPED);
		Results results = new Results();
		MymmPay.getInstance().windowPay(results, "007", 0);
		phone.frame();
		assertTrue(texts(phone.canvas).contains("点击拆红包花费10元购买1200钻石"));
		// Set before the tap, since the answer is read when the purchase bills; the paid result
		// then runs when tap idles the looper.
		BillingSdk.setAnswer(BillingSdk.PAID);
		phone.tap(BUTTON_X, BUTTON_Y);
		// The listener is told 6 for code "007", while further down the native side is told 8 for
		// the same code.
		assertEquals(Arrays.asList("success 6"), results.told);
		// With a listener the native side hears nothing, and the window closes after paying.
		assertTrue(ShadowSMSPayJNI.told.isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void windowPayWithoutAListenerTellsTheNativeSide() {
		Phone phone = launchToGame(SHIPPED);
		BillingSdk.setAnswer(BillingSdk.PAID);
		MymmPay.getInstance().windowPay("008", 0);
		phone.frame();
		// This tap lies outside the button, so nothing is billed.
		phone.tap(100, 700);
		assertTrue("only the button buys", BillingSdk.billed.isEmpty());
		phone.tap(BUTTON_X, BUTTON_Y);
		assertEquals(Arrays.asList("doPayResult 9 true"), ShadowSMSPayJNI.told);

		MymmPay.getInstance().windowPay("007", false, true);
		phone.frame();
		assertTrue(texts(phone.canvas).contains("1200钻石10￥"));
		// In this window a tap at the same spot does buy, unlike in the "008" window above.
		phone.tap(100, 700);
		assertEquals(Arrays.asList("doPayResult 9 true", "doPayResult 8 true"), ShadowSMSPayJNI.told);
	}

	@Test
	public void giftPacksFollowTheirChancesUmNumberAndTheLimit() {
		launchToGame("05000");
		WinPayResult.LiBaoGL = new float[] { 100, 0, 0 };
		// A gift pack opened with no caller listener is not clean, is full screen and leaves
		// mymmpa false.
		MymmPay.getInstance().showLiBao();
		assertEquals("007", DialogPay.paycode);
		assertFalse(DialogPay.isClean);
		assertTrue(DialogPay.isFullScreen);
		assertFalse(DialogPay.mymmpa);

		MymmPay.getInstance().showLiBao(1);
		// dpv holds the open windows, so a second pack makes two.
		assertEquals(2, MymmPay.getInstance().dpv.size());
		// Spending 200 equals the game's limit for Um_Number 5, its fifth entry, so neither form
		// of showLiBao opens another pack.
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "200");
		MymmPay.getInstance().showLiBao(1);
		MymmPay.getInstance().showLiBao(1, "005", new Results());
		assertEquals("none past the limit", 2, MymmPay.getInstance().dpv.size());

		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "0");
		Results results = new Results();
		MymmPay.getInstance().showLiBao(3, "005", results);
		// Given a listener, the pack keeps it in DialogPay.psi and sets mymmpa.
		assertSame(results, DialogPay.psi);
		assertTrue(DialogPay.mymmpa);
	}

	@Test
	public void theCloseMarkCountsAndCloses() {
		Phone phone = launchToGame(SHIPPED);
		MymmPay.getInstance().windowPay("007", 0);
		// Closing counts once in CLOSE_TIME of "CitiGame.ini", empties dpv and bills nothing.
		phone.tap(CLOSE_X, CLOSE_Y);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(MymmPay.getInstance().dpv.isEmpty());
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE)
				.getInt("CLOSE_TIME", 0));
		assertTrue(BillingSdk.billed.isEmpty());
	}

	@Test
	public void theExitGiftPaysOrClosesAndThenTheGameEnds() {
		Phone phone = launchToGame(SHIPPED);
		WinPayResult.LiBaoGL = new float[] { 100, 0, 0 };
		MymmPay.getInstance().showLiBao(10);
		phone.tap(100, 600);
		// The unpaid answer is posted to the looper, so the looper must be idled before the native
		// result and the game's winExitGame appear.
		idle();
		assertEquals(Arrays.asList("doPayResult 19 false"), ShadowSMSPayJNI.told);
		assertEquals(Arrays.asList("winExitGame"), game().told);

		MymmPay.getInstance().showLiBao(10);
		// Closing the exit gift also ends the game, and billed stays at the one purchase made
		// above.
		phone.tap(CLOSE_X, CLOSE_Y);
		assertEquals(Arrays.asList("winExitGame", "winExitGame"), game().told);
		assertEquals(1, BillingSdk.billed.size());

		Results results = new Results();
		MymmPay.getInstance().showLiBao(10, "008", results);
		phone.tap(100, 600);
		idle();
		// With a listener the failure goes to it instead of to the native side.
		assertEquals("the caller's listener", Arrays.asList("false 7"), results.told);
	}

	@Test
	public void exitAsksTheGameOrTheSdkOrThePlayer() throws Exception {
		Phone phone = launchToGame(SHIPPED);
		MymmPay.getInstance().exitGame();
		assertEquals(Collections.singletonList("exitGame"), game().told);
		// While the game's config is present, exitGame asks the game and sureExitGame goes to the
		// first billing SDK.
		MymmPay.getInstance().sureExitGame();
		assertTrue(((BillingSdk) MymmPay.getInstance().bspi[0]).calls.contains("exitGame"));

		// Without the game's config, exitGame asks the player in its own alert.
		MymmPay.getInstance().pcfmi = null;
		MymmPay.getInstance().exitGame();
		assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Cleared so that the alert checked next can only come from sureExitGame.
		ShadowAlertDialog.reset();
		// With no billing SDKs the SDK exit fails and the same alert is shown.
		MymmPay.getInstance().bspi = null;
		MymmPay.getInstance().sureExitGame();
		assertEquals("exit1 threw", "确定要退出吗？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Activity game = phone.activity();
		// ProcessExit catches System.exit, here with status 0, and the game's activity is left
		// finishing.
		assertEquals(Integer.valueOf(0), ProcessExit.of(() -> MymmPay.getInstance().finalExitGame()));
		assertTrue(game.isFinishing());
	}

	@Test
	public void theFreeRedPacketGivesItsCoinsUnderTheLimit() {
		Phone phone = launchToGame(SHIPPED);
		MymmPay.getInstance().freePay(1, 50);
		phone.frame();
		assertTrue(texts(phone.canvas).contains("点击拆红包免费获取50钻石"));
		// The free window prints "freeCJ50" on tap. System.out is swapped for a buffer to catch it
		// and is restored in finally even if the tap throws.
		PrintStream out = System.out;
		ByteArrayOutputStream told = new ByteArrayOutputStream();
		System.setOut(new PrintStream(told, true));
		try {
			phone.tap(240, 400);
		} finally {
			System.setOut(out);
		}
		assertTrue(told.toString().contains("freeCJ50"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		MymmPay.getInstance().freePay(2, 100);
		phone.frame();
		assertTrue(texts(phone.canvas).contains("点击拆红包免费获取100钻石"));
		// Dismissed by hand so that the check below shows whether a new window opened.
		ShadowDialog.getLatestDialog().dismiss();
		// With spending at 30, no further free window opens.
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "30");
		MymmPay.getInstance().freePay(1, 50);
		assertFalse("none at the limit", ShadowDialog.getLatestDialog().isShowing());
	}
}
