/*
 * One static helper that cuts text out between markers.
 */
package com.dorvitia.tool.util;

public class StringUtil {

	/**
	 * src 中 anchor 之后第一个 start 之后, 到下一个 end 为止的文字
	 */
	public static String getStr(String src, String anchor, String start, String end) {
		int from = src.indexOf(anchor);
		if (from == -1) {
			return "";
		}
		from = src.indexOf(start, from + anchor.length());
		if (from == -1) {
			return "";
		}
		from += start.length();
		// With no end after the start, the text runs to src's end; e.g. src "k:v1;x", anchor "k",
		// start ":", end ";" gives "v1".
		int to = src.indexOf(end, from);
		if (to == -1) {
			to = src.length();
		}
		return src.substring(from, to);
	}
}
