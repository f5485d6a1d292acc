/*
 * Single-method callback; implementers receive the taken strategy string through dealNumer.
 */
package com.dorvitia.tool;

/**
 * 取得策略串后的回调
 */
public interface takeNumCallbackListener {

	void dealNumer(String take);
}
