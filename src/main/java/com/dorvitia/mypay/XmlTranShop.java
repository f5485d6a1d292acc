package com.dorvitia.mypay;

import android.content.Context;

/**
 * 商店配置, 目前只保存 Context
 */
public class XmlTranShop {
	private static XmlTranShop instance;
	Context context;

	public static XmlTranShop getInstance() {
		if (instance == null) {
			instance = new XmlTranShop();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}
}
