package com.dorvitia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 玩家记录
 */
public class RecordOpreate {
	public static RecordOpreate instance;
	public static String hasSignDate = "hasSignDate";
	public static String totalMoey = "totalMoey";

	private SharedPreferences sp;

	public static RecordOpreate getInstance() {
		if (instance == null) {
			instance = new RecordOpreate();
		}
		return instance;
	}

	public void init(Context context) {
		sp = context.getSharedPreferences("record", Context.MODE_PRIVATE);
	}

	/**
	 * 没有的键返回 null; 未消费时 totalMoey 为 "0", 未签到时 hasSignDate 为 ""
	 */
	public String getData(String key) {
		String def = null;
		if (key.equals(totalMoey)) {
			def = "0";
		} else if (key.equals(hasSignDate)) {
			def = "";
		}
		return sp.getString(key, def);
	}

	public void saveData(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 只有第一次运行时为 true
	 */
	public boolean isFirstTime(Context context) {
		SharedPreferences first = context.getSharedPreferences("record", Context.MODE_PRIVATE);
		boolean isFirst = first.getBoolean("firstTime", true);
		if (isFirst) {
			first.edit().putBoolean("firstTime", false).commit();
		}
		return isFirst;
	}
}
