package com.dorvitia.tool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.tool.core.GolablMthodUtil;
import com.dorvitia.tool.gameView.payWidowView;

/**
 * 窗口支付(礼包)对话框, 内容为 payWidowView, 它在创建时复制这里的静态参数
 */
public class DialogPay extends Dialog {
	public static int payBitIndex;
	public static String paycode;
	public static float payMoney;
	public static PaySuccessInterface psi;
	public static int payId;
	public static boolean isClean;
	public static boolean isFullScreen;
	/** 调用者给了自己的回调 psi */
	public static boolean mymmpa;

	int kind;

	public DialogPay(Context context) {
		this(context, 0);
	}

	/**
	 * @param kind 即 payBitIndex, 10 为退出礼包
	 */
	public DialogPay(Context context, int kind) {
		super(context);
		this.kind = kind;
	}

	public void Pay(String paycode, int coi) {
		Pay(paycode, coi, true, false);
	}

	public void Pay(String paycode, int coi, boolean isClean, boolean isFullScreen) {
		mymmpa = false;
		psi = null;
		DialogPay.isClean = isClean;
		DialogPay.isFullScreen = isFullScreen;
		showPay(paycode);
	}

	public void Pay(PaySuccessInterface psif, String paycode, int coi) {
		mymmpa = true;
		psi = psif;
		isClean = true;
		isFullScreen = false;
		showPay(paycode);
	}

	void showPay(String code) {
		payBitIndex = kind;
		paycode = code;
		payId = Integer.valueOf(code.substring(code.length() - 2)) - 1;
		payMoney = WinPayResult.Tmone[payId - WinPayResult.addPayCode];
		show();
		MymmPay.getInstance().dpv.add(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolablMthodUtil.setDialogContent(this, new payWidowView(getContext(), this));
	}
}
