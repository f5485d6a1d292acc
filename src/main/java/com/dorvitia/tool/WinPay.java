package com.dorvitia.tool;

import android.content.Context;

/**
 * 窗口支付, 目前只保存 Context
 */
public class WinPay {
	private static WinPay instance;
	Context context;

	public static WinPay getinstance() {
		if (instance == null) {
			instance = new WinPay();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}
}
