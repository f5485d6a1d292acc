/*
 * Robolectric tests of purchases through MymmPay.payAll and the native bridge SMSPayJNI: how
 * results reach the game's listener or ShadowSMSPayJNI.told, confirmation dialogs, free codes,
 * refusal after a success or failure, which SDK bills for a given strategy and SIM, and the
 * records a success or failure leaves. BillingSdk.setAnswer decides the next billing's outcome,
 * and BillingSdk.billed lists each SDK that billed, so its size shows whether a purchase reached
 * billing at all.
 */
package com.dorvitia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.minezo.wpp.game.mwxxl.sdk.BillingSdk;
import com.zenvoria.pay.smspay.SMSPayJNI;
import com.zenvoria.pay.smspay.SMSPayJNI.ChargeType;
import com.zenvoria.pay.smspay.ShadowSMSPayJNI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import host.Phone;

public class PurchaseTest extends AppTest {

	@Test
	public void theNativeSideHearsEachResult() {
		launchToGame(SHIPPED);
		// Each call bills under the answer set just before it; the told list pairs a pay point
		// index with the outcome, and a cancel is reported as false just like a failure.
		SMSPayJNI.startSMSPayActivity(ChargeType.CHARGE_DIAMOND_100.ordinal());
		idle();
		BillingSdk.setAnswer(BillingSdk.PAID);
		SMSPayJNI.startSMSPayActivity(ChargeType.CHARGE_DIAMOND_100.ordinal());
		idle();
		BillingSdk.setAnswer(BillingSdk.CANCELLED);
		SMSPayJNI.startSMSPayActivity(ChargeType.CHARGE_Revive.ordinal());
		idle();
		BillingSdk.setAnswer(BillingSdk.UNPAID);
		SMSPayJNI.startSMSPayActivity(ChargeType.CHARGE_Revive04.ordinal());
		idle();
		assertEquals(Arrays.asList("doPayResult 19 false", "doPayResult 14 true", "doPayResult 16 false",
				"doPayResult 18 false"), ShadowSMSPayJNI.told);
		// payId keeps the pay point of the last purchase, here the Revive04 charge.
		assertEquals("Revive04 pays as pay point 5", 5, MymmPay.payId);
		assertEquals(4, BillingSdk.billed.size());
	}

	@Test
	public void aConfirmationTextAsksFirstWhenUmNumberIsOne() {
		// Under this strategy payAll asks first; declining reports false for pay point 3 and bills
		// nothing.
		launchToGame("01000");
		Results results = new Results();
		MymmPay.getInstance().payAll(results, 3);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定花费15元购买2000钻石吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("false 3"), results.told);
		assertTrue(BillingSdk.billed.isEmpty());

