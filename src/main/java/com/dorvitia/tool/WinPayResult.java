package com.dorvitia.tool;

import android.content.Context;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.core.BaseModelCla;
import com.zenvoria.pay.smspay.SMSPayJNI;

/**
 * 窗口支付的结果, 按计费点交给游戏一侧(SMSPayJNI)
 */
public class WinPayResult extends BaseModelCla implements PaySuccessInterface {
	private static WinPayResult instance;

	public static float[] Tmone;
	public static String[] LiBao;
	public static float[] LiBaoGL = new float[3];
	public static int addPayCode;
	public static String coinName;
	public static String[] goodItem;

	public int[] coin;
	public String rmb20;

	public static WinPayResult getInstance() {
		if (instance == null) {
			instance = new WinPayResult();
		}
		return instance;
	}

	/**
	 * 从 XmlConfig 取计费点配置; 礼包概率 LiBaoGL 由 XmlConfig.init 放入
	 */
	public void init(Context context) {
		XmlConfig config = XmlConfig.getInstance();
		Tmone = config.money;
		coin = config.coin;
		goodItem = config.goodItem;
		coinName = config.coinName;
		LiBao = config.libao;
		addPayCode = config.addPayCode;
		rmb20 = config.rmb20;
	}

	@Override
	public void doPaySuccess(int payCodeIndex) {
		SMSPayJNI.getInstance().doPaySuccess(payCodeIndex);
	}

	@Override
	public void doPayFalse(int payCodeIndex) {
		SMSPayJNI.getInstance().doPayFalse(payCodeIndex);
	}

	@Override
	public void doPayCancel(int payCodeIndex) {
		SMSPayJNI.getInstance().doPayCancel(payCodeIndex);
	}

	/**
	 * 免费红包: 成功时把金币交给游戏
	 */
	public void freeResult(boolean success, int time, int coinNum) {
		Printlog("freeResult " + success + ", time:" + time + ", coinNum:" + coinNum);
		if (success) {
			SMSPayJNI.freeCJ(coinNum);
		}
	}

	public void exitGame() {
		MymmPay.getInstance().pcfmi.winExitGame();
	}
}
