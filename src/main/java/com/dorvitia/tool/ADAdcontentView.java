package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvitia.tool.core.GolablMthodUtil;

/**
 * 广告礼包图, 点击图购买计费点 payid, 点击关闭标记关闭
 */
public class ADAdcontentView extends View {
	int payid;
	Dialog dialog;
	Bitmap ad, close;
	RectF adRect, closeRect;

	/**
	 * 盖在当前界面的内容上
	 */
	public ADAdcontentView(Context context, int payid) {
		this(context, payid, null);
		((Activity) context).addContentView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 作为 dialog 的内容
	 */
	public ADAdcontentView(Context context, int payid, Dialog dialog) {
		super(context);
		this.payid = payid;
		this.dialog = dialog;
		int width = GolablMthodUtil.getWeidth(context);
		int height = GolablMthodUtil.getHeight(context);
		int min = width > height ? height : width;
		ad = ImageUtil.getImageFromAssetsFile(context, "extendsImage/ad.png");
		ad = ImageUtil.imgMatixBili(ad, min / 480f);
		close = ImageUtil.getImageFromAssetsFile(context, "extendsImage/xx.png");
		close = ImageUtil.imgMatix(close, min / 12, min / 12);
		adRect = new RectF(width / 2 - ad.getWidth() / 2, height / 2 - ad.getHeight() / 2,
				width / 2 + ad.getWidth() / 2, height / 2 + ad.getHeight() / 2);
		closeRect = new RectF(adRect.right - close.getWidth(), adRect.top, adRect.right, adRect.top + close.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		canvas.drawBitmap(ad, adRect.left, adRect.top, paint);
		canvas.drawBitmap(close, closeRect.left, closeRect.top, paint);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (closeRect.contains(event.getX(), event.getY())) {
			if (dialog != null) {
				dialog.dismiss();
			} else {
				((ViewGroup) getParent()).removeView(this);
			}
		} else if (adRect.contains(event.getX(), event.getY())) {
			MymmPay.getInstance().payAll(WinPayResult.getInstance(), payid);
		}
		return super.onTouchEvent(event);
	}
}
