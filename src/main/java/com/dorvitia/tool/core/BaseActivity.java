/*
 * Base activity that turns Handler messages into navigation or reflective calls. Each message
 * carries the strings "Class", "Method" and "ParaObject" in its data bundle. When what is 0, the
 * named class is started as an activity and this one finishes. Otherwise a public method of a
 * fresh instance of that class is called, with or without a string argument. The handler is
 * created in onCreate, and onRealse drops it.
 */
package com.dorvitia.tool.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;

@SuppressLint("HandlerLeak")
public class BaseActivity extends Activity implements Model{

	private MainHandler myHandler;
	
	@Override
	public void dealHandleMesage(Message msg) {
		String actName=msg.getData().getString("Class");
		String actMethod=msg.getData().getString("Method");
		String actParaObject=msg.getData().getString("ParaObject");
		
		// demo stays null when the class name cannot be loaded; only the what == 0 branch uses it.
		Class demo=null;
		try {
			demo = Class.forName(actName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		if(msg.what==0){
			startActivity(new Intent(this,demo));
			finish();
		}else if(actParaObject==null){
			getReflectMethod(actName, actMethod);
		}else{
			// The first four characters are cut off the argument, so "abcdHello" is passed as
			// "Hello". The target method must declare a single Object parameter, because the
			// lookup uses Object.class.
			getReflectMethod(actName, actMethod,actParaObject.substring(4));
		}
	}
	

	
	/**
	 * Created in onCreate, so it delivers messages on the thread that built the activity.
	 */
	class MainHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			dealHandleMesage(msg);
			super.handleMessage(msg);
		}
    }
	
	
	public Handler getMyHandler() {
		return myHandler;
	}

	/**
	 * 调用某个对象的某个方法
	 * @param clsName
	 * @param functionName
	 */
	public void getReflectMethod(String clsName,String functionName){
		try {
			Class demo=Class.forName(clsName);
			// Needs a public no-argument method and a public no-argument constructor; any failure
			// is printed and swallowed.
			Method method=demo.getMethod(functionName);
			Object object=demo.newInstance();
			method.invoke(object);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	  
	/**
	 * 调用某个对象的某个方法（有一个参数 ） 
	 * @param clsName  
	 * @param functionName
	 * @param p1
	 */
	
	public void getReflectMethod(String clsName,String functionName,Object p1){
		try {
			Class demo=Class.forName(clsName);
			Method method=demo.getMethod(functionName,Object.class);
			Object object=demo.newInstance();
			method.invoke(object,p1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getMyHandler returns null before this line has run and after onRealse.
		myHandler=new MainHandler();
	}

	@Override
	public void onRealse() {
		if(myHandler!=null){
			myHandler=null;
		}
	}
	
	public void setMyHandler(MainHandler myHandler) {
		this.myHandler = myHandler;
	}
}
