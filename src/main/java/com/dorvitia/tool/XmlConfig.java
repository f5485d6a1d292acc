package com.dorvitia.tool;

import android.content.Context;
import android.util.Xml;

import com.dorvitia.tool.core.BaseModelCla;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets/payconfig.xml: 计费点(价格/元, 金币数, 道具名), 金币名, 礼包计费代码及概率, addPayCode, 20元计费代码
 */
public class XmlConfig extends BaseModelCla {
	private static XmlConfig instance;

	public float[] money;
	public int[] coin;
	public String[] goodItem;
	public String coinName;
	public String[] libao;
	public int addPayCode;
	public String rmb20;

	public static XmlConfig getInstance() {
		if (instance == null) {
			instance = new XmlConfig();
		}
		return instance;
	}

	public void init(Context context) {
		List<String[]> pays = new ArrayList<String[]>();
		List<String[]> libaos = new ArrayList<String[]>();
		try {
			InputStream is = context.getAssets().open("payconfig.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("config")) {
					coinName = parser.getAttributeValue(null, "coinName");
					addPayCode = Integer.valueOf(parser.getAttributeValue(null, "addPayCode"));
					rmb20 = parser.getAttributeValue(null, "rmb20");
				} else if (tag.equals("pay")) {
					pays.add(new String[] { parser.getAttributeValue(null, "money"),
							parser.getAttributeValue(null, "coin"), parser.getAttributeValue(null, "name") });
				} else if (tag.equals("libao")) {
					libaos.add(new String[] { parser.getAttributeValue(null, "code"),
							parser.getAttributeValue(null, "chance") });
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		money = new float[pays.size()];
		coin = new int[pays.size()];
		goodItem = new String[pays.size()];
		for (int i = 0; i < pays.size(); i++) {
			money[i] = Float.valueOf(pays.get(i)[0]);
			coin[i] = Integer.valueOf(pays.get(i)[1]);
			goodItem[i] = pays.get(i)[2];
		}
		libao = new String[libaos.size()];
		// 礼包概率直接放入 WinPayResult.LiBaoGL, 之后服务器的 GL 参数在其上修改
		WinPayResult.LiBaoGL = new float[libaos.size()];
		for (int i = 0; i < libaos.size(); i++) {
			libao[i] = libaos.get(i)[0];
			WinPayResult.LiBaoGL[i] = Float.valueOf(libaos.get(i)[1]);
		}
		Printlog("XmlConfig pay points:" + money.length + ", libao:" + libao.length);
	}
}
