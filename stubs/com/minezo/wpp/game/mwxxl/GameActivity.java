/*
 * Stand-in for the game's own activity (the LAUNCHER_ACTIVITY): it starts the pay layer and hands
 * it the lifecycle calls, as the game does. The game's screen is a plain text.
 */
package com.minezo.wpp.game.mwxxl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvitia.tool.MymmPay;
import com.dorvitia.tool.SysApplication;
import com.dorvitia.tool.core.BaseActivity;

public class GameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("GAME");
		setContentView(text);
		SysApplication.getInstance().addActivity(this);
		MymmPay.getInstance().init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MymmPay.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MymmPay.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MymmPay.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MymmPay.getInstance().onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MymmPay.getInstance().onNewIntentInvoked(intent);
	}

	@Override
	protected void onDestroy() {
		MymmPay.getInstance().onDestroy();
		super.onDestroy();
	}
}
