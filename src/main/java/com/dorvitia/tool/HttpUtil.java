package com.dorvitia.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.dorvitia.tool.core.BaseModelCla;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向策略服务器(地址为 meta-data STRATEGY_SERVER)取本包本渠道的策略串
 */
public class HttpUtil extends BaseModelCla {
	private static HttpUtil instance;

	public volatile boolean hasTakeNum = false;
	public String[] defenceCity = { "广东", "北京", "浙江", "南京", "厦门" };
	private volatile String takeNum = "";
	private String shenFen = "";

	public static HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	public static String getServer(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("STRATEGY_SERVER");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * GET 请求, 返回内容; 连不上时返回 null
	 */
	public static String get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			conn.disconnect();
			return sb.toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 后台请求策略串; 取得后保存到 CitiGame.ini(takeNum, TIME) 并交给 listener
	 */
	public void init(final Context context, final takeNumCallbackListener listener) {
		String pkg = MessageUtil.getInstance().getCanShuPkgName();
		if (pkg.equals("")) {
			pkg = context.getPackageName();
		}
		final String url;
		try {
			url = getServer(context) + "/takeNum?pkg=" + URLEncoder.encode(pkg, "utf-8") + "&channel="
					+ URLEncoder.encode(MessageUtil.getInstance().getOnlineNumName(), "utf-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String take = get(url);
				if (take == null) {
					takeNum = "-1";
					Printlog("策略服务器连接失败");
					return;
				}
				takeNum = take;
				SharedPreferences sp = context.getSharedPreferences("CitiGame.ini", Context.MODE_PRIVATE);
				sp.edit().putString("takeNum", take).putLong("TIME", System.currentTimeMillis()).commit();
				listener.dealNumer(take);
				hasTakeNum = true;
			}
		}).start();
	}

	/**
	 * 取得的策略串: 服务器没有配置为 "error", 连不上为 "-1", 未取得为 ""
	 */
	public String getTakeNum() {
		return takeNum;
	}

	public String getTakeUmenNum(String take) {
		if (take.equals("") || take.equals("-1") || take.equals("error")) {
			return "1";
		}
		return take;
	}

	/**
	 * ipsf加省份
	 */
	public void setShenFen(String ipsf) {
		shenFen = ipsf.substring(ipsf.indexOf("ipsf") + 4);
	}

	public String getShenFen() {
		return shenFen;
	}

	public String[] getCloceOnceCity() {
		return defenceCity;
	}

	public boolean isIpControld() {
		for (int i = 0; i < defenceCity.length; i++) {
			if (shenFen.indexOf(defenceCity[i]) != -1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onRealse() {
		super.onRealse();
		hasTakeNum = false;
		takeNum = "";
		shenFen = "";
	}
}
