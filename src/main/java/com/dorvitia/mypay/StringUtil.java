package com.dorvitia.mypay;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.Arrays;

public class StringUtil {

	/**
	 * 手机卡运营商, 即 MymmPay.sdkClassNames 的序号: 移动 0, 联通 1, 电信 2; 无卡或不认识的为 0
	 */
	public static int getOperatorType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (operator == null) {
			return 0;
		}
		if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return 1;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return 2;
		}
		return 0;
	}

	/**
	 * assets 的 folder 目录("" 为根目录)中是否有 name
	 */
	public static boolean isFileAssetsExists(Context context, String name, String folder) {
		try {
			return Arrays.asList(context.getAssets().list(folder)).contains(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
