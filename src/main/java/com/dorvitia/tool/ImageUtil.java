package com.dorvitia.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * 读取 assets 中的图片, 读不到时返回 null
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		Bitmap image = null;
		try {
			InputStream is = context.getAssets().open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap imgMatix(Bitmap bitmap, float w, float h) {
		return imgMatixBili(bitmap, w / bitmap.getWidth(), h / bitmap.getHeight());
	}

	/**
	 * 按比例缩放
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scale) {
		return imgMatixBili(bitmap, scale, scale);
	}

	public static Bitmap imgMatixBili(Bitmap bitmap, float sw, float sh) {
		Matrix matrix = new Matrix();
		matrix.postScale(sw, sh);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 以 frame 的大小生成新图, face 居中画在 frame 上
	 */
	public static Bitmap createBitmap(Bitmap frame, Bitmap face) {
		Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(frame, 0, 0, null);
		canvas.drawBitmap(face, (frame.getWidth() - face.getWidth()) / 2f, (frame.getHeight() - face.getHeight()) / 2f, null);
		return bitmap;
	}

	/**
	 * 截取一块, bitmap 为 null 时返回 null
	 */
	public static Bitmap createBitmap(Bitmap bitmap, int x, int y, int w, int h) {
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}

	public static void DrawBitmap(Bitmap bitmap, float x, float y, Canvas canvas, Paint paint) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}

	public static int getBitmapWidth(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	public static int getBitmapHight(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getHeight();
	}
}
