/*
 * Entry activity that hides the system bars and registers itself with SysApplication. It
 * initialises XmlTran and stores gameId in the static gameid. It then reads the next activity's
 * class and the load type from manifest meta-data before handing over.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Constructor;

import com.dorvitia.mypay.XmlTran;
import com.dorvitia.tool.core.GolablMthodUtil;

/**
 * 显示logo第一个页面,或者其它页面
 *
 */
public class logoActJkzg extends Activity{
	   Bitmap loading;
	   Bitmap loadcar;
	   Bitmap load1;
	   Bitmap load2;
	   int height;
	   int width;
	   int bw, bh;
	   float loadNum;
	   int loadType;
	   String act = "";
	   long delaytime = 0L;
	   public int demoType = 0;
	   
	   /**
	    * Static, so other classes can read gameid after onCreate has run.
	    */
	   public static int sdkkind = 0;
		public static String gameid = "0";
	
	 Class actClass;
	
	public void initMIGu() {
	}
	/**
	 * Launcher step: reads the LAUNCHER_ACTIVITY meta-data as the next activity's class name. Under
	 * load type 7, if JKZGloadingView can be built by reflection it becomes the content view.
	 * Otherwise the named activity is started at once and this one finishes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolablMthodUtil.hide(this);//隐藏顶部栏
		 GolablMthodUtil.hideBottomUIMenu(this);
		 SysApplication.getInstance().addActivity(this);
		
		width = getWindowManager().getDefaultDisplay().getWidth();
	    height = getWindowManager().getDefaultDisplay().getHeight();
	    
	    XmlTran.getInstance().init(this);
	    gameid = XmlTran.getInstance().getString("gameId");
	    
		// Meta-data comes from this activity's own manifest entry.
		ActivityInfo ai = null;
		try {
			ai = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		String launcherActivity=ai.metaData.getString("LAUNCHER_ACTIVITY");
		
	
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			 // Bundle.getInt returns 0 when the key is missing, which selects the direct-start
			 // path.
			 loadType = appInfo.metaData.getInt("LOADTYPE");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		System.out.println("msg++"+launcherActivity);
		try {
			// launcherActivity must be a fully qualified class name. On failure actClass stays null.
			actClass=Class.forName(launcherActivity);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
	
		boolean jzanimation=false;   //是否显示加载 进度条
		View viewGuide = null;
		// Without braces this if governs only the try statement that follows.
		if(loadType == 7)
		try{
				Class<?> demo=Class.forName("com.dorvitia.tool.newview.JKZGloadingView");
				// The loading view must offer a public constructor taking a Context and a Class;
				// it receives this activity and the target class.
				Class[] typeArgs = new Class[2];  
			    typeArgs[0] = Context.class;  
			    typeArgs[1] = Class.class;
				Constructor ctor;
				try {
					ctor = demo.getConstructor(typeArgs);

					Object[] objArgs = new Object[2];  
					objArgs[0] = this;  
					objArgs[1] = actClass;
					viewGuide=(View)ctor.newInstance(objArgs);
					// Set only when construction succeeds; any failure falls through to starting
					// the target at once.
					jzanimation=true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		System.out.println("111111111111111111111");
		 if(jzanimation){
			 setContentView(viewGuide);
			 System.out.println("finde===========JKZGloadingView==");
		 }else{
			 System.out.println("22222222222222222");
			 try {
					ApplicationInfo appInfo = getPackageManager()
							.getApplicationInfo(getPackageName(),
									PackageManager.GET_META_DATA);
					 
					appInfo.metaData.getString("UMENG_CHANNEL");
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
			 // Finishing after the start keeps this screen out of the back stack.
			 startActivity(new Intent(this,actClass));
			 	finish();
		 }
	}
}
