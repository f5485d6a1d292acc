/*
 * Robolectric tests of the pay layer's dialogs and overlays: the wheel from winZhuanPan and when
 * it may show, the lucky draw from xingyunchoujiang and its layout on a larger screen, the sign-in
 * date screen, and the ad pack dialog and view. Phone taps at screen coordinates and draws frames;
 * results are read from game().told, ShadowSMSPayJNI.told and whether a dialog is still showing.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;
import com.zenvoria.pay.smspay.ShadowSMSPayJNI;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import host.Phone;

public class ScreensTest extends AppTest {

	@Test
	public void theWheelTurnsStopsOnAWeightedSectorAndGivesItToTheGame() {
		Phone phone = launchToGame(SHIPPED);
		// A tap at the centre starts the wheel; frames are drawn, up to 1000, until the game hears
		// its one result.
		MymmPay.getInstance().winZhuanPan();
		Dialog wheel = ShadowDialog.getLatestDialog();
		assertTrue(wheel instanceof DialogZhuanPan);
		phone.frame();
		phone.tap(240, 400);
		for (int i = 0; i < 1000 && game().told.isEmpty(); i++) {
			phone.frame();
		}
		assertEquals(1, game().told.size());
		String sector = game().told.get(0);
		assertTrue(sector, sector.startsWith("zhuanPanFreePay "));
		assertNotEquals("weight 0", "zhuanPanFreePay 9", sector);
		assertNotEquals("weight 0", "zhuanPanFreePay 11", sector);
		// Handing the sector to the game also closes the wheel.
		assertFalse(wheel.isShowing());
	}

	@Test
	public void anUntouchedWheelClosesAfterTenSeconds() throws Exception {
		launchToGame(SHIPPED);
		MymmPay.getInstance().winZhuanPan();
		Dialog wheel = ShadowDialog.getLatestDialog();
		// Real sleeps of up to 12 s let the close timer run; idle then flushes the main looper
		// before the checks.
		for (int i = 0; i < 120 && game().told.isEmpty(); i++) {
			Thread.sleep(100);
		}
		idle();
		assertEquals(Collections.singletonList("enterGameWinPay"), game().told);
		assertFalse(wheel.isShowing());
	}

	/**
	 * Kept in a field so that wheelShown can tap on the launched phone.
	 */
	Phone phone;

	/**
	 * Whether winZhuanPan showed the wheel for the game id. A shown wheel is touched (or it would
	 * close itself 10 s later) and closed.
	 */
	boolean wheelShown(String gameId) {
		// A rise in the shown-dialog count, with a wheel as the latest dialog, is what counts as
		// shown.
		int before = ShadowDialog.getShownDialogs().size();
		MessageUtil.getInstance().setGameId(gameId);
		MymmPay.getInstance().winZhuanPan();
		boolean shown = ShadowDialog.getShownDialogs().size() > before
				&& ShadowDialog.getLatestDialog() instanceof DialogZhuanPan;
		if (shown) {
			phone.tap(240, 400);
			ShadowDialog.getLatestDialog().dismiss();
		}
		return shown;
	}

	@Test
	public void theGameIdDecidesWhenTheWheelShows() {
		phone = launchToGame("03000HD0");
		MessageUtil m = MessageUtil.getInstance();
		// With this strategy ids 0, 2 and 4 show the wheel, the same id twice in a row as well,
		// while 1 and 3 do not; across these calls the game hears startGameWinPay once.
		assertTrue(wheelShown("0") && wheelShown("0") && wheelShown("2") && wheelShown("4"));
		assertFalse("HD off", wheelShown("1"));
		assertFalse("HD off", wheelShown("3"));
		assertEquals(Collections.singletonList("startGameWinPay"), game().told);

		// After setZPOf(true), id 1 shows once and then not again, and 3, 5 and 9 are refused once
		// signed that day; id 5 opens a gift pack in dpv instead.
		m.setZPOf(true);
		assertTrue(wheelShown("1"));
		assertFalse("once a day", wheelShown("1"));
		assertFalse("signed today", wheelShown("3"));
		assertEquals(Arrays.asList("startGameWinPay", "startGameWinPay"), game().told);
		int packs = MymmPay.getInstance().dpv.size();
		assertFalse("signed today", wheelShown("5"));
		assertEquals("a gift pack instead", packs + 1, MymmPay.getInstance().dpv.size());
		assertFalse("signed today", wheelShown("9"));

		// Clearing hasSignDate before each call lets 5, 9 and 3 show the wheel again.
		RecordOpreate.getInstance().saveData(RecordOpreate.hasSignDate, "");
		assertTrue(wheelShown("5"));
		RecordOpreate.getInstance().saveData(RecordOpreate.hasSignDate, "");
		assertTrue(wheelShown("9"));
		RecordOpreate.getInstance().saveData(RecordOpreate.hasSignDate, "");
		assertTrue(wheelShown("3"));
	}

	@Test
	public void theLuckyDrawFlipsTheCardsThenBuysTheTwentyYuanPack() {
		Phone phone = launchToGame(SHIPPED);
		MymmPay.getInstance().xingyunchoujiang();
		DialogXYCJ draw = (DialogXYCJ) ShadowDialog.getLatestDialog();
		phone.frame();
		// A tap on a card moves kpstate to 1; frames run until it reaches 5.
		phone.tap(50, 400);
		assertEquals(1, draw.kpstate);
		for (int i = 0; i < 500 && draw.kpstate != 5; i++) {
			phone.frame();
		}
		assertEquals(5, draw.kpstate);
		// A full back press, down and up, leaves the draw open.
		draw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		draw.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue("back does not close it", draw.isShowing());
		BillingSdk.setAnswer(BillingSdk.PAID);
		// The buy tap at (150, 625) pays and the game hears xycj 4; the tap at (454, 188) closes
		// the draw.
		phone.tap(150, 625);
		idle();
		assertEquals(Collections.singletonList("xycj 4"), game().told);
		phone.tap(454, 188);
		assertFalse(draw.isShowing());
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
	public void theLuckyDrawsButtonsFollowTheScreenAndSitOnceAboveTheCards() {
		// On a 720 by 1280 screen the buy button is drawn once at (135, 960), and every card at y
		// 536 is drawn before it, so the button sits on top.
		Phone phone = launchToGame(SHIPPED);
		MymmPay.getInstance().xingyunchoujiang();
		DialogXYCJ draw = (DialogXYCJ) ShadowDialog.getLatestDialog();
		phone.frame();
		phone.tap(50, 640);
		for (int i = 0; i < 500 && draw.kpstate != 5; i++) {
			phone.frame();
		}
		phone.frame();
		String[] frames = shadowOf(phone.canvas).getDescription().split("background:");
		String last = frames[frames.length - 1];
		assertEquals("the buy button once", 2, last.split("at \\(135,960\\)", -1).length);
		assertTrue("no card above it", last.lastIndexOf(",536)") < last.indexOf("(135,960)"));
		BillingSdk.setAnswer(BillingSdk.PAID);
		// A tap at y 950, above the button's top edge at 960, buys nothing; one at y 1030 buys.
		phone.tap(225, 950);
		idle();
		assertTrue("above the button", game().told.isEmpty());
		phone.tap(300, 1030);
		idle();
		assertEquals(Collections.singletonList("xycj 4"), game().told);
	}

	@Test
	public void theSignInScreenShowsTodayAndATapClosesIt() {
		Phone phone = launchToGame(SHIPPED);
		MymmPay.getInstance().winSingDate();
		Dialog sign = ShadowDialog.getLatestDialog();
		phone.frame();
		// The only text drawn is today's date as year, month and day.
		assertTrue(texts(phone.canvas).matches("\\d+年\\d+月\\d+日\\|"));
		phone.tap(240, 400);
		assertFalse(sign.isShowing());
	}

	@Test
	public void theAdDialogPaysItsPayPointAndItsCloseMarkClosesIt() {
		Phone phone = launchToGame(SHIPPED);
		BillingSdk.setAnswer(BillingSdk.PAID);
		// With billing paid, a tap at (200, 400) pays the pack and the native side hears pay point
		// 1 as a success; a tap at (400, 300) hits the close mark.
		MymmPay.getInstance().showAdLibao(2);
		Dialog ad = ShadowDialog.getLatestDialog();
		phone.tap(200, 400);
		idle();
		assertEquals(Collections.singletonList("doPayResult 1 true"), ShadowSMSPayJNI.told);
		phone.tap(400, 300);
		assertFalse(ad.isShowing());
	}

	@Test
	public void theAdViewCoversTheGameUntilClosed() {
		Phone phone = launchToGame(SHIPPED);
		// The ad view is added on top of the game's content as a second child; the pay tap reports
		// 19 false under the unpaid answer, and closing removes the view, leaving one child.
		MymmPay.getInstance().showContentViewAdLibao(6);
		ViewGroup content = phone.activity().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(1) instanceof ADAdcontentView);
		phone.tap(200, 400);
		idle();
		assertEquals(Collections.singletonList("doPayResult 19 false"), ShadowSMSPayJNI.told);
		phone.tap(400, 300);
		assertEquals(1, content.getChildCount());
	}
}
