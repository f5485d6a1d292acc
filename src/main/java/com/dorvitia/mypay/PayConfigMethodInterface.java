package com.dorvitia.mypay;

/**
 * 游戏实现的配置与回调, 由 MymmPay.applicationConfig 传入
 */
public interface PayConfigMethodInterface {

	/** 按 Um_Number 取的消费上限 */
	float[] getlimitMoney();

	/** 转盘12格的权重 */
	int[] getZP();

	void xycj(int payCodeIndex);

	void zhuanPanFreePay(int index);

	void enterGameWinPay();

	void startGameWinPay();

	void winExitGame();

	void exitGame();

	void pauseGameShowAd();
}
