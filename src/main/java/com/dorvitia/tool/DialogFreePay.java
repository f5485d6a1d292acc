package com.dorvitia.tool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorvitia.tool.core.GolablMthodUtil;
import com.dorvitia.tool.gameView.freePayWidowView;

/**
 * 免费红包对话框, 内容为 freePayWidowView
 */
public class DialogFreePay extends Dialog {
	public static int payBitIndex;
	public static int coinNum;

	public DialogFreePay(Context context, int id) {
		super(context);
		payBitIndex = id;
	}

	public void Pay(int coi) {
		coinNum = coi;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolablMthodUtil.setDialogContent(this, new freePayWidowView(getContext(), this));
	}
}
