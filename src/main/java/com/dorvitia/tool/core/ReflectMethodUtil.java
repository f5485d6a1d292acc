/*
 * Static reflection helpers that load a class by its fully qualified name. Each helper finds a
 * public method or constructor and calls it, using a new instance built by the no-argument
 * constructor where needed. Every helper returns true on success; on any exception it prints the
 * stack trace and returns false.
 */
package com.dorvitia.tool.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectMethodUtil {
	/**
	 * 调用某个对象的某个方法
	 * @param clsName
	 * @param functionName
	 */
	public static boolean callReflectMethod(String clsName,String functionName){
		try {
			Class demo=Class.forName(clsName);
			Method method=demo.getMethod(functionName);
			Object object=demo.newInstance();
			method.invoke(object);
			return true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * 调用某个对象的某个方法（可以根据参数类型来调用相应的方法）
	 * @param clsName  
	 * @param functionName
	 */
	public static boolean callReflectMethod(String clsName,String functionName,Object[] sendP,Class<?>... classType){
		try {
			Class demo=Class.forName(clsName);
			// classType must list the declared parameter types exactly, and sendP must hold the
			// matching arguments in the same order and count.
			Method method=demo.getMethod(functionName,classType);
			Object object=demo.newInstance();
			method.invoke(object,sendP);
			return true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * 调用某个对象的构造方法（可以根据参数类型来调用相应的方法）
	 * 用于实例 new 操作 
	 * @param clsName  
	 * @param functionName
	 */
	public static boolean callreflectConstructor(String clsName,String functionName,Object[] sendP,Class<?>... classType){
		try {
			Class demo=Class.forName(clsName);
			// The constructor is picked by classType alone. The object it builds is not kept; only
			// success or failure is reported.
			Constructor ctor=demo.getConstructor(classType);
			ctor.newInstance(sendP);
			return true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * 调用无参数的构造方法(该方法多用于new 一个Object 实例)
	 * @param clsName  
	 */
	public static boolean callReflectConstructor(String clsName){
		try {
			Class demo=Class.forName(clsName);
			// Fails when the class has no public no-argument constructor.
			demo.newInstance();
			return true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}
}
