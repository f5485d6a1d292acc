/*
 * Stand-in for the game's PayConfigMethodInterface: the game's limits and wheel weights, and a
 * record of what the pay layer told the game.
 */
package com.minezo.wpp.game.mwxxl;

import com.dorvitia.mypay.PayConfigMethodInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamePayConfig implements PayConfigMethodInterface {
	public final List<String> told = Collections.synchronizedList(new ArrayList<String>());

	void tell(String what) {
		told.add(what);
		System.out.println("[game] " + what);
	}

	/** spending limit (yuan) by Um_Number 1..10 */
	public float[] getlimitMoney() {
		return new float[] { 30, 60, 100, 150, 200, 300, 400, 500, 600, 800 };
	}

	/** weights of the wheel's 12 sectors */
	public int[] getZP() {
		return new int[] { 30, 5, 10, 5, 20, 5, 10, 5, 5, 0, 5, 0 };
	}

	public void xycj(int payCodeIndex) {
		tell("xycj " + payCodeIndex);
	}

	public void zhuanPanFreePay(int index) {
		tell("zhuanPanFreePay " + index);
	}

	public void enterGameWinPay() {
		tell("enterGameWinPay");
	}

	public void startGameWinPay() {
		tell("startGameWinPay");
	}

	public void winExitGame() {
		tell("winExitGame");
	}

	public void exitGame() {
		tell("exitGame");
	}

	public void pauseGameShowAd() {
		tell("pauseGameShowAd");
	}
}
