/*
 * Checks how MessageUtil turns a strategy string into settings. The string is either taken from
 * the server through AppTest's launchToGame or set directly by parse, which runs initUm on a fresh
 * instance. Some results land in static state (WinPayResult.LiBaoGL, MessageUtil.limitsx and
 * HttpUtil's province), so limitsx is set back to 0 once its case is done.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class StrategyTest extends AppTest {

	@Test
	public void aStringTakenUnderTenSecondsAgoIsReusedThenAskedAgain() throws Exception {
		launchToGame("03000");
		server.setStrategy(PKG, "OFFICIAL", "05000");
		// Right after launch the string taken under ten seconds ago is reused. So Um_Number is
		// still 3, the second digit of "03000", and not the server's new 5.
		MessageUtil.getInstance().init(RuntimeEnvironment.getApplication());
		assertEquals("3", MessageUtil.getInstance().Um_Number);

		// Eleven seconds is past the reuse window, so this init asks the server again.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		MessageUtil.getInstance().init(RuntimeEnvironment.getApplication());
		// The new answer is not yet applied when init returns, so this polls up to 300 times at 10
		// ms for Um_Number to become 5.
		for (int i = 0; i < 300 && !"5".equals(MessageUtil.getInstance().Um_Number); i++) {
			Thread.sleep(10);
		}
		assertEquals("05000&ipsf上海", HttpUtil.getInstance().getTakeNum());
		assertEquals("5", MessageUtil.getInstance().Um_Number);
	}

	@Test
	public void noEntryOnTheServerFallsBackToOneAndSaysSoInDebugMode() {
		// With no server entry for this channel the take is "error", and debug mode makes the
		// failure show as an alert.
		metaData().putString("UMENG_CHANNEL", "UNKNOWN");
		MessageUtil.getInstance().setDebug(true);
		launchToGame(SHIPPED);
		assertEquals("error", HttpUtil.getInstance().getTakeNum());
		assertEquals("1", MessageUtil.getInstance().Um_Number);
		boolean said = false;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			said |= d instanceof android.app.AlertDialog
					&& shadowOf((android.app.AlertDialog) d).getMessage().toString().startsWith("错误：取得数据error");
		}
		assertTrue(said);
	}

	/**
	 * initUm reads the raw string from Um_Number and then overwrites that field with the parsed
	 * digit.
	 */
	static MessageUtil parse(String take) {
		MessageUtil m = new MessageUtil();
		m.Um_Number = take;
		m.initUm();
		return m;
	}

	@Test
	public void leadingDigitsGiveTheSettings() {
		// Digits by position: sdkKind, Um_Number, isStartFailecl, free, adDefenceOf.
		MessageUtil m = parse("21101");
		assertEquals("2", m.sdkKind);
		assertEquals("1", m.Um_Number);
		assertEquals("1", m.isStartFailecl);
		assertEquals("0", m.free);
		assertEquals("1", m.adDefenceOf);
	}

	@Test
	public void provinceAndPartSelection() {
		assertEquals("3", parse("03000&ipsf广东").Um_Number);
		assertEquals("广东", HttpUtil.getInstance().getShenFen());
		// The parts are split by "##". "&1" picks "25000" (Um_Number 5), "&2" with two parts gives
		// the first part's 4, and with no selector the first part's 1 is used.
		assertEquals("5", parse("11000##25000##34000&1").Um_Number);
		assertEquals("4", parse("34000##25000&2").Um_Number);
		assertEquals("1", parse("11000##25000").Um_Number);
	}

	@Test
	public void letterSettingsOnlyInAStringLongerThanFive() {
		// GL60 leaves 40, which is split evenly as 20 and 20 over the first two packs.
		MessageUtil m = parse("04000SX50JG03DB1GG5HD1GL60");
		assertEquals(50f, m.limitMoney, 0);
		assertEquals(30, m.LBKeepTime);
		assertTrue(m.isDebug);
		assertEquals(5, m.getGGOpen());
		assertTrue(m.isZPOf());
		assertArrayEquals(new float[] { 20, 20, 60 }, WinPayResult.LiBaoGL, 0);

		// Four characters carry no letter settings, so limitMoney is the game's first entry, 30.
		m = parse("1SX5");
		assertFalse(m.xslimit);
		assertEquals("the game's first limit", 30f, m.limitMoney, 0);
	}

	@Test
	public void anOddGiftPackChanceStillSumsToAHundredAndEveryDrawPicksAPack() {
		parse("04000SX45GL41");
		// GL41 leaves 59, which is split as 29 and 30, so the chances still add up to 100.
		assertArrayEquals(new float[] { 29, 30, 41 }, WinPayResult.LiBaoGL, 0);
		for (int i = 0; i < 2000; i++) {
			assertTrue(MymmPay.getInstance().getRandomNum(WinPayResult.LiBaoGL) < 3);
		}
	}

	@Test
	public void limitComesFromTheGameUnlessSetOrSdkKindThree() {
		// Um_Number 4 gives the game's fourth limit, 150, while sdkKind 3 gives 9999 instead.
		assertEquals(150f, parse("04000").limitMoney, 0);
		assertEquals(9999f, parse("34000").limitMoney, 0);
	}

	@Test
	public void outOfRangeCappedOrMalformedStringsGiveTheDefaults() {
		assertEquals("1", parse("00").Um_Number);
		assertEquals("1", parse("0A").Um_Number);
		// With limitsx at 2, sdkKind 3 is refused and the whole string falls back to the defaults.
		MessageUtil.limitsx = 2;
		MessageUtil m = parse("34000");
		assertEquals("0", m.sdkKind);
		assertEquals("1", m.Um_Number);
		MessageUtil.limitsx = 0;
		// A non-numeric letter value also drops every setting back to the defaults.
		m = parse("25000JGxx");
		assertEquals("0", m.sdkKind);
		assertEquals("1", m.Um_Number);
	}
}
