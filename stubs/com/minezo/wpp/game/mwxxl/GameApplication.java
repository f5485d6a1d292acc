/*
 * Stand-in for the game's Application (the game is not part of this project): it hands the pay
 * layer its SDK stand-ins and the game's settings, as the game does.
 */
package com.minezo.wpp.game.mwxxl;

import android.app.Application;

import com.dorvitia.tool.MymmPay;
import com.minezo.wpp.game.mwxxl.sdk.AdSdk;
import com.minezo.wpp.game.mwxxl.sdk.AnalyticsSdk;
import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AdSdk ads = new AdSdk();
		// which carrier SDKs of MymmPay.sdkClassNames the game ships: MiGu, Unicom, Telecom, CC
		boolean[] carrierSdks = { true, true, true, true };
		MymmPay.getInstance().applicationConfig(this, carrierSdks, new BillingSdk(), ads, ads, null,
				new AnalyticsSdk(), new GamePayConfig());
	}
}
