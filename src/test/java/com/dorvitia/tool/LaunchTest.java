package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minezo.wpp.game.mwxxl.GameActivity;

import org.junit.Test;

import java.util.Arrays;

import host.Phone;

public class LaunchTest extends AppTest {

	@Test
	public void launchReachesTheGameWithTheServedStrategy() {
		Phone phone = launchToGame(SHIPPED);
		assertEquals(Arrays.asList(logoAct.class.getName(), logoActJkzg.class.getName(), GameActivity.class.getName()),
				phone.screens);
		assertEquals(SHIPPED + "&ipsf上海", HttpUtil.getInstance().getTakeNum());
		MessageUtil m = MessageUtil.getInstance();
		assertEquals("0", m.sdkKind);
		assertEquals("3", m.Um_Number);
		assertEquals(30f, m.limitMoney, 0);
		assertEquals("上海", HttpUtil.getInstance().getShenFen());
		assertTrue(MymmPay.getInstance().initFlag);
	}
}
