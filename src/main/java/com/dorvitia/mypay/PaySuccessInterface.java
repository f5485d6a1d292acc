package com.dorvitia.mypay;

/**
 * 支付结果回调, payCodeIndex 为计费点序号(0开始)
 */
public interface PaySuccessInterface {

	void doPaySuccess(int payCodeIndex);

	void doPayFalse(int payCodeIndex);

	void doPayCancel(int payCodeIndex);
}
