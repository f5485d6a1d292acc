package com.dorvitia.tool;

import com.dorvitia.mypay.PaySuccessInterface;

/**
 * Handles the result of the exit payment. Every outcome is passed to WinPayResult first, and then
 * the game exits whatever the result.
 */
public class ExitPayResult implements PaySuccessInterface{
	
	
	public static ExitPayResult instance;
	public ExitPayResult(){
		
	}
	/**
	 * The instance is created lazily on the first call.
	 */
	public static ExitPayResult getInstance(){
		if (instance == null) {
			instance = new ExitPayResult();
		}
		return instance;
	}
	@Override
	public void doPayCancel(int payCodeIndex) {
		WinPayResult.getInstance().doPayCancel(payCodeIndex);
		MymmPay.getInstance().pcfmi.winExitGame();
	}

	@Override
	public void doPayFalse(int payCodeIndex) {
		WinPayResult.getInstance().doPayFalse(payCodeIndex);
		MymmPay.getInstance().pcfmi.winExitGame();
	}

	@Override
	public void doPaySuccess(int payCodeIndex) {
		WinPayResult.getInstance().doPaySuccess(payCodeIndex);
		MymmPay.getInstance().pcfmi.winExitGame();
	}

}
