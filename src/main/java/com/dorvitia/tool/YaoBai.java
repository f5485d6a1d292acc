package com.dorvitia.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 转盘转动: startxz 后按 zpData 的权重选出格子 zx, 转过约 degrees 度后减速停在 zx 上(指针在正上方)
 * state: 0 未转, 1 转动中, 2 停止
 */
public class YaoBai {
	public int item = 12;
	public boolean startxz;
	public int state;
	public int zx;
	/** 转动时的摇摆偏移 */
	public float yx, yy;

	int degrees;
	int[] zpData;
	float angle;
	float target;
	int frame;

	public YaoBai(int degrees, int[] zpData) {
		this.degrees = degrees;
		this.zpData = zpData;
	}

	/**
	 * 按权重选格子
	 */
	int pick() {
		int sum = 0;
		for (int i = 0; i < zpData.length; i++) {
			sum += zpData[i];
		}
		int r = (int) (Math.random() * sum);
		for (int i = 0; i < zpData.length; i++) {
			r -= zpData[i];
			if (r < 0) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 以 (x+px, y+py) 为中心按当前角度画 bitmap, 并转动一帧
	 */
	public void xuanzhuan(Bitmap bitmap, Canvas canvas, Paint paint, float x, float y, float px, float py) {
		if (startxz && state == 0) {
			zx = pick();
			float per = 360f / item;
			// 格子 zx 的中间转到正上方
			target = degrees - degrees % 360 + 360 - (zx * per + per / 2);
			state = 1;
		}
		if (state == 1) {
			frame++;
			float step = (target - angle) * 0.03f;
			angle += step < 0.5f ? 0.5f : step;
			yx = (float) Math.sin(frame * 0.5) * 3;
			yy = (float) Math.cos(frame * 0.5) * 3;
			if (angle >= target) {
				angle = target;
				yx = 0;
				yy = 0;
				state = 2;
			}
		}
		Matrix matrix = new Matrix();
		matrix.postTranslate(x, y);
		matrix.postRotate(angle, x + px, y + py);
		canvas.drawBitmap(bitmap, matrix, paint);
	}
}
