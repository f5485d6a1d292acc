/*
 * Launch activity that hides the system bars, registers with SysApplication and shows a new
 * loadingView, calling beInit only after it is set as content; a static flag shared by all
 * instances holds loadMiGu.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.os.Bundle;

import com.dorvitia.tool.core.GolablMthodUtil;
import com.dorvitia.tool.newview.loadingView;

/**
 * 启动界面, 显示 loadingView
 */
public class logoAct extends Activity {
	static boolean loadMiGu;

	public static void setLoadMiGu(boolean load) {
		loadMiGu = load;
	}

	public static boolean isLoadMiGu() {
		return loadMiGu;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolablMthodUtil.hide(this);
		GolablMthodUtil.hideBottomUIMenu(this);
		SysApplication.getInstance().addActivity(this);
		loadingView view = new loadingView(this);
		setContentView(view);
		view.beInit();
	}
}
