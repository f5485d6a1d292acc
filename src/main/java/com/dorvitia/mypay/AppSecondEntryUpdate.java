package com.dorvitia.mypay;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorvitia.tool.HttpUtil;
import com.dorvitia.tool.core.BaseModelCla;

/**
 * 检测更新: 后台向策略服务器取本包的最新版本号
 */
public class AppSecondEntryUpdate extends BaseModelCla {
	private static AppSecondEntryUpdate instance;

	private volatile boolean checked;
	private long startTime;

	public static AppSecondEntryUpdate getInstance() {
		if (instance == null) {
			instance = new AppSecondEntryUpdate();
		}
		return instance;
	}

	public void init(final Context context) {
		checked = false;
		startTime = System.currentTimeMillis();
		final String url = HttpUtil.getServer(context) + "/version?pkg=" + context.getPackageName();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String version = HttpUtil.get(url);
				try {
					int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					if (version != null && Integer.valueOf(version) > current) {
						Printlog("发现新版本:" + version + ", 当前版本:" + current);
					}
				} catch (NumberFormatException | PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				checked = true;
			}
		}).start();
	}

	/**
	 * 检测结束(取得结果, 失败, 或已过3秒)
	 */
	public boolean update() {
		return checked || System.currentTimeMillis() - startTime >= 3000;
	}
}
