package com.dorvitia.mypay;

/**
 * 支付入口, SDK 通过 payResultSuccess/False/Cancel 回报结果
 */
public interface MymmPayInterFace {

	void exitGame();

	void freePay(int id, int coi);

	String[] getGoodItem();

	int getLibKind();

	int getPayId();

	int getPayT();

	float[] getTmoney();

	String getUmNum();

	int getbeforeInitFinshState();

	String getisStartFailecl();

	int addPayCode();

	boolean isDebug();

	void onDestroy();

	void onPause();

	void onResume();

	void payAll(PaySuccessInterface psif, Object payCode);

	void payAll(PaySuccessInterface psif, Object payCode, float payCodeMoney);

	void payResultCancel();

	void payResultFalse();

	void payResultSuccess();

	void setPayT(int payT);

	void setbeforeInitFinshState(int finishState);

	void showDebug(String debugStr);

	void toastShow(String msg);

	void winLoading();

	void winSingDate();

	void winZhuanPan();

	void windowPay(PaySuccessInterface psif, String paycode, int coi);

	void windowPay(String paycode, int coi);

	void xingyunchoujiang();
}
