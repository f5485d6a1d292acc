/*
 * Robolectric tests, built on AppTest's launch helpers, of timed ads, pause calls and lifecycle
 * forwarding in the pay layer. Ads are counted from the "showAd" entries each ad SDK object
 * records. Time is driven by advancing the shadow clock one second at a time with short real
 * sleeps, so a background thread can react. Each test launches to the game's activity with a
 * served strategy string, then reads the SDK objects MymmPay holds (ggadif, otherbspi, bspi, uspf)
 * and asserts on their call lists.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.minezo.wpp.game.mwxxl.sdk.AdSdk;
import com.minezo.wpp.game.mwxxl.sdk.AnalyticsSdk;
import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import host.Phone;

public class AdsAndLifecycleTest extends AppTest {

	/**
	 * Each shown ad adds one "showAd" entry to the SDK's recorded calls, so the frequency is the
	 * ad count.
	 */
	static int ads(AdSdk sdk) {
		return Collections.frequency(sdk.calls, "showAd");
	}

	/** lets the timed-ad thread see each of the seconds pass */
	static void seconds(int count) throws InterruptedException {
		// The 30 ms pauses are real time, so seconds(65) takes about 2 s of wall clock while the
		// shadow clock moves 65 s.
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			Thread.sleep(30);
		}
	}

	static void waitForAds(AdSdk sdk, int count) throws InterruptedException {
		// Polls at most 120 times at 100 ms, about 12 s of real time, and returns quietly on
		// timeout, so the following assertEquals reports the shortfall.
		for (int i = 0; i < 120 && ads(sdk) < count; i++) {
			Thread.sleep(100);
		}
	}

	@Test
	public void timedAdsShowAtOnceThenEachSixtySecondsNotPausedUntilAPurchase() throws Exception {
		Phone phone = launchToGame("03000GG4");
		// Pausing right after launch shows that the first ad still comes, while the 10 s that
		// follow add none.
		phone.controller.pause();
		AdSdk ads = (AdSdk) MymmPay.getInstance().ggadif;
		waitForAds(ads, 1);
		assertEquals("the first after 8 s", 1, ads(ads));
		seconds(10);
		assertEquals("paused from the start", 1, ads(ads));
		phone.controller.resume();
		// 65 s after resume crosses one 60 s interval, giving the second ad; the next 60 paused
		// seconds add nothing.
		seconds(65);
		assertEquals(2, ads(ads));
		phone.controller.pause();
		seconds(60);
		assertEquals("paused seconds don't count", 2, ads(ads));
		phone.controller.resume();
		// A paid payAll is what stops the timer: 70 further seconds, more than one interval, add
		// no ad.
		BillingSdk.setAnswer(BillingSdk.PAID);
		MymmPay.getInstance().payAll(new Results(), 0);
		idle();
		seconds(70);
		assertEquals("none after a purchase", 2, ads(ads));
	}

	@Test
	public void theGgSettingDecidesTheTimedAds() throws Exception {
		launchToGame("03000GG3");
		// The GG3 instance is kept across the restart and checked at the end, so it stays at zero
		// ads for the whole run.
		AdSdk three = (AdSdk) MymmPay.getInstance().ggadif;
		restartApp();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		launchToGame("03000GG5");
		AdSdk five = (AdSdk) MymmPay.getInstance().ggadif;
		waitForAds(five, 1);
		seconds(125);
		assertEquals("GG 5 stops after 60 s", 1, ads(five));
		assertEquals("GG 3 shows none", 0, ads(three));

		restartApp();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		server.setProvince("127.0.0.1", "北京");
		launchToGame("03000GG5");
		assertEquals("a defended province lowers GG", 2, MessageUtil.getInstance().getGGOpen());
		restartApp();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		launchToGame("03000GG5GD1");
		assertEquals(5, MessageUtil.getInstance().getGGOpen());
	}

	@Test
	public void pauseCallsShowAnAdOrAskTheGame() {
		launchToGame(SHIPPED);
		// pauseGame shows one ad itself, while toPauseGame only hands the request to the game's
		// GamePayConfig, which records it.
		MymmPay.getInstance().pauseGame();
		assertEquals(1, ads((AdSdk) MymmPay.getInstance().ggadif));
		MymmPay.getInstance().toPauseGame();
		assertEquals(Collections.singletonList("pauseGameShowAd"), game().told);
	}

	@Test
	public void lifecycleCallsReachEachSdk() {
		Phone phone = launchToGame(SHIPPED);
		MymmPay pay = MymmPay.getInstance();
		BillingSdk channel = (BillingSdk) pay.otherbspi;
		BillingSdk carrier = (BillingSdk) pay.bspi[0];
		AdSdk ads = (AdSdk) pay.ggadif;
		AnalyticsSdk analytics = (AnalyticsSdk) pay.uspf;
		// Each list fixes both the calls an SDK gets during launch and their order; the carrier
		// SDK at bspi[0] gets none of the application-level calls.
		assertEquals(Arrays.asList("mustInitOnApplicationCreate", "beforeLoadInit(Context, MymmPayInterFace)",
				"applicationInit", "onResume"), channel.calls);
		assertEquals(Arrays.asList("init", "onStart", "onResume"), carrier.calls);
		assertEquals(Arrays.asList("mustInitOnApplicationCreate", "applicationInit", "applicationInit", "init",
				"init", "onResume"), ads.calls);
		assertEquals(Arrays.asList("applicationInit", "init", "onResume"), analytics.calls);

		// Only the carrier list is compared whole after pause, stop and newIntent; the others are
		// checked just for onPause.
		phone.controller.pause().stop();
		phone.controller.newIntent(new Intent());
		assertEquals(Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onNewIntentInvoked"),
				carrier.calls);
		assertTrue(channel.calls.contains("onPause"));
		assertTrue(analytics.calls.contains("onPause"));
		phone.controller.destroy();
		assertEquals("onDestroy", ads.calls.get(ads.calls.size() - 1));
		// After destroy the pay layer no longer runs and the take number is back to empty.
		assertFalse(pay.isRuning());
		assertEquals("", HttpUtil.getInstance().getTakeNum());

		BillingSdk other = new BillingSdk();
		// An SDK added after launch through beforeInitInterface receives only the two-argument
		// beforeLoadInit, once.
		pay.beforeInitInterface(other);
		pay.beforeLoadInit(RuntimeEnvironment.getApplication());
		assertEquals(Collections.singletonList("beforeLoadInit(Context, MymmPayInterFace)"), other.calls);
	}

	@Test
	public void withoutAnalyticsTheDebugModeSaysSoAndAPurchaseWarns() throws Exception {
		restartApp();
		// restartApp comes first so that uspf, set again by the application's onCreate, can be
		// cleared before the launch; debug mode then turns the missing analytics SDK into an alert
		// at resume and a toast on payAll.
		MymmPay.getInstance().uspf = null;
		MessageUtil.getInstance().setDebug(true);
		launchToGame(SHIPPED);
		assertEquals("错误：友盟onResume没有启动",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		MymmPay.getInstance().payAll(new Results(), 0);
		idle();
		assertTrue(ShadowToast.showedToast("注意友盟onResume有没有添加"));
	}
}