		MymmPay.getInstance().payAll(results, 3);
		// Confirming bills once; the answer is still UNPAID, which adds the second "false 3".
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, BillingSdk.billed.size());

		MymmPay.getInstance().payAll(results, 3);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		// Back on the dialog counts as a refusal: the third "false 3" comes with no new billing.
		ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("false 3", "false 3", "false 3"), results.told);
		assertEquals(1, BillingSdk.billed.size());
	}

	@Test
	public void freeCodesSucceedWithoutBilling() throws Exception {
		launchToGame(SHIPPED);
		Results results = new Results();
		// One free use of code 002 makes pay point 5 succeed at once, even before idle, without
		// billing; the next call bills and fails.
		MymmPay.getInstance().setCodeFreeTime("002", 1);
		MymmPay.getInstance().payAll(results, 5);
		assertEquals("pay point 6 bills as code 002", Arrays.asList("success 5"), results.told);
		MymmPay.getInstance().payAll(results, 5);
		idle();
		assertEquals(Arrays.asList("success 5", "false 5"), results.told);
		assertEquals(1, BillingSdk.billed.size());

		restartApp();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		// With this strategy pay point 0 succeeds without reaching billing; billed still holds
		// only the earlier entry.
		launchToGame("03010");
		results = new Results();
		MymmPay.getInstance().payAll(results, 0);
		assertEquals(Arrays.asList("success 0"), results.told);

		restartApp();
		// Under the EMPTY channel, paying by code "002" reports pay point 1 as a success, again
		// without billing.
		metaData().putString("UMENG_CHANNEL", "EMPTY");
		server.setStrategy(PKG, "EMPTY", SHIPPED);
		launchToGame(SHIPPED);
		MymmPay.getInstance().payAll(results, "002");
		assertEquals(Arrays.asList("success 0", "success 1"), results.told);
		assertEquals(1, BillingSdk.billed.size());
	}

	@Test
	public void startFailureGatingRefusesWithoutBilling() {
		launchToGame("03100JG03");
		Results results = new Results();
		BillingSdk.setAnswer(BillingSdk.PAID);
		// After a paid success at pay point 0, an immediate second call fails without billing.
		MymmPay.getInstance().payAll(results, 0);
		idle();
		MymmPay.getInstance().payAll(results, 0);
		assertEquals("within 30 s of a success", Arrays.asList("success 0", "false 0"), results.told);
		assertEquals(1, BillingSdk.billed.size());

		// 31 s clears the 30 s window; the failure that follows turns isCurrentLimit on, and the
		// next call is refused unbilled, giving 2 billings and four results.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
		BillingSdk.setAnswer(BillingSdk.UNPAID);
		MymmPay.getInstance().payAll(results, 0);
		idle();
		assertTrue("the refusal and this failure", MymmPay.getInstance().isCurrentLimit());
		MymmPay.getInstance().payAll(results, 0);
		assertEquals(2, BillingSdk.billed.size());
		assertEquals(Arrays.asList("success 0", "false 0", "false 0", "false 0"), results.told);
	}

	/** launches with the strategy and SIM, pays pay point 0 or the code, and gives the SDK that billed */
	String billedBy(String strategy, String sim, boolean[] carrierSdks, Object pay) throws Exception {
		// Each row starts from a fresh application with the clock moved on 11 s.
		restartApp();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(sim);
		// The four flags are copied over MymmPay's isloadMiguSo before launch, and "001" is set as
		// the only CC pay code.
		System.arraycopy(carrierSdks, 0, MymmPay.getInstance().isloadMiguSo, 0, 4);
		MymmPay.getInstance().setCCPayCodeArr(new String[] { "001" }, new String[] { "001" });
		launchToGame(strategy);
		// billed is cleared after launch so that only this purchase's SDK is returned.
		BillingSdk.billed.clear();
		MymmPay.getInstance().payAll(new Results(), pay);
		return BillingSdk.billed.get(0);
	}

	@Test
	public void eachSdkKindBillsThroughItsSdk() throws Exception {
		boolean[] all = { true, true, true, true };
		// Each row pairs a strategy, a SIM operator and the flags with the SDK that bills; with
		// every flag false, the first row's setup falls to BillingSdk.
		assertEquals("MiGuSdkPay", billedBy("03000", "46000", all, 0));
		assertEquals("LTSDKPay", billedBy("23000", "46001", all, 0));
		assertEquals("DXSDKPay", billedBy("03000", "46003", all, 0));
		assertEquals("MiGuSdkPay", billedBy("03000", "46001", new boolean[] { true, false, false, false }, 0));
		assertEquals("BillingSdk", billedBy("03000", "46000", new boolean[] { false, false, false, false }, 0));
		assertEquals("BillingSdk", billedBy("13000", "46000", all, 0));
		// CCSdkPay bills only for "001", the code billedBy sets; "002", or a 广东 province, sends
		// the purchase to BillingSdk.
		assertEquals("CCSdkPay", billedBy("33000", "46000", all, "001"));
		assertEquals("BillingSdk", billedBy("33000", "46000", all, "002"));
		server.setProvince("127.0.0.1", "广东");
		assertEquals("BillingSdk", billedBy("33000", "46000", all, "001"));
	}

	@Test
	public void successRecordsTheMoneyAndClosesTheWindowPays() {
		launchToGame(SHIPPED);
		// Each windowPay adds one dialog to dpv.
		MymmPay.getInstance().windowPay("007", 0);
		MymmPay.getInstance().windowPay("008", 0);
		assertEquals(2, MymmPay.getInstance().dpv.size());
		DialogPay first = (DialogPay) MymmPay.getInstance().dpv.get(0);
		// An unpaid purchase raises falseTime to 1; the paid one at pay point 3 then records 15.0
		// yuan, closes and empties every window pay, and resets falseTime both in memory and in
		// RecordOpreate.
		MymmPay.getInstance().payAll(new Results(), 0);
		idle();
		assertEquals(1, MymmPay.getInstance().falseTime);
		BillingSdk.setAnswer(BillingSdk.PAID);
		MymmPay.getInstance().payAll(new Results(), 3);
		idle();
		assertEquals("15.0", RecordOpreate.getInstance().getData(RecordOpreate.totalMoey));
		assertTrue(MymmPay.getInstance().dpv.isEmpty());
		assertFalse(first.isShowing());
		assertEquals(0, MymmPay.getInstance().falseTime);
		assertEquals("0", RecordOpreate.getInstance().getData("falseTime"));
	}

	@Test
	public void failuresAreCountedAndSdkKindTwoTriesTheChannel() {
		// With this strategy a failed purchase tries MiGuSdkPay and then BillingSdk, reporting
		// false from each, yet falseTime is stored as 1 and no limit applies.
		launchToGame("23000");
		Results results = new Results();
		MymmPay.getInstance().payAll(results, 0);
		idle();
		assertEquals(Arrays.asList("MiGuSdkPay", "BillingSdk"), BillingSdk.billed);
		assertEquals(Arrays.asList("false 0", "false 0"), results.told);
		assertEquals("1", RecordOpreate.getInstance().getData("falseTime"));
		assertFalse(MymmPay.getInstance().isCurrentLimit());
		// A cancel reaches the listener as cancel, the third entry.
		BillingSdk.setAnswer(BillingSdk.CANCELLED);
		MymmPay.getInstance().payAll(results, 1);
		idle();
		assertEquals("cancel 1", results.told.get(2));
	}

	@Test
	public void theNativeSidesQueries() {
		// These values are what the native side reads for this strategy before any purchase.
		launchToGame("04000GG3");
		assertEquals(0, SMSPayJNI.getLimit());
		assertEquals(30, SMSPayJNI.getCountTime());
		assertEquals(4, SMSPayJNI.getUmNumber());
		assertEquals(3, SMSPayJNI.getGGAD());
		assertTrue(SMSPayJNI.tianlibao());
		SMSPayJNI.showToast(2);
		idle();
		assertEquals("金币不足，请先购买", ShadowToast.getTextOfLatestToast());
		SMSPayJNI.startSMSPayActivity(ChargeType.CHARGE_DIAMOND_200.ordinal());
		idle();
		// One failed purchase makes getFalseTime 1; a stored total of 150 then turns getLimit to 1
		// and tianlibao off, and sethasLimit doubles the count time from 30 to 60.
		assertEquals(1, SMSPayJNI.getFalseTime());
		RecordOpreate.getInstance().saveData(RecordOpreate.totalMoey, "150");
		assertEquals(1, SMSPayJNI.getLimit());
		assertFalse(SMSPayJNI.tianlibao());
		SMSPayJNI.sethasLimit();
		assertEquals(60, SMSPayJNI.getCountTime());
		// exitGame is passed to the game's GamePayConfig, which records it.
		SMSPayJNI.exitGame();
		assertEquals(Collections.singletonList("exitGame"), game().told);
	}

	@Test
	public void theAppsNameIsTheManifestsLabel() {
		Phone phone = launchToGame(SHIPPED);
		// The name is the manifest's label for the app.
		assertEquals("mwxxl", MymmPay.getInstance().getAppName(phone.controller.get()));
	}

	@Test
	public void theNetAddressComesFromTheIpServerSetting() {
		launchToGame(SHIPPED);
		// getNetIp gives the address the test server reports for the device.
		assertEquals("127.0.0.1", MymmPay.getNetIp());
	}
}
