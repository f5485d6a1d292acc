package com.dorvitia.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;

import com.dorvitia.tool.core.GolablMthodUtil;

/**
 * 每日签到: 签到图和今天的日期, 点击关闭
 */
public class DialogSignDate extends Dialog {

	public DialogSignDate(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolablMthodUtil.setDialogContent(this, new SignDateView(getContext()));
	}

	class SignDateView extends View {
		Bitmap sign;
		String date;
		float textSize;
		int width, height;

		public SignDateView(Context context) {
			super(context);
			width = GolablMthodUtil.getWeidth(context);
			height = GolablMthodUtil.getHeight(context);
			int min = width > height ? height : width;
			sign = ImageUtil.getImageFromAssetsFile(context, "extendsImage/qiandao.png");
			sign = ImageUtil.imgMatixBili(sign, min / 480f);
			textSize = 24 * min / 480f;
			Time t = new Time();
			t.setToNow();
			date = t.year + "年" + (t.month + 1) + "月" + t.monthDay + "日";
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setTextSize(textSize);
			float top = height / 2 - sign.getHeight() / 2;
			canvas.drawBitmap(sign, width / 2 - sign.getWidth() / 2, top, paint);
			canvas.drawText(date, width / 2 - paint.measureText(date) / 2, top + sign.getHeight() + textSize, paint);
			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			dismiss();
			return super.onTouchEvent(event);
		}
	}
}
