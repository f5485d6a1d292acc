package com.dorvitia.mypay;

import android.content.Context;
import android.util.Xml;

import com.dorvitia.tool.core.BaseModelCla;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 assets/paytran.xml: 根节点的参数(gameId 等), 每个计费点(id 从1开始)计费时换用的序号 tranId 和购买前的确认文字 dialog
 */
public class XmlTran extends BaseModelCla {
	private static XmlTran instance;

	private Map<String, String> values = new HashMap<String, String>();
	private Map<Integer, Integer> tranIds = new HashMap<Integer, Integer>();
	private Map<Integer, String> dialogs = new HashMap<Integer, String>();

	public static XmlTran getInstance() {
		if (instance == null) {
			instance = new XmlTran();
		}
		return instance;
	}

	public void init(Context context) {
		values.clear();
		tranIds.clear();
		dialogs.clear();
		try {
			InputStream is = context.getAssets().open("paytran.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("tran")) {
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						values.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				} else if (parser.getName().equals("pay")) {
					int id = Integer.valueOf(parser.getAttributeValue(null, "id"));
					String tranId = parser.getAttributeValue(null, "tranId");
					if (tranId != null) {
						tranIds.put(id, Integer.valueOf(tranId));
					}
					String dialog = parser.getAttributeValue(null, "dialog");
					if (dialog != null) {
						dialogs.put(id, dialog);
					}
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否有计费点换用别的序号
	 */
	public boolean isChange() {
		return !tranIds.isEmpty();
	}

	/**
	 * 计费点 n(从1开始) 计费用的序号(从0开始), 没有配置时为 n-1
	 */
	public int getTranId(int n) {
		Integer tranId = tranIds.get(n);
		return tranId == null ? n - 1 : tranId;
	}

	/**
	 * 计费点 n 的确认文字, 没有时为 null, "0" 为不确认
	 */
	public String getAddDialog(int n) {
		return dialogs.get(n);
	}

	public String getString(String key) {
		return values.get(key);
	}
}
