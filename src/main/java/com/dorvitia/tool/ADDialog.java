package com.dorvitia.tool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorvitia.tool.core.GolablMthodUtil;

/**
 * 广告礼包对话框, 内容为 ADAdcontentView
 */
public class ADDialog extends Dialog {
	int payid;

	public ADDialog(Context context, int payid) {
		super(context);
		this.payid = payid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolablMthodUtil.setDialogContent(this, new ADAdcontentView(getContext(), payid, this));
	}

	public void showAD() {
		show();
	}
}
