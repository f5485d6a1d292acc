/*
 * Base for model classes: it logs under the "print" tag only when MessageUtil reports logging on.
 */
package com.dorvitia.tool.core;

import android.util.Log;

import com.dorvitia.tool.MessageUtil;

public class BaseModelCla {
	
	/**
	 * 打印导入日志
	 * @param str
	 */
	public void Printlog(String str){
		if(MessageUtil.getInstance().isLogOpen()){
			Log.i("print", str);
		}
	}
	
	public void onRealse() {
	}
	
	
}
