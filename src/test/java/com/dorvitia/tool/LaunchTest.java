/*
 * Robolectric tests of the path from logoAct to the game's activity: the update and strategy fetch
 * against the test server, the fallbacks when that server is silent or closed, what each LOADTYPE
 * meta-data value draws, and the branches chosen by UMENG_CHANNEL and QDMG. Phone drives frames
 * and taps; meta-data is changed before Phone.launch, and pictures and AppTest.texts read what the
 * last frames drew from the shadow canvas.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import com.dorvitia.mypay.AppSecondEntryUpdate;
import com.dorvitia.tool.newview.JKZGloadingView;
import com.minezo.wpp.game.mwxxl.GameActivity;
import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;

import cn.cmgame.billing.api.GameOpenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import host.Phone;

public class LaunchTest extends AppTest {

	@Test
	public void launchReachesTheGameWithTheServedStrategy() {
		Phone phone = Phone.launch();
		BillingSdk channel = (BillingSdk) MymmPay.getInstance().otherbspi;
		assertTrue(channel.calls.contains("beforeLoadInit(Context, MymmPayInterFace)"));
		long start = SystemClock.uptimeMillis();
		// Frames are drawn until AppSecondEntryUpdate reports the update check done; with a server
		// that answers, this takes under 3000 ms of uptime.
		while (!AppSecondEntryUpdate.getInstance().update()) {
			phone.frame();
		}
		assertTrue("the update check ended on the server's answer", SystemClock.uptimeMillis() - start < 3000);
		assertTrue(phone.runUntil(GameActivity.class, 2000));
		// The launch passes through logoActJkzg before the game, and through no other activity.
		assertEquals(Arrays.asList(logoAct.class.getName(), logoActJkzg.class.getName(), GameActivity.class.getName()),
				phone.screens);
		// The take number is the served strategy followed by "&ipsf" and the province the server
		// reported.
		assertEquals(SHIPPED + "&ipsf上海", HttpUtil.getInstance().getTakeNum());
		MessageUtil m = MessageUtil.getInstance();
		// These MessageUtil fields are the values parsed from SHIPPED at launch.
		assertEquals("0", m.sdkKind);
		assertEquals("3", m.Um_Number);
		assertEquals(30f, m.limitMoney, 0);
		assertEquals("上海", HttpUtil.getInstance().getShenFen());
		assertTrue(MymmPay.getInstance().initFlag);
	}

	@Test
	public void whileTheServerIsSilentTheScreenSaysSoAndGoesOnAfterTenSeconds() throws Exception {
		// A bound socket that never accepts leaves the request without an answer;
		// try-with-resources closes it when the test ends.
		try (ServerSocket silent = new ServerSocket(0)) {
			metaData().putString("STRATEGY_SERVER", "http://127.0.0.1:" + silent.getLocalPort());
			Phone phone = Phone.launch();
			// Each stage of the wait shows its own text: the update check on the first frame, the
			// network check once update() has returned true after 190 frames, and the poor-network
			// notice 320 frames later.
			phone.frame();
			assertTrue(texts(phone.canvas).contains("正在检测更新中"));
			phone.frames(190);
			assertTrue(AppSecondEntryUpdate.getInstance().update());
			phone.frame();
			assertTrue(texts(phone.canvas).contains("正在检测网络"));
			phone.frames(320);
			assertTrue(texts(phone.canvas).contains("您的网络状态不好"));
			assertTrue(phone.runUntil(GameActivity.class, 400));
			// With no strategy received, Um_Number falls back to "1".
			assertEquals("1", MessageUtil.getInstance().Um_Number);
		}
	}

	@Test
	public void withTheServerDownTheDefaultsApplyAfterTenSeconds() throws Exception {
		int closed;
		// Binding and then closing the socket yields a port with nothing listening, so connections
		// are refused at once rather than left hanging.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		metaData().putString("STRATEGY_SERVER", "http://127.0.0.1:" + closed);
		Phone phone = Phone.launch();
		long start = SystemClock.uptimeMillis();
		assertTrue(phone.runUntil(GameActivity.class, 1000));
		// Even a refused connection holds the launch for at least 10000 ms of uptime, after which
		// the take number is "-1" and the defaults apply.
		assertTrue(SystemClock.uptimeMillis() - start >= 10000);
		assertEquals("-1", HttpUtil.getInstance().getTakeNum());
		assertEquals("1", MessageUtil.getInstance().Um_Number);
		assertEquals("0", MessageUtil.getInstance().sdkKind);
	}

	/** how many pictures the last frame drew at a position, after the background */
	static int pictures(Phone phone) {
		// Splitting on "background:" keeps only the last frame's part of the description; the
		// limit -1 keeps a trailing empty piece, so "a Bitmap at b Bitmap at" splits into 3 pieces
		// and counts 2.
		String[] frames = shadowOf(phone.canvas).getDescription().split("background:");
		return frames[frames.length - 1].split("Bitmap at", -1).length - 1;
	}

	@Test
	public void eachLoadTypeDrawsItsProgress() {
		metaData().putInt("LOADTYPE", 0);
		Phone phone = Phone.launch();
		phone.frames(40);
		assertTrue(texts(phone.canvas).contains("%"));
		assertEquals("bar and its fill", 2, pictures(phone));

		// Each launch replaces phone, so every count is read from that launch's own canvas.
		metaData().putInt("LOADTYPE", 1);
		phone = Phone.launch();
		phone.frames(40);
		assertEquals("logo, sign and age mark", 3, pictures(phone));

		metaData().putInt("LOADTYPE", 2);
		phone = Phone.launch();
		phone.frames(40);
		assertEquals(0, pictures(phone));
		// LOADTYPE 2 draws no bitmap; its progress is a rectangle whose last paint is yellow.
		assertEquals(Color.YELLOW, shadowOf(phone.canvas).getLastDrawnRect().paint.getColor());
	}

	@Test
	public void dxAndLtChannelsGoStraightOn() {
		// Both channels reach logoActJkzg as the second screen after a single frame.
		for (String channel : new String[] { "DX01", "LT01" }) {
			metaData().putString("UMENG_CHANNEL", channel);
			Phone phone = Phone.launch();
			phone.frame();
			assertEquals(logoActJkzg.class.getName(), phone.screens.get(1));
		}
	}

	@Test
	public void hwChannelLogsInOnceAndAgainOnATapOfTheLoginArea() {
		metaData().putString("UMENG_CHANNEL", "HW01");
		// The strategy is served under the HW01 channel name, matching the meta-data channel.
		server.setStrategy(PKG, "HW01", "13000");
		Phone phone = Phone.launch();
		BillingSdk channel = (BillingSdk) MymmPay.getInstance().otherbspi;
		phone.frames(60);
		// 60 frames connect once and call beforeLoadInit once; a tap at (240, 533), two thirds
		// down an 800-pixel screen, calls beforeLoadInit a second time.
		assertEquals(1, Collections.frequency(channel.calls, "connect"));
		assertEquals(1, Collections.frequency(channel.calls, "beforeLoadInit"));
		Activity launcher = phone.activity();
		phone.tap(240, 800 * 2 / 3);
		assertEquals(2, Collections.frequency(channel.calls, "beforeLoadInit"));
		assertTrue(phone.runUntil(GameActivity.class, 300));
		assertFalse("an HW launcher stays", launcher.isFinishing());
	}

	@Test
	public void miguHandsOverToItsStartScreen() {
		// With LOADTYPE 3, GameOpenActivity is already in front after one frame.
		metaData().putInt("LOADTYPE", 3);
		Phone phone = Phone.launch();
		phone.frame();
		assertTrue(phone.activity() instanceof GameOpenActivity);

		metaData().putInt("LOADTYPE", 0);
		metaData().putBoolean("QDMG", true);
		// The flag is cleared first, so its true value below can only come from this launch, where
		// QDMG also skips logoActJkzg.
		logoAct.setLoadMiGu(false);
		phone = Phone.launch();
		assertTrue(phone.runUntil(GameOpenActivity.class, 400));
		assertTrue(logoAct.isLoadMiGu());
		assertFalse(phone.screens.contains(logoActJkzg.class.getName()));
	}

	@Test
	public void loadTypeSevenShowsTheJkzgScreenForSixSeconds() {
		metaData().putInt("LOADTYPE", 7);
		Phone phone = Phone.launch();
		// LOADTYPE 7 routes through logoActJkzg with gameid "0" and a JKZGloadingView as its
		// content.
		assertTrue(phone.runUntil(logoActJkzg.class, 400));
		assertEquals("0", logoActJkzg.gameid);
		assertTrue(((android.view.ViewGroup) phone.activity().findViewById(android.R.id.content)).getChildAt(0) instanceof JKZGloadingView);
		long start = SystemClock.uptimeMillis();
		phone.frames(140);
		// The loading text is drawn as three separate text calls, which texts joins with bars.
		assertTrue(texts(phone.canvas).contains("加|载|中|"));
		assertTrue(phone.runUntil(GameActivity.class, 300));
		long shown = SystemClock.uptimeMillis() - start;
		// Timing starts once the screen is up; reaching the game must take from 6000 to under 6200
		// ms.
		assertTrue("shown " + shown, shown >= 6000 && shown < 6200);
	}

	@Test
	public void otherGamesSeeASixtyFrameBar() {
		MessageUtil.getInstance().setLoadType(7);
		logoActJkzg.gameid = "2";
		// The view is built directly on a plain Activity, and the loop ends once it starts any
		// activity or after 500 frames.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		JKZGloadingView view = new JKZGloadingView(host, GameActivity.class);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		int frames = 0;
		for (; shadowOf(host).getNextStartedActivity() == null && frames < 500; frames++) {
			view.draw(canvas);
			// Each frame advances the main looper by 16 ms, so a 2 s splash is 2000 / 16 = 125
			// frames; adding 60 bar frames gives 185, inside the accepted 180 to 190.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertNotEquals(500, frames);
		assertTrue("2 s splash and 60 bar frames: " + frames, frames >= 180 && frames <= 190);
		assertTrue(texts(canvas).contains("100%"));
	}
}
